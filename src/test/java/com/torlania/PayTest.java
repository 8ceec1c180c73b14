/*
 * Covers CheckPayAcvitity, opened either from the home pay button or from an existing order's
 * extras, and PaySuccessActivity, opened from an order row. It reuses the order, login, row,
 * balance and payByCard helpers of OrderTest. Each pay screen is used only once its VIP charge row
 * is visible, which marks the user's discount as arrived. Card payments are checked against the
 * balance before and after, and refusals against the toast text.
 */
package com.torlania;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torlania.activity.CheckPayAcvitity;
import com.torlania.activity.HomeActivity;
import com.torlania.activity.PaySuccessActivity;
import com.torlania.ui.custom.webview.WebViewAcitivty;
import com.torlania.ui.custom.MyRatingBarLarge;
import com.torlania.util.AnimationUtil;
import com.woyaoliuba.app.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torlania.OrderTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay a bill (CheckPayAcvitity), and the screen after paying (PaySuccessActivity). */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /** The pay screen as the home pay button opens it, once the user's VIP discount arrived. */
    static CheckPayAcvitity payScreen() {
        HomeActivity home = home();
        StandIn.waitFor(() -> home.findViewById(R.id.pay_btn) != null);
        // Opened through the home button, so the intent carries what the app puts in it.
        home.findViewById(R.id.pay_btn).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckPayAcvitity.class.getName(), intent.getComponent().getClassName());
        CheckPayAcvitity pay = Robolectric.buildActivity(CheckPayAcvitity.class, intent).setup().get();
        StandIn.waitFor(() -> pay.findViewById(R.id.vip_charge_layout).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    public void payBillFromHomeAppliesTheVipDiscountToTheTypedAmounts() {
        CheckPayAcvitity pay = payScreen();
        // A bill with no existing order starts with order_money empty.
        assertEquals("", text(pay, R.id.order_money));
        ((EditText) pay.findViewById(R.id.total_money)).setText("12.34");
        // The shown saving is 15 percent of the typed amount: 12.34 × 0.15 = 1.851, and for 100
        // the amount due is 85.0.
        assertEquals("为您省下1.851元", text(pay, R.id.lessMoney));
        ((EditText) pay.findViewById(R.id.total_money)).setText("100");
        assertEquals("85.0", text(pay, R.id.need_pay));
        ((EditText) pay.findViewById(R.id.no_discount_money)).setText("20");
        // The no-discount amount is added in full: 85 + 20 = 105.0.
        assertEquals("105.0", text(pay, R.id.need_pay));
        pay.findViewById(R.id.ali_pay_parent).performClick();
        // Choosing Alipay drops the VIP discount, so 100 + 20 = 120.0 is due.
        assertEquals("120.0", text(pay, R.id.need_pay));
        assertEquals("120.00", AnimationUtil.formatPrice(text(pay, R.id.need_pay))); // the amount the pay button sends
        // the pay button goes on to generateOrderNumber, whose date pattern is a hidden string: the job stops there
    }

    /** The pay screen given an existing order's number, as its readIntentExtras takes it. */
    static CheckPayAcvitity payScreen(String number, String price) {
        login();
        // Only ordernumber, price and storeid are given, as for an order made earlier.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPayAcvitity.class).putExtra("ordernumber", number)
                .putExtra("price", price).putExtra("storeid", "1");
        CheckPayAcvitity pay = Robolectric.buildActivity(CheckPayAcvitity.class, intent).setup().get();
        StandIn.waitFor(() -> pay.findViewById(R.id.vip_charge_layout).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    public void discountQueryThatCantReachTheServerClosesTheLoadingDialog() throws Exception {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPayAcvitity.class).putExtra("storeid", "1");
        // The pay screen is built while the server cannot be reached; the loading dialog must
        // still close and the VIP row must stay hidden.
        StandIn.unreachable(() -> {
            CheckPayAcvitity pay = Robolectric.buildActivity(CheckPayAcvitity.class, intent).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            StandIn.waitFor(() -> !loading.isShowing());
            assertEquals(View.GONE, pay.findViewById(R.id.vip_charge_layout).getVisibility());
        });
    }

    @Test
    public void vipCardPayLowersTheBalanceAndOpensPaySuccess() throws Exception {
        String number = unpaidOrder("7");
        float before = balance();
        CheckPayAcvitity pay = payScreen(number, "7");
        // The seed user's pay password takes the 7 from the card, finishes the screen and opens
        // PaySuccessActivity.
        payByCard(pay, "123456");
        StandIn.waitFor(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("付款成功"));
        assertEquals(PaySuccessActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before - 7, balance(), 0.001);
    }

    @Test
    public void vipCardPayShowsTheServersRefusals() throws Exception {
        // The price is far above the card balance, so after the wrong password gets the password
        // message, the right one gets the balance message instead, and the screen stays open.
        CheckPayAcvitity pay = payScreen(unpaidOrder("100000"), "100000");
        payByCard(pay, "000000");
        StandIn.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        payByCard(pay, "123456");
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("遛卡余额不足"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void afterPayingPointsAreShownTheCommentIsSentAndTheMallOpens() throws Exception {
        String number = paidOrder("8");
        HomeActivity home = ordersTab();
        StandIn.waitFor(() -> row(number, false) != null);
        // The review button of an awaiting-review row opens the after-pay screen with the order
        // number.
        row(number, false).findViewById(R.id.discuss).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(number, intent.getStringExtra("ordernumber"));

        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        StandIn.waitFor(() -> text(done, R.id.jifennum).length() > 0);
        // An order of 8 earns 8 points, shown inside the surrounding text.
        assertEquals("本次累积获得8积分,可去", text(done, R.id.jifennum));
        done.findViewById(R.id.jump_layout).performClick();
        Intent mall = shadowOf(done).getNextStartedActivity();
        assertEquals(WebViewAcitivty.class.getName(), mall.getComponent().getClassName());
        assertTrue(mall.getStringExtra("url").endsWith("/jifen/index.jsp"));

        // Sending with no rating or text closes the screen, and the latest dialog is still the one
        // from before the click.
        Object loading = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.comment_btn).performClick();
        assertTrue(done.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() == loading);

        // A second screen built from the same intent, with a rating and text, stores the comment
        // and moves the order to the reviewed page.
        PaySuccessActivity again = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        ((MyRatingBarLarge) again.findViewById(R.id.my_ratingbar_large)).setRating(5);
        ((EditText) again.findViewById(R.id.content)).setText("很满意");
        again.findViewById(R.id.comment_btn).performClick();
        StandIn.waitFor(again::isFinishing);
        assertTrue(ShadowToast.showedToast("评论完成"));
        home.findViewById(R.id.bottom_line_waite_complete_layout).performClick();
        StandIn.waitFor(() -> row(number, true) != null);
    }
}
