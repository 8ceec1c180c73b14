/*
 * Robolectric tests of the VIP card tab and its top-up, charge history and card description
 * screens, run against the local server from StandIn. The helpers log in through MineTest and
 * return the tab, or the top-up screen once its store list has loaded. The tests compare the card
 * with what the server holds, check that login is demanded and that a cardless user is told so,
 * and walk top-up amounts and payment choices without completing a payment. Afterwards they
 * confirm that the shown balance has not changed.
 */
package com.torlania;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.alipay.sdk.app.PayTask;
import com.torlania.activity.HomeActivity;
import com.torlania.activity.LiukaIntroDuceActivity;
import com.torlania.activity.LoginActivity;
import com.torlania.activity.VipChargeActivity;
import com.torlania.activity.VipChargeRecordActivity;
import com.woyaoliuba.app.R;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torlania.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The VIP card tab, its top-up, the charge history and the card description. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    /**
     * Passing empty credentials gives a logged-out home screen, which the login test relies on.
     */
    static HomeActivity vipTab(String phone, String pass, String id) {
        return MineTest.tab(phone, pass, id, R.id.order_layout, R.id.charge_layout);
    }

    /** The balance the VIP tab shows for the seed user, once loaded. */
    static String shownBalance() {
        // Always reads seed user 1 from a fresh home screen, so the balance is reloaded from the
        // server on each call.
        HomeActivity home = vipTab("13800000000", "123456", "1");
        // Waits for any text at all, since the caller compares the value itself.
        StandIn.waitFor(() -> text(home, R.id.remain_coin).length() > 0);
        return text(home, R.id.remain_coin);
    }

    /**
     * Opens top-up from the VIP tab and replays the started intent into a real screen.
     */
    static VipChargeActivity chargeScreen(String phone, String pass, String id) {
        HomeActivity home = vipTab(phone, pass, id);
        home.findViewById(R.id.charge_layout).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        VipChargeActivity charge = Robolectric.buildActivity(VipChargeActivity.class, intent).setup().get();
        Spinner stores = charge.findViewById(R.id.store_spinner);
        // The store spinner only gets an adapter once the store list reply has landed, so the
        // screen is then ready.
        StandIn.waitFor(() -> stores.getAdapter() != null);
        return charge;
    }

    @Test
    public void vipTabShowsTheCardFromTheServer() throws Exception {
        HomeActivity home = vipTab("13800000000", "123456", "1");
        StandIn.waitFor(() -> text(home, R.id.shop_name).length() > 0);
        // The card is also fetched straight from the server, so values that can change across
        // tests, such as the balance, are compared with live data rather than constants.
        JSONObject card = new JSONObject(MineTest.post("/service/QueryVipInfo", "userid=1"))
                .getJSONObject("resultObj").getJSONArray("vipinfo").getJSONObject(0);
        assertEquals("宠物乐园", text(home, R.id.shop_name));
        assertEquals("折扣:0.85", text(home, R.id.count_percent));
        assertEquals(card.getString("experience") + "次", text(home, R.id.experience));
        assertEquals("余额: " + card.getString("balance") + "元", text(home, R.id.remain_coin));
        assertEquals(card.getString("vip_class"), text(home, R.id.vip_class));
    }

    @Test
    public void loginIsAskedForAndServerErrorsShown() {
        // With no credentials, the tab starts the login screen instead.
        HomeActivity home = vipTab("", "", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        VipChargeRecordActivity records = Robolectric.buildActivity(VipChargeRecordActivity.class).setup().get();
        // The history screen asks for login with startActivityForResult.
        Intent login = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Result code 0 is RESULT_CANCELED, and the history screen then finishes.
        shadowOf(records).receiveResult(login, 0, null);
        assertTrue(records.isFinishing());

        // User 2 has no card, which the tab reports in a toast.
        vipTab("13900000000", "654321", "2");
        StandIn.waitFor(() -> "您还没有遛卡".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void topUpCreatesTheChargeAndStaysUnpaid() {
        // The balance taken before the top-up, to show that an unpaid top-up changes nothing.
        String before = shownBalance();
        VipChargeActivity charge = chargeScreen("13800000000", "123456", "1");
        assertEquals("宠物乐园", ((Spinner) charge.findViewById(R.id.store_spinner)).getSelectedItem());
        GridView grid = charge.findViewById(R.id.charge_grid);
        // Cell 0 picks a preset amount of 50.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("50￥", text(charge, R.id.pay_money));
        // Cell 5 opens a dialog for a typed amount; confirming 88 replaces the 50.
        grid.performItemClick(grid.getChildAt(5), 5, 0);
        AlertDialog typed = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(typed).getView()).setText("88");
        typed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog has closed, because the amount is applied then.
        StandIn.waitFor(() -> !typed.isShowing());
        assertEquals("88￥", text(charge, R.id.pay_money));

        ((RadioButton) charge.findViewById(R.id.wechat_pay)).setChecked(true);
        // With WeChat chosen, paying shows a waiting popup. No payment result follows in the test,
        // so the charge stays unpaid.
        charge.findViewById(R.id.charge_button).performClick();
        StandIn.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow paying = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("[正在启动微信支付,请等待。。。]", StandIn.visibleTexts(paying.getContentView()).toString());
        // The reloaded balance must equal the one taken before.
        assertEquals(before, shownBalance());
    }

    /** The top-up's Alipay path holds the same configuration check as the pay screen (hidden strings): it stays in force. */
    @Test
    public void alipayTopUpStopsAtItsConfigurationCheck() {
        String before = shownBalance();
        // The PayTask flag is on for this test only and is reset in finally, so later tests see it
        // off.
        PayTask.setPaid(true);
        try {
            VipChargeActivity charge = chargeScreen("13800000000", "123456", "1");
            // No payment button is changed, so the screen's default method is used.
            charge.findViewById(R.id.charge_button).performClick();
            StandIn.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog check = ShadowAlertDialog.getLatestAlertDialog();
            // The configuration message is compared word for word.
            assertEquals("需要配置PARTNER | RSA_PRIVATE| SELLER", shadowOf(check).getMessage().toString());
            // Confirming the message must close the top-up screen.
            check.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            StandIn.waitFor(charge::isFinishing);
        } finally {
            PayTask.setPaid(false);
        }
        assertEquals(before, shownBalance());
    }

    @Test
    public void topUpRefusesAMissingAmountAndACardlessUser() {
        VipChargeActivity charge = chargeScreen("13800000000", "123456", "1");
        GridView grid = charge.findViewById(R.id.charge_grid);
        grid.performItemClick(grid.getChildAt(5), 5, 0);
        // Confirming the dialog with nothing typed leaves the amount label holding only the
        // currency sign.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> text(charge, R.id.pay_money).equals("￥"));
        // Paying without an amount is refused with a toast.
        charge.findViewById(R.id.charge_button).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());

        // For user 2, who has no card, the charge button refuses at once.
        chargeScreen("13900000000", "654321", "2").findViewById(R.id.charge_button).performClick();
        assertEquals("没有可充值的遛卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chargeHistoryAndCardDescription() {
        HomeActivity home = vipTab("13800000000", "123456", "1");
        home.findViewById(R.id.fee_record_layout).performClick();
        // The history screen is built from the intent the tab started.
        VipChargeRecordActivity records = Robolectric.buildActivity(VipChargeRecordActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.custom_eva_list);
        // Waits until rows are laid out, not merely until the adapter is set.
        StandIn.waitFor(() -> list.getChildCount() > 0);
        // The seed charge is expected in the last laid-out row, with its amount, store, number and
        // time as the visible texts in layout order.
        String seed = "[300.00元, 宠物乐园, C202405010001, 2024-05-01 10:30:00]";
        assertEquals(seed, StandIn.visibleTexts(list.getChildAt(list.getChildCount() - 1)).toString());

        home.findViewById(R.id.introdecu_layout).performClick();
        LiukaIntroDuceActivity intro = Robolectric.buildActivity(LiukaIntroDuceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The description screen is checked only for its title text.
        assertTrue(StandIn.visibleTexts(intro.getWindow().getDecorView()).contains("遛卡说明"));
        intro.findViewById(R.id.back_btn).performClick();
        // The back button must finish the screen.
        assertTrue(intro.isFinishing());
    }
}
