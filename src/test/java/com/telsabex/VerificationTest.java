/*
 * Drives the real-name, email and phone verification screens under Robolectric and checks the
 * toast each tap shows, the badge texts on SetActivity, the result codes handed back, and what a
 * fresh login reads from the server. Each test gets a new server from seed(). Most tests then
 * register PHONE through Host before opening a screen. overview() reaches SetActivity through
 * MyInfoActivity the way a user would. The email tests read the code the server sent through
 * server.code, and a tap wraps a click so that its toast text can be compared.
 */
package com.telsabex;

import static com.telsabex.ProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.telsabex.ui.MailAuthActivity;
import com.telsabex.ui.MyInfoActivity;
import com.telsabex.ui.NameAuthActivity;
import com.telsabex.ui.PhoneAuthActivity;
import com.telsabex.ui.PhoneChangeActivity;
import com.telsabex.ui.SetActivity;
import com.telsabex.ui.UpdatePwdActivity;

import lender.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The verification overview with real name, email and phone, for a newly
 * registered user, who has only the phone verified; and the customer service calls.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class VerificationTest {
    /**
     * PHONE is the registered user; the phone-screen test uses numbers ending in 6 and 7 as other,
     * unregistered numbers.
     */
    private static final String PHONE = "13900000005";
    private static final String PASSWORD = "abc123";
    private static final String EMAIL = "lao5@example.com";
    private PlatformServer server;

    @Before
    public void seed() {
        // The server is kept in a field so that tests can read the verification codes it has sent.
        server = Host.server();
        Config.setFirstOpenSoftWare(false);
        Config.setLongActivty(true);
    }

    /** The overview as the profile screen opens it, for a newly registered user. */
    private Activity overview() {
        // Registering first gives MyInfoActivity a logged-in user whose phone alone is verified.
        Host.register(PHONE, PASSWORD);
        Activity info = Host.start(new Intent(Host.app(), MyInfoActivity.class));
        info.findViewById(R.id.myinfo_renzheng).performClick();
        Activity set = Host.show(Host.next());
        assertTrue(set instanceof SetActivity);
        // Draws off every start-for-result that SetActivity queued while it opened, so that a
        // test's later getNextStartedActivityForResult sees only the intent its own click started.
        while (shadowOf(set).getNextStartedActivityForResult() != null) {
            continue;
        }
        return set;
    }

    /**
     * The badges are concatenated in a fixed order: name, phone, mail, tuoguan. So "未认证已认证未认证未认证"
     * means only the second one, the phone, is verified.
     */
    private static String badges(Activity set) {
        return Host.text(set, R.id.name_auth) + Host.text(set, R.id.phone_auth) + Host.text(set, R.id.mail_auth)
                + Host.text(set, R.id.tuoguan_auth);
    }

    private static String tap(Activity activity, int id) {
        // Gives the text of the toast the click produced, as ProfileTest.toast reports it.
        return toast(() -> activity.findViewById(id).performClick());
    }

    @Test
    public void theRealNameIsVerifiedAndItsBadgeRefreshed() {
        Activity set = overview();
        assertEquals("未认证已认证未认证未认证", badges(set));
        set.findViewById(R.id.set_name_auth).performClick();
        ShadowActivity.IntentForResult started = shadowOf(set).getNextStartedActivityForResult();
        // The overview starts the name screen for result with request code 102. The test later
        // feeds result code 1 back under the same intent.
        assertEquals(102, started.requestCode);
        Activity name = Host.show(Host.start(started.intent));
        assertTrue(name instanceof NameAuthActivity);
        Host.type(name, R.id.name_acc, "李小五");
        Host.type(name, R.id.name_code, "11010119900307001X");
        assertEquals("实名认证成功", tap(name, R.id.submit));
        assertTrue(name.isFinishing());
        // Robolectric does not pass this result back to the overview by itself, so receiveResult
        // hands the same code 1 over explicitly.
        assertEquals(1, shadowOf(name).getResultCode());

        shadowOf(set).receiveResult(started.intent, 1, null);
        // The badge may change only after the overview reloads, so the test polls until the text
        // reads 已认证.
        Host.await(() -> Host.text(set, R.id.name_auth).equals("已认证"));
        assertEquals("已经完成实名认证", tap(set, R.id.set_name_auth));
        // Logging out and in again means the name and ID number checked next come from a fresh
        // login, not from the bean the screen updated.
        Host.app().logout();
        Host.login(PHONE, PASSWORD);
        assertEquals("李小五", Host.app().getUserBean().getRealName());
        assertEquals("11010119900307001X", Host.app().getUserBean().getIdcardNo());
    }

    @Test
    public void theRealNameWantsANameAndAWellFormedIdNumber() {
        Host.register(PHONE, PASSWORD);
        Activity name = Host.start(new Intent(Host.app(), NameAuthActivity.class));
        assertEquals("请输入真实姓名", tap(name, R.id.submit));
        Host.type(name, R.id.name_acc, "李小五");
        assertEquals("请输入身份证号码", tap(name, R.id.submit));
        // Each value gets a "0" appended, giving 17 digits, 18 digits plus a trailing Y, and 17
        // digits plus a space. None of these is a well-formed ID number. The assertion message
        // names the base value.
        for (String number : new String[] {"1101011990030700", "11010119900307001Y", "11010119900307001 "}) {
            Host.type(name, R.id.name_code, number + "0");
            assertEquals(number, "身份证号码格式错误", tap(name, R.id.submit));
        }
        assertFalse(name.isFinishing());
        // A rejected form stores nothing, so the real name stays null.
        assertNull(Host.app().getUserBean().getRealName());
    }

    @Test
    public void theEmailIsVerifiedWithTheCodeSentToIt() {
        Activity set = overview();
        set.findViewById(R.id.set_mail_auth).performClick();
        ShadowActivity.IntentForResult started = shadowOf(set).getNextStartedActivityForResult();
        Activity mail = Host.show(Host.start(started.intent));
        assertTrue(mail instanceof MailAuthActivity);
        Host.type(mail, R.id.mail_acc, EMAIL);
        assertEquals("验证码已发送至邮箱", tap(mail, R.id.mail_get_vcode));
        // A successful send starts a 60-second countdown on the button and disables it.
        assertEquals("60s", Host.text(mail, R.id.mail_get_vcode));
        assertFalse(mail.findViewById(R.id.mail_get_vcode).isEnabled());
        Host.type(mail, R.id.mail_code, server.code(EMAIL));
        assertEquals("邮箱认证成功", tap(mail, R.id.submit_mail));
        assertEquals(1, shadowOf(mail).getResultCode());

        shadowOf(set).receiveResult(started.intent, 1, null);
        Host.await(() -> Host.text(set, R.id.mail_auth).equals("已认证"));
        assertEquals("已经完成邮箱认证", tap(set, R.id.set_mail_auth));
        Host.app().logout();
        Host.login(PHONE, PASSWORD);
        assertEquals(EMAIL, Host.app().getUserBean().getUserEmail());
    }

    @Test
    public void theEmailCodeCountsOnlyForTheAddressItWasSentTo() {
        Host.register(PHONE, PASSWORD);
        Activity mail = Host.start(new Intent(Host.app(), MailAuthActivity.class));
        assertEquals("请输入邮箱", tap(mail, R.id.mail_get_vcode));
        Host.type(mail, R.id.mail_acc, "lao5@example");
        assertEquals("邮箱格式错误!", tap(mail, R.id.mail_get_vcode));
        assertNull(server.code("lao5@example"));
        Host.type(mail, R.id.mail_acc, EMAIL);
        tap(mail, R.id.mail_get_vcode);
        assertEquals("请输入验证码", tap(mail, R.id.submit_mail));
        Host.type(mail, R.id.mail_code, server.code(EMAIL));
        // The correct code was sent to EMAIL, so swapping the address afterwards must be refused
        // even though the code is right.
        Host.type(mail, R.id.mail_acc, "other5@example.com");
        assertEquals("此邮箱和您接收验证码的邮箱不一致", tap(mail, R.id.submit_mail));
        Host.type(mail, R.id.mail_acc, EMAIL);
        // Picks a code that certainly differs from the one sent: "000000", or "111111" when
        // "000000" happens to be the real code.
        Host.type(mail, R.id.mail_code, "000000".equals(server.code(EMAIL)) ? "111111" : "000000");
        assertEquals("验证码错误", tap(mail, R.id.submit_mail));
        assertFalse(mail.isFinishing());
        assertNull(Host.app().getUserBean().getUserEmail());
    }

    @Test
    public void thePhoneIsVerifiedAlreadyAndItsScreenSendsNothing() {
        Activity set = overview();
        assertEquals("已经完成手机认证", tap(set, R.id.set_phone_auth));
        // For a verified phone the click only toasts and starts no screen.
        assertNull(shadowOf(set).getNextStartedActivity());

        Activity phone = Host.start(new Intent(Host.app(), PhoneAuthActivity.class));
        assertEquals("请输入手机号", tap(phone, R.id.phone_get_vcode));
        Host.type(phone, R.id.phone_acc, "1390000000");
        assertEquals("手机格式错误!", tap(phone, R.id.phone_get_vcode));
        Host.type(phone, R.id.phone_acc, "13900000006");
        int toasts = ShadowToast.shownToastCount();
        phone.findViewById(R.id.phone_get_vcode).performClick();
        Host.idle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        // No code was recorded for the new number either.
        assertNull(server.code("13900000006"));
        assertEquals("请输入验证码", tap(phone, R.id.submit_phone));
        Host.type(phone, R.id.phone_code, "123456");
        Host.type(phone, R.id.phone_acc, "13900000007");
        assertEquals("此手机号和您接收验证码的手机号不一致", tap(phone, R.id.submit_phone));
        Host.type(phone, R.id.phone_acc, "13900000006");
        phone.findViewById(R.id.submit_phone).performClick();
        Host.idle();
        // Submitting with an unrecorded code shows exactly two toasts, and the screen stays open.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(phone.isFinishing());
    }

    @Test
    public void customerServiceIsCalled() {
        // The password screen needs no logged-in user, so it is tested before registering.
        Activity reset = Host.start(new Intent(Host.app(), UpdatePwdActivity.class));
        reset.findViewById(R.id.updatePWD).performClick();
        Intent call = shadowOf(reset).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:400-555-0100"), call.getData());

        Host.register(PHONE, PASSWORD);
        Activity change = Host.start(new Intent(Host.app(), PhoneChangeActivity.class));
        change.findViewById(R.id.phone_num).performClick();
        call = shadowOf(change).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The phone-change screen dials a different number from the password screen.
        assertEquals(Uri.parse("tel:400-000-0000"), call.getData());
    }
}
