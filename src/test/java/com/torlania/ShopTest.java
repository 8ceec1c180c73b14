/*
 * Robolectric tests of the shop search, shop detail, packages and reviews screens, all fed by the
 * local server StandIn starts. The helpers build rows straight from a list's adapter, so the
 * assertions see every data row, not only those laid out. They poll with StandIn.waitFor because
 * each reply lands on the main looper. One test narrows the shop list by location, category,
 * keyword and area; one follows a row into the detail, call and map screens; one opens the
 * packages and reviews screens from hand-made intents, including an unknown shop.
 */
package com.torlania;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.example.android_map.MainActivity;
import com.torlania.activity.CustomerEvaluationActivity;
import com.torlania.activity.HomeActivity;
import com.torlania.activity.MerchantActivity;
import com.torlania.activity.ShopDetialActiviy;
import com.torlania.activity.ShopDetialActivity;
import com.torlania.ui.custom.MyRatingBarLarge;
import com.torlania.ui.custom.wheel.WheelView;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find a shop, the shop detail, the packages and reviews screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * These are the star image ids of a shop row, in order; stars() counts how many of them are
     * visible.
     */
    private static final int[] STARS = {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five};

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /**
     * If the id is absent, getText throws a NullPointerException; if it names a view that is not a
     * TextView, the cast fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so ids anywhere in the activity's window are found.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Passing a previously used view as recycled checks that the adapter resets every field it
     * reuses.
     */
    private static View row(ListView list, int position, View recycled) {
        return list.getAdapter().getView(position, recycled, list);
    }

    /**
     * Counting the visible stars checks what the row actually shows, not the rating value behind
     * it.
     */
    private static int stars(View row) {
        int shown = 0;
        for (int id : STARS) {
            shown += row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    /** The texts of the view id in the list's item rows. */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        // The footer count is subtracted because the adapter count includes footer rows, which
        // lack the item fields. A null adapter yields an empty list, so callers can poll before
        // the data arrives.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            texts.add(text(row(list, i, null), id));
        }
        return texts;
    }

    private static List<String> names(ListView list) {
        return texts(list, R.id.shop_name);
    }

    /** The shop list as a home shortcut opens it (all shops: the shortcuts send no category). */
    private static MerchantActivity shops(int shortcut) {
        // Each call builds a fresh home screen and shop list; the server is expected to hold four
        // shops in all.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(shortcut).performClick();
        // The intent the shortcut fired is replayed into a real MerchantActivity, since
        // Robolectric only records the start.
        MerchantActivity shops = Robolectric.buildActivity(MerchantActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = shops.findViewById(R.id.shop_list);
        StandIn.waitFor(() -> names(list).size() == 4);
        return shops;
    }

    /**
     * Clicks the control, then polls until the shop names equal the expected ones exactly, order
     * included. A wrong list fails only when waitFor times out after 15 s.
     */
    private static ListView showsAfter(Activity shops, int click, String... expected) {
        shops.findViewById(click).performClick();
        ListView list = shops.findViewById(R.id.shop_list);
        StandIn.waitFor(() -> names(list).equals(Arrays.asList(expected)));
        return list;
    }

    @Test
    public void findShopsByLocationCategoryKeywordAndArea() {
        MerchantActivity shops = shops(R.id.take_shower);
        // the device knows where it is only now (the app's start found no fix)
        Application app = RuntimeEnvironment.getApplication();
        // Permissions and a location fix are granted after the screen is already up, so the
        // screen's first location lookup found nothing.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(32.0648); // 0.5 km north of 宠物乐园
        fix.setLongitude(118.7969);
        // The fix goes to the shadow LocationManager; the geocoder shadow below is set to answer
        // with the single address the screen must show.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address here = new Address(Locale.CHINA);
        here.setLocality("南京市");
        here.setAddressLine(0, "江苏省南京市玄武区珠江路100号");
        shadowOf(LocationClient.geocoder(app)).setFromLocation(Collections.singletonList(here));

        // Asking for nearby shops before refreshing the location gives a toast, because no
        // position was taken yet.
        shops.findViewById(R.id.city_choose_layout1).performClick();
        assertEquals("未获取到当前位置", ShadowToast.getTextOfLatestToast());
        // The refresh takes the fix and shows its geocoded address; only after that does the
        // nearby filter work.
        shops.findViewById(R.id.refresh_icon).performClick();
        StandIn.waitFor(() -> text(shops, R.id.location_tv).equals("江苏省南京市玄武区珠江路100号"));
        // With the fix in place, the nearby filter leaves one shop.
        ListView list = showsAfter(shops, R.id.city_choose_layout1, "宠物乐园");
        // This shop is shown in metres, and the price field shows its lowest price.
        assertEquals("500.0m", text(row(list, 0, null), R.id.distance));
        assertEquals("¥45起", text(row(list, 0, null), R.id.money));

        // The bath category keeps three of the four shops.
        list = showsAfter(shops, R.id.take_shower_layout, "宠物乐园", "萌宠美容馆", "汪星人洗护中心");
        assertEquals("洗澡", text(shops, R.id.sort_tv));
        View beauty = row(list, 1, null);
        assertEquals(4, stars(beauty)); // rating 3.5 rounds to 4
        // The third shop is far enough away to be shown in kilometres.
        assertTrue(text(row(list, 2, null), R.id.distance).endsWith("km"));
        // Row 1's view, with four stars lit, is fed back for row 2, which checks that the adapter
        // hides stars it does not need.
        View recycled = row(list, 2, beauty); // no review yet: no star
        assertEquals(0, stars(recycled));
        // The same view fed back for row 1 lights them again, so recycling is checked in both
        // directions.
        assertEquals(4, stars(row(list, 1, recycled)));

        // A search with an empty box is refused with a toast.
        shops.findViewById(R.id.complete_btn).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) shops.findViewById(R.id.search_edit)).setText("医院");
        showsAfter(shops, R.id.complete_btn, "爱宠动物医院");

        // Opens the area picker. Turning the wheels updates the area label at once, as the
        // assertion shows before any search.
        shops.findViewById(R.id.all_city_layout).performClick();
        ((WheelView) shops.findViewById(R.id.id_province)).setCurrentItem(4);
        ((WheelView) shops.findViewById(R.id.id_district)).setCurrentItem(2);
        assertEquals("江苏省-南京市-秦淮区", text(shops, R.id.area));
        // Applying that area leaves one shop.
        showsAfter(shops, R.id.city_choose_layout, "萌宠美容馆");
    }

    @Test
    public void shopDetailFromARowShowsImagesPackagesReviewsAndCallsAndMaps() {
        // Stores the seed user locally so that the detail intent carries user id 1.
        UserStore.saveUserInfo("13800000000", "123456", "1", RuntimeEnvironment.getApplication());
        MerchantActivity shops = shops(R.id.medical_care_layout);
        ListView list = shops.findViewById(R.id.shop_list);
        // The row is found by name, so the test does not depend on the order the server returns.
        int hospital = names(list).indexOf("爱宠动物医院");
        list.performItemClick(row(list, hospital, null), hospital, 0);
        Intent toDetail = shadowOf(shops).getNextStartedActivity();
        assertEquals("1", toDetail.getStringExtra("userid"));

        ShopDetialActivity detail = Robolectric.buildActivity(ShopDetialActivity.class, toDetail).setup().get();
        // Waits for the detail reply, whose heading counts four packages.
        StandIn.waitFor(() -> text(detail, R.id.group_buy).equals("代金券/团购(4)"));
        assertEquals("爱宠动物医院", text(detail, R.id.shopName));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.banner_pointer_group)).getChildCount());
        ListView packages = detail.findViewById(R.id.shop_package_list);
        assertEquals(3 + 1, packages.getAdapter().getCount()); // three and the "more" row
        // Clicking the extra row at position 3 replaces it with the fourth package, so the count
        // stays 4 while the last row now holds a package name.
        packages.performItemClick(row(packages, 3, null), 3, packages.getItemIdAtPosition(3));
        assertEquals(4, packages.getAdapter().getCount());
        assertEquals("绝育手术", text(row(packages, 3, null), R.id.package_name));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the reviews page loads
        ListView reviews = detail.findViewById(R.id.custom_eva_list);
        assertEquals(0, reviews.getFooterViewsCount()); // all shown
        // Reviews are found by their content, not by position.
        assertTrue(texts(reviews, R.id.content).contains("医生很专业。"));
        View review = row(reviews, texts(reviews, R.id.content).indexOf("医生很专业。"), null);
        // A delta of 0 demands exactly 4.5, so the half star must survive into the rating bar.
        assertEquals(4.5f, ((MyRatingBarLarge) review.findViewById(R.id.my_ratingbar_large)).getRating(), 0f);

        detail.findViewById(R.id.tel_img).performClick();
        // The phone icon asks for confirmation first; only confirming starts the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // Action and data are joined so that one assertion checks both the call action and the
        // shop's number.
        assertEquals(Intent.ACTION_CALL + " tel:02555505678", call.getAction() + " " + call.getData());

        detail.findViewById(R.id.shopAddr).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        // Tapping the address opens the map screen from the com.example.android_map package.
        assertEquals(MainActivity.class.getName(), map.getComponent().getClassName());
        Activity mapScreen = Robolectric.buildActivity(MainActivity.class, map).setup().get();
        assertTrue(((ViewGroup) mapScreen.findViewById(android.R.id.content)).getChildAt(0) instanceof MapView);
    }

    @Test
    public void packagesScreenByItsIntentAndItsReviewsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The packages screen gets a hand-made intent that holds only the shop id and the phone.
        Intent start = new Intent(app, ShopDetialActiviy.class).putExtra("storeid", "2").putExtra("tel", "02555505678");
        Activity packages = Robolectric.buildActivity(ShopDetialActiviy.class, start).setup().get();
        StandIn.waitFor(() -> text(packages, R.id.money_up).equals("¥120起"));
        // Any number of sold items passes; only the format is fixed.
        assertTrue(text(packages, R.id.sale_count).matches("已售\\d+份"));
        assertEquals("疫苗接种", text(row(packages.findViewById(R.id.shop_package_list), 0, null), R.id.package_name));

        packages.findViewById(R.id.shop_comment_layout).performClick();
        Intent toReviews = shadowOf(packages).getNextStartedActivity();
        // The reviews screen is built from the intent the comments area fired.
        Activity reviews = Robolectric.buildActivity(CustomerEvaluationActivity.class, toReviews).setup().get();
        ListView list = reviews.findViewById(R.id.custom_eva_list);
        StandIn.waitFor(() -> list.getAdapter() != null);
        // The adapter appears with the first reply; idling a further 3 s lets the delayed loading
        // of the reviews page run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(texts(list, R.id.content).contains("医生很专业。"));

        // an unknown shop: both screens say so
        start.putExtra("storeid", "999");
        // start was changed in place, so the same intent now names shop 999. The built screen is
        // not kept, because only its toast is checked.
        Robolectric.buildActivity(ShopDetialActiviy.class, start).setup();
        StandIn.waitFor(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // toReviews is changed in place the same way before it builds the second screen.
        Robolectric.buildActivity(CustomerEvaluationActivity.class, toReviews.putExtra("storeid", "999")).setup();
        // Each wait matches its own text, so the earlier toast cannot satisfy this later wait.
        StandIn.waitFor(() -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
