/*
 * Covers two routes into the coupon screen. From the pay screen, a coupon request is refused until
 * a total is typed. After that the coupon screen is started for a result, lists only usable
 * coupons and returns the picked coupon's money. From the Mine tab, the list is shown but a tap
 * returns nothing, and a logged-out user is sent to login. The starting screens come from
 * PayTest.payScreen and OrderTest.home.
 */
package com.torlania;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torlania.activity.CheckPayAcvitity;
import com.torlania.activity.CouponActivity;
import com.torlania.activity.HomeActivity;
import com.torlania.activity.LoginActivity;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.torlania.OrderTest.home;
import static com.torlania.OrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Coupons, picked on the pay screen and listed from Mine. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    static ListView coupons(CouponActivity screen) {
        ListView list = screen.findViewById(R.id.coupon_list);
        StandIn.waitFor(() -> list.getAdapter() != null);
        // Makes the ListView create its child rows so that getChildAt and visibleTexts find them.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void couponPickedOnThePayScreenLowersTheSum() {
        CheckPayAcvitity pay = PayTest.payScreen();
        pay.findViewById(R.id.coupon_layout).performClick();
        assertEquals("请先填写有优惠金额和不参与优惠金额", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the refusal happens before any Intent is sent.
        assertNull(shadowOf(pay).getNextStartedActivity());

        ((EditText) pay.findViewById(R.id.total_money)).setText("100");
        pay.findViewById(R.id.coupon_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(pay).getNextStartedActivityForResult();
        // 0x100 is 256, the same number the coupon screen returns as its result code.
        assertEquals(0x100, started.requestCode);
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, started.intent).setup().get();
        ListView list = coupons(screen);
        assertTrue(StandIn.visibleTexts(list).contains("洗澡代金券"));
        // Expired coupons are left out of the list opened from the pay screen.
        assertFalse(StandIn.visibleTexts(list).contains("过期代金券"));
        // Tapping the first row picks it. The screen finishes with code 256 and puts the coupon
        // amount "10" in the money extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(screen.isFinishing());
        assertEquals(256, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("10", result.getStringExtra("money"));
        // after lowering the sum the screen parses its savings text with its words left in: the strings to
        // cut from it are hidden (.replace("", "")), so handing the coupon back throws there
        assertThrows(NumberFormatException.class, () -> shadowOf(pay).receiveResult(started.intent, 256, result));
        assertEquals("75.0", text(pay, R.id.need_pay));
    }

    @Test
    public void couponsListedFromMineAndLoginAskedWithoutOne() {
        HomeActivity home = home();
        home.findViewById(R.id.mine_layout).performClick();
        StandIn.waitFor(() -> home.findViewById(R.id.youhuiquan_layout) != null);
        home.findViewById(R.id.youhuiquan_layout).performClick();
        // Opened with startActivity, not for a result.
        Intent intent = shadowOf(home).getNextStartedActivity();
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        ListView list = coupons(screen);
        // The first three texts in view order belong to the first row: amount, usage condition,
        // then name.
        assertEquals("[10, 满50可用, 洗澡代金券]", StandIn.visibleTexts(list).subList(0, 3).toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Opened from Mine, a tap does not finish the screen, unlike the pick made from the pay
        // screen.
        assertFalse(screen.isFinishing());

        // Clears the stored user, so the same Intent now builds a screen that starts LoginActivity
        // as soon as it is set up.
        UserStore.saveUserInfo("", "", "", RuntimeEnvironment.getApplication());
        CouponActivity loggedOut = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }
}
