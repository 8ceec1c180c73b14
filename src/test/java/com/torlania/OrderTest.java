/*
 * Sets up orders for the seed user (id 1, store 1) by posting straight to the StandIn server, then
 * drives the orders tab, CommentActivity and OrderCheckActivity and checks their effect on the
 * server and on the VIP card balance. Orders are created unpaid with unpaidOrder or paid by card
 * with paidOrder. They are found again by service number, either in the QueryPayStatusAction reply
 * or among the orders-tab rows. OrderFragment.instance is cleared before the tab opens, so a
 * fragment left from an earlier test cannot satisfy the wait. PayTest imports these helpers
 * statically.
 */
package com.torlania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torlania.activity.CommentActivity;
import com.torlania.activity.HomeActivity;
import com.torlania.activity.OrderCheckActivity;
import com.torlania.fragment.OrderFragment;
import com.torlania.ui.custom.MyRatingBarLarge;
import com.torlania.ui.custom.vippay.VipPayDialog;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Comment on an order, my orders (orders tab), pay an existing order. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /** Set-up only: posts a form to the stand-in and answers the reply's resultObj. */
    static JSONObject post(String path, String... kv) throws Exception {
        // kv is read as key, value pairs, and only the values are URL-encoded; an odd count makes
        // kv[i + 1] throw. For "userid","1","price","3" the body is userid=1&price=3.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandIn.PORT + path).openConnection();
        c.setDoOutput(true);
        // try-with-resources closes the request stream before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole reply as one token.
            JSONObject reply = new JSONObject(s.useDelimiter("\\A").next());
            // Any resultCode other than "0" fails the set-up, with the full reply as the message.
            // If resultObj is absent, null is returned.
            assertEquals(reply.toString(), "0", reply.getString("resultCode"));
            return reply.optJSONObject("resultObj");
        }
    }

    /** An unpaid order of the seed user at store 1, as the pay screen's createOrder leaves it at the server. */
    static String unpaidOrder(String price) throws Exception {
        // Order numbers are T plus the clock in nanoseconds, so the orders of different tests
        // differ.
        String number = "T" + System.nanoTime();
        post("/app/AppCreateOrderAction", "userid", "1", "ordernumber", number, "price", price, "storeid", "1", "channel", "1");
        return number;
    }

    /** An order paid by VIP card, awaiting review. */
    static String paidOrder(String price) throws Exception {
        String number = unpaidOrder(price);
        // Paid with the seed user's pay password at the full price.
        post("/app/VipPayByappAction", "userid", "1", "ordernumber", number, "payPassword", "123456", "fact_price", price);
        return number;
    }

    static String orderId(String number) throws Exception {
        // Looks through all statuses for the row whose serviceNum equals the number; null means
        // the server no longer lists that order.
        JSONArray rows = post("/PetWalk/QueryPayStatusAction", "userid", "1").getJSONArray("paystatus");
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString("serviceNum").equals(number)) {
                return rows.getJSONObject(i).getString("orderid");
            }
        }
        return null;
    }

    static boolean unpaid(String number) throws Exception {
        // Matches the number anywhere in the text of the status-0 reply, not in one particular
        // field.
        return post("/PetWalk/QueryPayStatusAction", "userid", "1", "status", "0").toString().contains(number);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Activity texts are read through the window's decor view.
        return text(screen.getWindow().getDecorView(), id);
    }

    static void login() {
        UserStore.saveUserInfo("13800000000", "123456", "1", RuntimeEnvironment.getApplication());
    }

    static HomeActivity home() {
        login();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The seed user's home with the orders tab open. */
    static HomeActivity ordersTab() {
        HomeActivity home = home();
        // Cleared so that the wait below passes only once the fragment made by this click exists
        // with its view pager.
        OrderFragment.instance = null;
        home.findViewById(R.id.market_list_layout).performClick();
        StandIn.waitFor(() -> OrderFragment.instance != null && OrderFragment.instance.viewPager != null);
        return home;
    }

    /** The orders-tab row of an order: awaiting review (its review button shows) or reviewed. */
    static View row(String number, boolean reviewed) {
        // Searches every page of the view pager; populateItems makes each ListView create its row
        // views so that getChildAt finds them.
        for (int i = 0; i < OrderFragment.instance.viewPager.getChildCount(); i++) {
            ListView list = OrderFragment.instance.viewPager.getChildAt(i).findViewById(R.id.wait_use_list);
            shadowOf(list).populateItems();
            for (int j = 0; j < list.getChildCount(); j++) {
                View row = list.getChildAt(j);
                if (text(row, R.id.service_num).equals("编号:" + number)
                        && (row.findViewById(R.id.discuss).getVisibility() == View.VISIBLE) != reviewed) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The card balance the VIP tab shows. */
    static float balance() {
        // Each call builds a new HomeActivity and opens the VIP tab, so it reads the balance the
        // server holds at that moment.
        HomeActivity home = home();
        home.findViewById(R.id.order_layout).performClick();
        StandIn.waitFor(() -> home.findViewById(R.id.remain_coin) != null && text(home, R.id.remain_coin).startsWith("余额"));
        // Every character other than digits and dots is removed, so "余额12.50元" parses as 12.5.
        return Float.parseFloat(text(home, R.id.remain_coin).replaceAll("[^0-9.]", ""));
    }

    @Test
    public void ordersTabListsByStatusAndRefundAndRemoveActOnTheRow() throws Exception {
        // One order stays awaiting review and the other is commented first, so the two appear on
        // different pages.
        String paid = paidOrder("3");
        String reviewed = paidOrder("4");
        post("/server/CommentAction", "userid", "1", "ordernumber", reviewed, "stars", "5", "contents", "好");
        float before = balance();
        HomeActivity home = ordersTab();
        StandIn.waitFor(() -> row(paid, false) != null);
        // The reviewed order must not be listed as awaiting review.
        assertNull(row(reviewed, false));

        // Delete on an unreviewed paid row refunds the order: the row leaves the list and 3 goes
        // back on the card.
        row(paid, false).findViewById(R.id.delete_btn).performClick();
        StandIn.waitFor(() -> row(paid, false) == null);
        assertEquals(before + 3, balance(), 0.001);

        // This layout switches to the reviewed page, where delete removes the order from the
        // server altogether.
        home.findViewById(R.id.bottom_line_waite_complete_layout).performClick();
        StandIn.waitFor(() -> row(reviewed, true) != null);
        row(reviewed, true).findViewById(R.id.delete_btn).performClick();
        StandIn.waitFor(() -> row(reviewed, true) == null);
        assertEquals(null, orderId(reviewed));
    }

    @Test
    public void commentActivityStoresTheComment() throws Exception {
        String number = paidOrder("2");
        HomeActivity home = ordersTab();
        // The intent carries the extras CommentActivity reads, with the order id looked up at the
        // server.
        Intent intent = new Intent(home, CommentActivity.class).putExtra("ordernumber", number)
                .putExtra("orderid", orderId(number)).putExtra("storeid", "1").putExtra("packageid", "");
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();

        // Sending with no text is refused with a toast, and the screen stays open.
        comment.findViewById(R.id.send_btn).performClick();
        StandIn.waitFor(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(comment.isFinishing());

        ((MyRatingBarLarge) comment.findViewById(R.id.my_ratingbar_large)).setRating(4);
        ((EditText) comment.findViewById(R.id.comment_content)).setText("洗得干净");
        comment.findViewById(R.id.send_btn).performClick();
        StandIn.waitFor(comment::isFinishing);
        // Once the comment is stored, the order shows on the reviewed page.
        assertTrue(ShadowToast.showedToast("评论完成"));
        StandIn.waitFor(() -> row(number, true) != null);
    }

    @Test
    public void ordersTabMadeAgainHasItsTwoPages() {
        HomeActivity home = ordersTab();
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the first list is in
        OrderFragment orders = OrderFragment.instance;
        FragmentManager manager = home.getSupportFragmentManager();
        // Detaching and then attaching the same fragment destroys and remakes its view; afterwards
        // the pager must still have exactly two pages.
        manager.beginTransaction().detach(orders).commit();
        manager.executePendingTransactions();
        manager.beginTransaction().attach(orders).commit();
        manager.executePendingTransactions();
        assertEquals(2, orders.viewPager.getAdapter().getCount());
        StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // no reply left to land in a later test
    }

    static OrderCheckActivity orderCheck(HomeActivity home, String number, String price) {
        // The last argument puts the order in the wait_pay state; the screen is taken as ready
        // once the VIP charge row shows.
        OrderFragment.instance.openOrderCheck("1", price, "", number, "", "wait_pay");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderCheckActivity.class.getName(), intent.getComponent().getClassName());
        OrderCheckActivity check = Robolectric.buildActivity(OrderCheckActivity.class, intent).setup().get();
        StandIn.waitFor(() -> check.findViewById(R.id.vip_charge_layout).getVisibility() == View.VISIBLE);
        return check;
    }

    /** Types the pay password into the VIP pay dialog that the pay button opened, and confirms. */
    static void payByCard(Activity screen, String password) {
        screen.findViewById(R.id.pay_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the card as the way to pay, the pay button must open a VipPayDialog.
        assertTrue(dialog instanceof VipPayDialog);
        ((EditText) dialog.findViewById(R.id.vip_pay_password)).setText(password);
        dialog.findViewById(R.id.vip_pay_confirm).performClick();
    }

    @Test
    public void payAnExistingOrderByVipCardThenBackToTheOrders() throws Exception {
        String number = unpaidOrder("5");
        float before = balance();
        HomeActivity home = ordersTab();
        OrderCheckActivity check = orderCheck(home, number, "5");
        // need_pay shows the order's price unchanged.
        assertEquals("5", text(check, R.id.need_pay));

        payByCard(check, "123456");
        StandIn.waitFor(check::isFinishing);
        assertTrue(ShadowToast.showedToast("付款成功"));
        // Once paid, the order shows among the rows awaiting review, and its price is taken off
        // the card.
        StandIn.waitFor(() -> row(number, false) != null);
        assertEquals(before - 5, balance(), 0.001);
    }

    @Test
    public void alipayAndWechatEndUnpaid() throws Exception {
        String number = unpaidOrder("6");
        OrderCheckActivity check = orderCheck(ordersTab(), number, "6");
        // the empty default of the no-discount amount (a hidden string) is not a number: type it
        ((EditText) check.findViewById(R.id.no_discount_money)).setText("6");

        // WeChat pay must open no new dialog, which is checked by comparing the latest dialog by
        // identity.
        check.findViewById(R.id.wechat_pay_parent).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        check.findViewById(R.id.pay_button).performClick();
        StandIn.waitFor(() -> true);
        assertTrue(ShadowDialog.getLatestDialog() == before);

        check.findViewById(R.id.ali_pay_parent).performClick();
        check.findViewById(R.id.pay_button).performClick();
        // Alipay stops at an alert about its missing configuration, and the order stays unpaid at
        // the server.
        assertEquals("需要配置PARTNER | RSA_PRIVATE| SELLER",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(unpaid(number));
    }
}
