/*
 * Drives the Mine tab of HomeActivity, and the screens reached from it, under Robolectric, and
 * checks what they show against replies fetched straight from the StandIn server. Helpers post
 * forms with HttpURLConnection, register fresh users, save a user through UserStore before
 * HomeActivity is built, and click rows to read the next started activity. StandIn.start runs once
 * per class before any test, because every screen here loads its data from that server. Tests that
 * change a pay password use a new user from newUser; the others read the seed user with id 1.
 */
package com.torlania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.lidroid.xutils.http.RequestParams;
import com.torlania.activity.CouponActivity;
import com.torlania.activity.HomeActivity;
import com.torlania.activity.MyPetsActivity;
import com.torlania.activity.MyPointsIntroActivity;
import com.torlania.activity.MyPonitsActivity;
import com.torlania.activity.PaySettingActivity;
import com.torlania.activity.UpdatePassWord;
import com.torlania.net.CreateOrderCallback;
import com.torlania.net.VipPayCallback;
import com.torlania.ui.custom.webview.WebViewAcitivty;
import com.torlania.util.HttpUtil;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab, my points, the pay password, sharing the app. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /**
     * The body is sent as the raw form with no URL encoding, so callers must pass values that need
     * none. The whole reply is read as UTF-8 text and returned unparsed. An error status makes
     * getInputStream throw, which fails the calling test.
     */
    static String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandIn.PORT + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** A freshly registered user {phone, id}, so that tests which change a user's data touch no one else's. */
    static String[] newUser() throws Exception {
        // The phone is 137 followed by nine digits taken from the clock. For a nanoTime of
        // 123456789012 the remainder is 56789012; adding 100000000 gives 156789012, and
        // "137156789012" is cut to its first 11 characters, 13715678901.
        String phone = ("137" + (System.nanoTime() % 100000000L + 100000000L)).substring(0, 11);
        post("/server/MSGSendAction", "username=" + phone);
        // The code sent by the previous post is read from StandIn.CODES, so registration can only
        // go ahead once the server has stored a code for this phone.
        StandIn.waitFor(() -> StandIn.CODES.containsKey(phone));
        post("/server/appregister", "username=" + phone + "&password=pw1234&code=" + StandIn.CODES.get(phone));
        String login = post("/api/applogin", "username=" + phone + "&password=pw1234");
        // Only resultObj.id of the login reply is kept, together with the phone, and this pair is
        // what tests later hand to UserStore.
        return new String[] {phone, new JSONObject(login).getJSONObject("resultObj").getString("id")};
    }

    /** The home screen of the saved user, with the tab tabId open once its view shownId is there. */
    static HomeActivity tab(String phone, String pass, String id, int tabId, int shownId) {
        // The user is saved before HomeActivity is built, so the screen starts as that user.
        UserStore.saveUserInfo(phone, pass, id, RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A tab's views appear after the click, so the helper returns only once shownId can be
        // found; callers then look up the tab's own views by id on home.
        home.findViewById(tabId).performClick();
        StandIn.waitFor(() -> home.findViewById(shownId) != null);
        return home;
    }

    static HomeActivity mineTab(String phone, String pass, String id) {
        // pay_setting_layout is the row that shows the Mine tab's view is in place.
        return tab(phone, pass, id, R.id.mine_layout, R.id.pay_setting_layout);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a row and returns the class name of the activity it started. Each call consumes one
     * started intent, so calls must follow the clicks in order.
     */
    static String opened(HomeActivity home, int row) {
        home.findViewById(row).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void mineTabShowsStatsAndOpensItsRows() throws Exception {
        HomeActivity home = mineTab("13800000000", "123456", "1");
        // The stats arrive after the tab view, so the test waits for a non-empty points count
        // before comparing.
        StandIn.waitFor(() -> text(home, R.id.count).length() > 0);
        // The expected values are fetched from MyInfoAction for user 1 and compared with the text
        // the tab formats from the same fields.
        JSONObject info = new JSONObject(post("/PetWalk/MyInfoAction", "userid=1")).getJSONObject("resultObj");
        assertEquals(info.getString("jf"), text(home, R.id.count));
        assertEquals(info.getString("liuka") + "元", text(home, R.id.liuka_money));
        assertEquals(info.getString("youhuiquan") + "张", text(home, R.id.youhui_money));
        // The level line joins pets_class, the points and the suffix with no separators.
        assertEquals(info.getString("pets_class") + info.getString("jf") + "积分", text(home, R.id.now_class));
        // percent is a fraction turned into SeekBar progress by multiplying by 100 and truncating,
        // so 0.375 gives 37.
        assertEquals((int) (info.getDouble("percent") * 100), ((SeekBar) home.findViewById(R.id.timeline)).getProgress());

        // Each row must start exactly the named screen; login_layout starts PayDemoActivity.
        assertEquals(CouponActivity.class.getName(), opened(home, R.id.youhuiquan_layout));
        assertEquals(MyPonitsActivity.class.getName(), opened(home, R.id.my_count));
        assertEquals(MyPetsActivity.class.getName(), opened(home, R.id.mypets_layout));
        assertEquals(PaySettingActivity.class.getName(), opened(home, R.id.pay_setting_layout));
        assertEquals(PayDemoActivity.class.getName(), opened(home, R.id.login_layout));

        // The contact row first asks in a dialog, and only confirming starts the call intent,
        // whose action and tel data are checked together as one string.
        home.findViewById(R.id.contracts_us_layout).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.visibleTexts(call.getWindow().getDecorView()).contains("是否拨打电话"));
        call.findViewById(R.id.confirm_btn).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:02555501234", dial.getAction() + " " + dial.getData());

        // The card row switches views inside HomeActivity instead of starting an activity, so the
        // test waits for charge_layout and then reads the title.
        home.findViewById(R.id.liuka_layout).performClick();
        StandIn.waitFor(() -> home.findViewById(R.id.charge_layout) != null);
        assertEquals("遛卡", text(home, R.id.title));
    }

    @Test
    public void shareToWechatFriendAndMoments() {
        HomeActivity home = mineTab("13800000000", "123456", "1");
        // Index i pairs each share button with the text its ShareSDK log line must start with.
        int[] buttons = {R.id.btn_share_wechat, R.id.btn_share_wechat_friend};
        String[] targets = {"share to Wechat,", "share to WechatMoments,"};
        for (int i = 0; i < 2; i++) {
            // Toasts and logs are cleared every round, so the second round cannot pass on the
            // first round's toast or log line.
            ShadowToast.reset();
            ShadowLog.clear();
            home.findViewById(R.id.share_layout).performClick();
            // The share popup is taken from the application's shadow as the latest PopupWindow
            // shown.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(buttons[i]).performClick();
            StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            // After sharing, the popup must be closed and the activity window's alpha must be 1.
            assertTrue(!popup.isShowing() && home.getWindow().getAttributes().alpha == 1f);
            String target = targets[i];
            assertTrue(ShadowLog.getLogsForTag("ShareSDK").stream().anyMatch(l -> l.msg.startsWith(target)));
        }
    }

    @Test
    public void myPointsShowsTotalAndHistory() throws Exception {
        HomeActivity home = mineTab("13800000000", "123456", "1");
        home.findViewById(R.id.my_count).performClick();
        // MyPonitsActivity is built from the intent the Mine tab started, so it receives the
        // extras the app sends.
        MyPonitsActivity points = Robolectric.buildActivity(MyPonitsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = points.findViewById(R.id.myponits_list);
        // Rows fill in after the points reply arrives, so the test waits for the first child of
        // the list.
        StandIn.waitFor(() -> list.getChildCount() > 0);
        JSONObject reply = new JSONObject(post("/app/GetMyPointsAction", "userid=1")).getJSONObject("resultObj");
        JSONObject latest = reply.getJSONArray("pointslist").getJSONObject(0);
        assertEquals(reply.getString("totaljf"), text(points, R.id.mypoints));
        // The first row's visible texts, in view order, must be the score, operation name and date
        // of the first pointslist entry.
        assertEquals("[" + latest.getString("score") + ", " + latest.getString("operateName") + ", " + latest.getString("operateDate") + "]",
                StandIn.visibleTexts(list.getChildAt(0)).toString());

        points.findViewById(R.id.save_btn).performClick();
        assertEquals(MyPointsIntroActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        // Both jfsc and dhjl open WebViewAcitivty, and both must load the same points-mall page.
        for (int page : new int[] {R.id.jfsc, R.id.dhjl}) {
            points.findViewById(page).performClick();
            Activity web = Robolectric.buildActivity(WebViewAcitivty.class, shadowOf(points).getNextStartedActivity()).setup().get();
            assertEquals("http://127.0.0.1:8080/app/jifen/index.jsp",
                    shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    /** The last message the app's VIP pay call path (order created, then VIP pay) gives for this password. */
    static String vipPay(String password) {
        // A one-slot array, so that the anonymous Handler can store the message the test reads
        // afterwards.
        Message[] last = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles msg once handleMessage returns, so a copy is kept; storing
                // msg itself would leave the test reading cleared fields.
                last[0] = Message.obtain(msg);
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        // A clock-based order number keeps the orders of repeated calls apart.
        String number = "T" + System.nanoTime();
        RequestParams order = new RequestParams();
        order.addBodyParameter("ordernumber", number);
        order.addBodyParameter("price", "1");
        order.addBodyParameter("storeid", "1");
        // The request goes through HttpUtil.postUserRequest with the app's own callbacks, so the
        // messages are the ones the app's screens would receive.
        HttpUtil.postUserRequest(handler, order, new CreateOrderCallback(context, handler), context,
                "http://203.0.113.10:8080/app/AppCreateOrderAction");
        StandIn.waitFor(() -> last[0] != null);
        // Payment is tried only after order creation has ended with a message whose what is 4096.
        assertEquals(4096, last[0].what);
        // Cleared so that the next wait sees only the pay reply.
        last[0] = null;
        RequestParams pay = new RequestParams();
        pay.addBodyParameter("ordernumber", number);
        pay.addBodyParameter("fact_price", "1");
        pay.addBodyParameter("payPassword", password);
        HttpUtil.postUserRequest(handler, pay, new VipPayCallback(context, handler), context,
                "http://203.0.113.10:8080/app/VipPayByappAction");
        StandIn.waitFor(() -> last[0] != null);
        // The pay reply's obj is the text the app would show to the user.
        return (String) last[0].obj;
    }

    @Test
    public void payPasswordSetAtTheServerIsTheOneVipPayChecks() throws Exception {
        // A new user has no pay password yet, and the first vipPay call relies on that.
        String[] user = newUser();
        HomeActivity home = mineTab(user[0], "pw1234", user[1]);
        assertEquals("请先设置支付密码", vipPay("112233"));
        home.findViewById(R.id.pay_setting_layout).performClick();
        PaySettingActivity settings = Robolectric.buildActivity(PaySettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.pay_password_layout).performClick();
        UpdatePassWord update = Robolectric.buildActivity(UpdatePassWord.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) update.findViewById(R.id.pay_password)).setText("112233");
        update.findViewById(R.id.update_pay_password).performClick();
        // Saving the password finishes UpdatePassWord; PaySettingActivity is expected to have
        // finished as well.
        StandIn.waitFor(update::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());

        // After the password is set, a wrong one is refused and the right one gets past the
        // password check.
        assertEquals("支付密码错误", vipPay("000000"));
        // the password is accepted; this new user holds no card to pay with
        assertEquals("您在该店还没有遛卡", vipPay("112233"));
    }

    @Test
    public void payPasswordRefusedEmptyAndServerErrorShown() {
        // Built with no intent and, in this test, no saved user, so the save request is refused
        // and its message is shown as a toast.
        UpdatePassWord update = Robolectric.buildActivity(UpdatePassWord.class).setup().get();
        update.findViewById(R.id.update_pay_password).performClick();
        // An empty field is refused on the click itself, because the toast is read right after it
        // without waiting.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        ((EditText) update.findViewById(R.id.pay_password)).setText("112233");
        update.findViewById(R.id.update_pay_password).performClick();
        StandIn.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the screen open.
        assertTrue(!update.isFinishing());
    }
}
