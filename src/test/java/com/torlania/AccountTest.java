/*
 * Robolectric tests that drive the account screens through their views, with StandIn.start() run
 * once before the class. Each test starts with no user, because loggedOut saves three empty
 * strings through UserStore, and NOBODY is the list expected back in that state. Later screens are
 * built from the Intents that earlier ones started, so the helpers register, login and started
 * chain one activity into the next. Answers that arrive later are awaited through StandIn.waitFor
 * with a condition.
 */
package com.torlania;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.torlania.activity.HomeActivity;
import com.torlania.activity.LoginActivity;
import com.torlania.activity.PetsUserResetLoginPassActivity;
import com.torlania.activity.RegisterActivity;
import com.torlania.activity.VipChargeRecordActivity;
import com.torlania.util.UserStore;
import com.woyaoliuba.app.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the login password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The three fields UserStore.getUserInfo returns when no user is stored, the same values
     * loggedOut saves.
     */
    private static final List<String> NOBODY = Arrays.asList("", "", "");

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
    }

    @Before
    public void loggedOut() {
        // Runs before each test, so a login left by an earlier test cannot change what this one
        // sees.
        UserStore.saveUserInfo("", "", "", RuntimeEnvironment.getApplication());
    }

    @Test
    public void loginReturnsToTheScreenThatAskedAndToTheTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Logged out, the Mine tab labels its button with the login text.
        mineTab(home);
        assertEquals("登录", text(home, R.id.login_btn));

        // While logged out, the charge-record screen starts LoginActivity. That Intent is kept
        // both to build the login screen and to hand the result back.
        VipChargeRecordActivity records = Robolectric.buildActivity(VipChargeRecordActivity.class).setup().get();
        Intent asked = started(records, LoginActivity.class);
        LoginActivity login = login(asked, "13800000000", "123456");
        // The login screen finishes itself once the credentials are accepted.
        StandIn.waitFor(login::isFinishing);

        // The stored user is the typed phone and password plus a third field that reads "1".
        assertEquals(Arrays.asList("13800000000", "123456", "1"), UserStore.getUserInfo(login));
        // Separately built activities do not pass results to each other here, so the login result
        // is delivered to the records screen by hand.
        shadowOf(records).receiveResult(asked, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertFalse(records.isFinishing());
        // The records list gets an adapter once the screen has loaded after the result.
        StandIn.waitFor(() -> ((AdapterView<?>) records.findViewById(R.id.custom_eva_list)).getAdapter() != null);
        // The home screen built before the login now offers logout on the same button.
        assertEquals("注销", text(home, R.id.login_btn));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
        // An empty password is refused at once, so the toast is checked without waiting.
        LoginActivity login = login(null, "13800000000", "");
        assertEquals("信息不全", ShadowToast.getTextOfLatestToast());
        // A wrong password is refused only after an answer comes back, and that answer's message
        // becomes the toast.
        login = login(null, "13800000000", "wrong");
        StandIn.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A failed login leaves the screen open and stores no user.
        assertEquals(NOBODY, UserStore.getUserInfo(login));
    }

    @Test
    public void registerWithTheVerifyCodeThenLogIn() {
        // A new number, so registration is not refused as a duplicate.
        String phone = freshPhone();
        LoginActivity login = register(phone, "pass01");
        StandIn.waitFor(login::isFinishing);
        // Only phone and password are compared; the third field is not checked here.
        assertEquals(Arrays.asList(phone, "pass01"), UserStore.getUserInfo(login).subList(0, 2));
    }

    @Test
    public void registerChecks() {
        // Each step clears the previous complaint. In order the checks are: empty phone, an
        // already registered phone, an incomplete form, mismatched passwords, and a code never
        // requested for this phone.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.request_code);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phoneNum, "13800000000");
        click(register, R.id.request_code);
        // The number other tests log in with is already registered, so asking for a code is
        // refused.
        StandIn.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        click(register, R.id.register);
        assertEquals("请把信息填写完整", ShadowToast.getTextOfLatestToast());
        // No code was ever requested for this fresh number. Once the passwords match, the missing
        // code is the only complaint left.
        type(register, R.id.phoneNum, freshPhone());
        type(register, R.id.password_1, "a1");
        type(register, R.id.password_2, "a2");
        type(register, R.id.register_code, "000000");
        click(register, R.id.register);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.password_2, "a1");
        click(register, R.id.register);
        StandIn.waitFor(() -> "请先获取验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetTheLoginPasswordThenLogInWithTheNewOne() {
        String phone = freshPhone();
        // register already logs in with the old password; the wait is for that login screen to
        // finish.
        StandIn.waitFor(register(phone, "old001")::isFinishing);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_pass);
        Activity reset = Robolectric.buildActivity(PetsUserResetLoginPassActivity.class,
                started(login, PetsUserResetLoginPassActivity.class)).setup().get();
        type(reset, R.id.phoneNum, phone);
        // The code stored during registration is dropped first, so the wait below passes only once
        // the reset request has issued a new code.
        StandIn.CODES.remove(phone);
        click(reset, R.id.request_code);
        StandIn.waitFor(() -> StandIn.CODES.containsKey(phone));
        type(reset, R.id.newpass, "new001");
        type(reset, R.id.newpass1, "new001");
        type(reset, R.id.register_code, StandIn.CODES.get(phone));
        click(reset, R.id.updatepass);
        StandIn.waitFor(reset::isFinishing);
        assertEquals("密码重置完成，请登录", ShadowToast.getTextOfLatestToast());
        // The finishing reset screen has started LoginActivity, and the new password is used
        // there.
        LoginActivity again = login(started(reset, LoginActivity.class), phone, "new001");
        StandIn.waitFor(again::isFinishing);
        assertEquals(Arrays.asList(phone, "new001"), UserStore.getUserInfo(again).subList(0, 2));
    }

    @Test
    public void resetCodeForAnUnknownPhoneShowsTheServersMessage() {
        // Built directly, with no login screen behind it.
        Activity reset = Robolectric.buildActivity(PetsUserResetLoginPassActivity.class).setup().get();
        type(reset, R.id.phoneNum, freshPhone());
        click(reset, R.id.request_code);
        StandIn.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutClearsTheUserAndShowsTheLoginButton() {
        // A stored user, so the Mine tab offers logout instead of login.
        UserStore.saveUserInfo("13800000000", "123456", "1", RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        mineTab(home);
        click(home, R.id.login_btn);
        // A logged-in tap opens a confirmation dialog rather than logging out at once.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否注销", text(confirm.findViewById(R.id.message)));
        confirm.findViewById(R.id.confirm_btn).performClick();
        assertEquals(NOBODY, UserStore.getUserInfo(home));
        assertEquals("登录", text(home, R.id.login_btn));
    }

    /** Opens the register screen from the login screen, registers with the issued code; the login screen it leads to. */
    private static LoginActivity register(String phone, String password) {
        // The login screen's register button only starts RegisterActivity; the register screen is
        // then built from that Intent.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(first, R.id.register);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                started(first, RegisterActivity.class)).setup().get();
        type(register, R.id.phoneNum, phone);
        click(register, R.id.request_code);
        // Waits until a code has been recorded for this phone, then types that code.
        StandIn.waitFor(() -> StandIn.CODES.containsKey(phone));
        type(register, R.id.password_1, password);
        type(register, R.id.password_2, password);
        type(register, R.id.register_code, StandIn.CODES.get(phone));
        click(register, R.id.register);
        StandIn.waitFor(register::isFinishing);
        assertEquals("注册完成，请登录", ShadowToast.getTextOfLatestToast());
        // The register screen starts LoginActivity as it finishes. Logging in there checks the new
        // account and returns a screen that callers can wait on.
        return login(started(register, LoginActivity.class), phone, password);
    }

    /** Builds the login screen (from the intent that started it, if any), types and taps Login. */
    private static LoginActivity login(Intent intent, String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.username, user);
        type(login, R.id.mpassword, password);
        click(login, R.id.login);
        return login;
    }

    private static void mineTab(HomeActivity home) {
        home.findViewById(R.id.mine_layout).performClick();
        // The Mine tab's views exist only after the tab is switched in, so the test waits for the
        // button before reading it.
        StandIn.waitFor(() -> home.findViewById(R.id.login_btn) != null);
    }

    private static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivity consumes the Intent, so each call checks the next screen in order
        // and fails if it is not the expected one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String freshPhone() {
        // The digits are the nanoTime remainder padded to eight places; 12345678901234 gives
        // 78901234 and the number 13778901234.
        return "137" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /**
     * setText fills the field directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
