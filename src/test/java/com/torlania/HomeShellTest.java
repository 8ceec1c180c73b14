/*
 * Seeds the shadow LocationManager with a GPS fix and the geocoder with one address. It then
 * starts HomeActivity and checks the city label, the application's location fields and that the
 * image loader is set up. Each of the four tab buttons must show its own title and exactly one
 * visible fragment, and the menu icon must toast. A second test drives Back: the first press
 * warns, a press after more than two seconds warns again, and a press right after that finishes
 * the activity.
 */
package com.torlania;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlania.activity.HomeActivity;
import com.torlania.fragment.HomeFragment;
import com.torlania.fragment.MineFragment;
import com.torlania.fragment.OrderFragment;
import com.torlania.fragment.VipFragment;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts located, the four tabs switch, Back twice exits, the menu icon answers. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Test
    public void startLocatesTheCityAndTheTabsSwitch() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserStore.saveUserInfo("13800000000", "123456", "1", app); // else the VIP tab asks for a login
        // The app reads this last-known GPS location; its longitude later comes back from
        // getLongitude as the string "118.79".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(32.06);
        fix.setLongitude(118.79);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("南京市");
        address.setAddressLine(0, "南京市玄武区中山路1号");
        // The shadow geocoder answers any reverse lookup with this single address.
        shadowOf(LocationClient.geocoder(app)).setFromLocation(Collections.singletonList(address));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The label shows the locality without its trailing 市, so 南京市 appears as 南京.
        StandIn.waitFor(() -> "南京".equals(text(home, R.id.cityName)));
        // the application's own fix (its first request found none yet)
        app.locationClient.requestLocation();
        // The application keeps the full locality and the full address line.
        StandIn.waitFor(() -> "南京市".equals(app.getCity()));
        assertEquals("南京市玄武区中山路1号", app.getAddress());
        assertEquals("118.79", app.getLongitude());
        assertTrue(ImageLoader.getInstance().isInited());

        assertTab(home, R.id.market_list_layout, "订单", OrderFragment.class);
        assertTab(home, R.id.order_layout, "遛卡", VipFragment.class);
        assertTab(home, R.id.mine_layout, "个人中心", MineFragment.class);
        // Home is checked last, after the other three tabs, so its check proves switching back.
        assertTab(home, R.id.home_layout, "遛吧", HomeFragment.class);

        home.findViewById(R.id.menu).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Only a toast here, not an exit.
        back(home);
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        // Idling the main looper 2.1 s moves past the two-second window, so the next press starts
        // a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        back(home);
        assertFalse("a second Back after 2 s only warns again", home.isFinishing());
        // Two toasts in all: one from the first press and one from the second.
        assertEquals(2, ShadowToast.shownToastCount());
        // This press falls within the window the second press opened, so home finishes.
        back(home);
        assertTrue(home.isFinishing());
        // lets ExitHandler clear the static flag for later tests
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }

    private static void back(HomeActivity home) {
        // Calls onKeyDown directly, so only the activity's own key handling is tested.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static void assertTab(HomeActivity home, int tab, String title, Class<?> fragment) {
        home.findViewById(tab).performClick();
        StandIn.waitFor(() -> true);
        assertEquals(title, text(home, R.id.title));
        List<Fragment> shown = new ArrayList<>();
        // Null entries are skipped. Exactly one visible fragment means the other tabs' fragments
        // are hidden or gone.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                shown.add(f);
            }
        }
        assertEquals(1, shown.size());
        assertEquals(fragment, shown.get(0).getClass());
    }
}
