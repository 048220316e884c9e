/*
 * Drives the account screens through Robolectric against the PlatformServer that Host hands out
 * before each test. Each test starts a screen with an Intent, types into its fields through
 * Host.type and clicks its buttons. It then checks labels, toasts, the next screen, and the state
 * kept by the application object and Config. Answers from the server arrive after the click, so
 * those checks go through Host.await with a supplier that yields null until the wanted value is
 * there. Checks on local input rules read the label at once. Host.register and Host.login put the
 * app into a known account state first, and server.code gives the SMS code the server issued for a
 * phone.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.telsabex.ui.GesturePwdActivity;
import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.MainActivity;
import com.telsabex.ui.MoreMenuActivity;
import com.telsabex.ui.PhoneChangeActivity;
import com.telsabex.ui.RegisterActivity;
import com.telsabex.ui.UpdatePwdActivity;
import com.telsabex.ui.WebActivity;

import lender.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs against the platform's stand-in: log in, register, reset the password, change
 * the phone, log out, and the login restored at start.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountsTest {
    /**
     * PHONE with PASSWORD logs in without a registration step, so the server already holds that
     * account. Tests that change an account register NEW_PHONE first, which leaves PHONE
     * untouched.
     */
    private static final String PHONE = "13800000000";
    private static final String PASSWORD = "abc123";
    private static final String NEW_PHONE = "13900000005";
    /**
     * Kept from seed so tests can read issued SMS codes and the server's base address.
     */
    private PlatformServer server;

    @Before
    public void seed() {
        server = Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    /**
     * Reads a whole GET body as UTF-8. The try-with-resources closes the stream even when reading
     * throws, and an IOException fails the test.
     */
    private static String get(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * The code extra picks what follows a login: 0 leads to MainActivity
     * (loginOpensTheMainScreenAndKeepsTheUser) and -1 leads to GesturePwdActivity
     * (loginAfterAForgottenGestureSetsANewGesture).
     */
    private Activity loginScreen(int code) {
        return Host.start(new Intent(Host.app(), LoginActivity.class).putExtra("code", code));
    }

    /**
     * Only fills the two fields and clicks. The outcome shows up later, in the error labels or as
     * the next started screen.
     */
    private void submitLogin(Activity login, String phone, String password) {
        Host.type(login, R.id.username, phone);
        Host.type(login, R.id.userpwd, password);
        login.findViewById(R.id.onClick_login).performClick();
    }

    @Test
    public void loginTellsAWrongPasswordFromAnUnknownPhone() {
        Activity login = loginScreen(0);
        submitLogin(login, PHONE, "wrong1");
        // The lambda yields null while the password error label is still empty, so the await lasts
        // until the server's answer has filled it.
        assertEquals("密码错误", Host.await(() -> Host.text(login, R.id.userpwd_text).isEmpty() ? null
                : Host.text(login, R.id.userpwd_text)));
        // An unknown phone reports its error in the user-name label, not the password label, so a
        // different label is awaited.
        submitLogin(login, "13900000009", PASSWORD);
        assertEquals("用户名不存在", Host.await(() -> Host.text(login, R.id.username_text).isEmpty() ? null
                : Host.text(login, R.id.username_text)));
        // An empty phone is refused before any request, so the label is read at once without
        // awaiting.
        submitLogin(login, "", PASSWORD);
        assertEquals("请输入用户名", Host.text(login, R.id.username_text));
        // None of the three refused attempts may leave a session behind.
        assertFalse(Host.app().getIsLogin());
    }

    @Test
    public void loginOpensTheMainScreenAndKeepsTheUser() {
        submitLogin(loginScreen(0), PHONE, PASSWORD);
        assertTrue(Host.show(Host.next()) instanceof MainActivity);
        assertTrue(Host.app().getIsLogin());
        assertEquals("王建国", Host.app().getUserBean().getRealName());
        // The check uses contains rather than equality, so the form Config stores may wrap the
        // bare token from the user bean.
        assertTrue(Config.getToken().contains(Host.app().getUserBean().getToken()));
    }

    @Test
    public void loginAfterAForgottenGestureSetsANewGesture() {
        // With code -1 the successful login leads to gesture setup instead of the main screen.
        submitLogin(loginScreen(-1), PHONE, PASSWORD);
        Activity gesture = Host.show(Host.next());
        assertTrue(gesture instanceof GesturePwdActivity);
        // The same pattern is drawn twice. The first draw only asks for confirmation; the second
        // stores the pattern and turns the gesture lock on.
        Host.draw(gesture.findViewById(R.id.lock_pattern), 0, 4, 8, 5);
        assertEquals("请再次输入手势密码确认", Host.text(gesture, R.id.jietu));
        Host.draw(gesture.findViewById(R.id.lock_pattern), 0, 4, 8, 5);
        assertEquals("[皆, 兵, 前, 在]", Config.getShoushi());
        assertTrue(Config.isOpen());
    }

    @Test
    public void registerWithAnSmsCodeLogsInAndAsksForAGesture() {
        Activity register = Host.show(Host.start(new Intent(Host.app(), RegisterActivity.class)));
        Host.type(register, R.id.r_phone, "13900000001");
        // Requesting a code starts a countdown in the button label. The await waits until the
        // label ends in "s", and its first value must be 60s.
        register.findViewById(R.id.reg_get_vcode_ll).performClick();
        assertEquals("60s", Host.await(() -> Host.text(register, R.id.reg_get_vcode_note).endsWith("s")
                ? Host.text(register, R.id.reg_get_vcode_note) : null));
        // The code the server issued for this phone, read directly instead of from an SMS.
        Host.type(register, R.id.reg_vcode, server.code("13900000001"));
        Host.type(register, R.id.reg_vcode3, "secret1");
        ((CheckBox) register.findViewById(R.id.reg_checkbox)).setChecked(true);
        register.findViewById(R.id.finish_register).performClick();
        // The request answers later, so the await polls Robolectric's record of started activities
        // until the registration has started the gesture screen.
        Intent next = Host.await(() -> shadowOf(register).getNextStartedActivity());
        assertEquals(GesturePwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(709, next.getIntExtra("data", 0));
        assertTrue(Host.app().getIsLogin());
        assertEquals("13900000001", Host.app().getUserBean().getUserPhone());

        // Logging out and back in with the new password shows that the account exists on the
        // server, not only in the app's memory.
        Host.app().logout();
        Host.login("13900000001", "secret1");
        assertTrue(Host.app().getIsLogin());
    }

    @Test
    public void registerRefusesAMissingReferrerAWrongCodeAndAShortPassword() {
        Activity register = Host.start(new Intent(Host.app(), RegisterActivity.class));
        Host.type(register, R.id.r_phone, "13900000002");
        // Here the click lands on the label inside the code button rather than on its layout. The
        // await on server.code waits until a code exists for the phone.
        register.findViewById(R.id.reg_get_vcode_note).performClick();
        Host.await(() -> server.code("13900000002"));
        ((CheckBox) register.findViewById(R.id.reg_checkbox)).setChecked(true);
        Host.type(register, R.id.reg_vcode3, "secret1");

        ((CheckBox) register.findViewById(R.id.reg_Tj_Phone_check)).setChecked(true);
        Host.type(register, R.id.t_phone, "13900000099");
        Host.type(register, R.id.reg_vcode, server.code("13900000002"));
        register.findViewById(R.id.finish_register).performClick();
        assertEquals("推荐人用户不存在，请重新核对推荐人手机号！", Host.await(() ->
                Host.text(register, R.id.res_tjPhone_text).isEmpty() ? null : Host.text(register, R.id.res_tjPhone_text)));

        ((CheckBox) register.findViewById(R.id.reg_Tj_Phone_check)).setChecked(false);
        // Types a six-digit code that surely differs from the issued one. If the server issued
        // 000000, 111111 is typed; otherwise 000000 is typed.
        Host.type(register, R.id.reg_vcode, "000000".equals(server.code("13900000002")) ? "111111" : "000000");
        register.findViewById(R.id.finish_register).performClick();
        assertEquals("验证码错误", Host.await(() ->
                Host.text(register, R.id.res_code_text).isEmpty() ? null : Host.text(register, R.id.res_code_text)));

        // Five characters break the 6-20 rule, which is checked locally, so the label is read
        // without awaiting.
        Host.type(register, R.id.reg_vcode3, "12345");
        register.findViewById(R.id.finish_register).performClick();
        assertEquals("密码由6-20位的数字，字母组成!", Host.text(register, R.id.res_password_text));
        assertFalse(Host.app().getIsLogin());
    }

    @Test
    public void theAgreementOpensInAWebPage() {
        Activity register = Host.start(new Intent(Host.app(), RegisterActivity.class));
        register.findViewById(R.id.get_xieyi).performClick();
        Activity page = Host.show(Host.next());
        assertTrue(page instanceof WebActivity);
        assertEquals("注册协议", Host.text(page, R.id.title_name));
        // getLastLoadedUrl is the address the page's WebView was last told to load, so the check
        // needs no network.
        assertEquals("https://api.loanhub.example/xieyi.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aResetPasswordIsTheOneToLogInWith() {
        // A fresh account is registered so the reset does not touch PHONE.
        Host.register(NEW_PHONE, PASSWORD);
        Host.app().logout();
        Activity reset = Host.show(Host.start(new Intent(Host.app(), UpdatePwdActivity.class)));
        // On this screen the field update_old_pwd receives the phone number, not a password.
        Host.type(reset, R.id.update_old_pwd, NEW_PHONE);
        reset.findViewById(R.id.update_get_vcode_ll).performClick();
        Host.type(reset, R.id.udpate_code, Host.await(() -> server.code(NEW_PHONE)));
        Host.type(reset, R.id.update_new_pwd, "newpass9");
        reset.findViewById(R.id.onClick_updatepwd).performClick();
        assertTrue(Host.show(Host.next()) instanceof LoginActivity);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());

        // A refused Host.login leaves getIsLogin false, so the old password fails here and only
        // the new one opens a session.
        Host.login(NEW_PHONE, PASSWORD);
        assertFalse(Host.app().getIsLogin());
        Host.login(NEW_PHONE, "newpass9");
        assertTrue(Host.app().getIsLogin());
    }

    @Test
    public void aChangedPhoneIsTheOneToLogInWith() {
        Host.register(NEW_PHONE, PASSWORD);
        Activity change = Host.show(Host.start(new Intent(Host.app(), PhoneChangeActivity.class)));
        Host.type(change, R.id.phone_acc, NEW_PHONE);
        // Each code button sends an SMS to the phone typed so far, so the new phone is typed
        // before its own button is clicked.
        change.findViewById(R.id.get_oldcode).performClick();
        Host.type(change, R.id.phone_acc_new, "13900000003");
        change.findViewById(R.id.get_newcode).performClick();
        Host.type(change, R.id.phone_code, Host.await(() -> server.code(NEW_PHONE)));
        Host.type(change, R.id.phone_code_new, Host.await(() -> server.code("13900000003")));
        Host.type(change, R.id.new_phone_password, PASSWORD);
        change.findViewById(R.id.phone_change_fish).performClick();
        // A phone change ends the session and sends the user back to login.
        assertTrue(Host.show(Host.next()) instanceof LoginActivity);
        assertFalse(Host.app().getIsLogin());

        // The old phone no longer logs in; only the new one does.
        Host.login(NEW_PHONE, PASSWORD);
        assertFalse(Host.app().getIsLogin());
        Host.login("13900000003", PASSWORD);
        assertTrue(Host.app().getIsLogin());
    }

    @Test
    public void logoutEndsTheSessionOnBothSides() throws Exception {
        Host.register(NEW_PHONE, PASSWORD);
        // Taken before logout, because logout clears the app's copy of the token.
        String token = Host.app().getUserBean().getToken();
        Activity menu = Host.show(Host.start(new Intent(Host.app(), MoreMenuActivity.class)));
        menu.findViewById(R.id.myinfo_outlogin).performClick();
        assertTrue(Host.show(Host.next()) instanceof MainActivity);
        assertFalse(Host.app().getIsLogin());
        assertEquals("", Config.getToken());
        // The old token is sent straight to the server's user-info address. The test expects ret
        // -101 in the reply as its sign that the server no longer accepts the token.
        assertTrue(get(server.url() + "/tdfs3/auth/user/info/" + token).contains("\"ret\":\"-101\""));
    }

    @Test
    public void aStoredLoginIsRestoredAtStart() {
        Host.register(NEW_PHONE, PASSWORD);
        Host.app().logout();
        // The relaunch brings the user back without a login step. The restore answers later, so
        // getIsLogin is awaited.
        Host.launch();
        Host.await(Host.app()::getIsLogin);
        assertEquals(NEW_PHONE, Host.app().getUserBean().getUserPhone());
        assertNotNull(Host.app().getUserBean().getToken());
        // A restored session opens LockActivity rather than the main screen.
        assertTrue(Host.show(Host.next()) instanceof com.telsabex.ui.LockActivity);
    }
}
