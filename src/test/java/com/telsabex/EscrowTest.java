/*
 * Tests the escrow steps at the gateway. Each test reaches a screen and clicks the control that
 * opens the gateway. It then checks the WebJSActivity started for a result and the form that page
 * posts. Finally it feeds the page an outcome through Pages.answer and checks the toast, the
 * result code and the user bean. Screens that wait for this result are built with open, which
 * keeps their ActivityController so the test can pause and resume them to make them reread the
 * user's state. The wizard test also walks the GatewayServer's sign-up and card pages itself
 * through Pages.post.
 */
package com.telsabex;

import static com.telsabex.ProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telsabex.ui.Authentication_BankCard;
import com.telsabex.ui.Authentication_NameActivity;
import com.telsabex.ui.Authentication_Trusteeship;
import com.telsabex.ui.SetActivity;
import com.telsabex.ui.ThreeOneActivity;
import com.telsabex.ui.UserAuthorizationActivity;
import com.telsabex.ui.WebJSActivity;

import gateway.GatewayServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The escrow account at the gateway, opened from the verification overview or in the
 * sign-up wizard after its real-name step, the wizard's bank-card step, and the
 * second authorization.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EscrowTest {
    @Before
    public void seed() {
        // Only the server's start matters here; accounts are reached through Host.login and
        // Host.register.
        Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    /**
     * A screen that the test pauses and resumes, as when a screen it opened closes; the screens
     * started so far are not its own.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // setup takes the screen through create, start and resume, and idle then runs the work
        // those steps queued.
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent(Host.app(), screen)).setup();
        Host.idle();
        // Empties the record of activities started for a result so far. The later gatewayPage call
        // then sees only the one the test's click starts.
        while (shadowOf(controller.get()).getNextStartedActivityForResult() != null) {
            continue;
        }
        return controller;
    }

    /** The gateway page that the screen opened for its result, with the form it was given. */
    private static Activity gatewayPage(Activity screen, int fromType) {
        // Waits until the screen has asked for a result, checks that it aims at WebJSActivity with
        // the expected fromType, and only then starts it.
        Intent opened = Host.await(() -> shadowOf(screen).getNextStartedActivityForResult()).intent;
        assertEquals(WebJSActivity.class.getName(), opened.getComponent().getClassName());
        // In these tests fromType 9 is the account-opening form, 8 the second authorization, and 3
        // the card binding.
        assertEquals(fromType, opened.getIntExtra("fromType", 0));
        return Host.start(opened);
    }

    @Test
    public void theEscrowAccountIsOpenedFromTheOverview() {
        // a user with a real name and no escrow account yet
        Host.login("13800000003", "abc123");
        ActivityController<SetActivity> controller = open(SetActivity.class);
        SetActivity set = controller.get();
        // Before opening, the overview row shows the escrow account as not verified.
        assertEquals("未认证", Host.text(set, R.id.tuoguan_auth));
        set.findViewById(R.id.set_tuoguan).performClick();

        Activity page = gatewayPage(set, 9);
        assertEquals("三方托管授权", Host.text(page, R.id.title_name));
        // Pages.form returns the form the page posts to the gateway; Pages.field pulls one named
        // input value from it.
        String form = Pages.form(page);
        assertTrue(form.contains("action=\"https://register.moneymoremore.com/register/register.action\""));
        // The form takes the phone, real name and ID number from this user's bean, plus the
        // platform's own account number.
        assertEquals("13800000003", Pages.field(form, "Mobile"));
        assertEquals("赵敏", Pages.field(form, "RealName"));
        assertEquals("330106199203080027", Pages.field(form, "IdentificationNo"));
        assertEquals("p2016", Pages.field(form, "PlatformMoneymoremore"));
        // Answering 0 with Pages.UNPAID is a failed outcome: the page toasts the message, sets
        // result code 0 and leaves isThirdEntrusFlag false.
        Pages.answer(page, 0, Pages.UNPAID);
        assertEquals(Pages.UNPAID, ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(page).getResultCode());
        assertFalse(Host.app().getUserBean().isThirdEntrusFlag());

        // The same Intent opens a fresh page for a second try. Answering 1 sets result code 1 and
        // the escrow flag.
        page = Host.start(page.getIntent());
        Pages.answer(page, 1, "开户成功");
        assertEquals("三方托管成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(page).getResultCode());
        // Pausing and resuming the overview makes it reread the bean. The row then reads verified,
        // and a further click only toasts that the account is already bound.
        controller.pause().resume();
        assertEquals("已认证", Host.text(set, R.id.tuoguan_auth));
        assertEquals("该账户已绑定乾多多平台", toast(() -> set.findViewById(R.id.set_tuoguan).performClick()));
    }

    @Test
    public void theEscrowAccountWantsTheRealNameFirst() {
        Host.register("13900000008", "abc123");
        SetActivity set = open(SetActivity.class).get();
        // A freshly registered user has no real name yet, so the escrow row refuses with a toast
        // and opens nothing.
        assertEquals("请先完成认证", toast(() -> set.findViewById(R.id.set_tuoguan).performClick()));
    }

    @Test
    public void theWizardTakesTheRealNameThenOpensTheEscrowAccountThenBindsACard() {
        // Gives the test the captcha and SMS codes the gateway issues. carryOutNext is called
        // right before each post that completes a gateway step.
        GatewayServer gateway = Host.gateway();
        Host.register("13900000008", "abc123");
        Activity name = Host.start(new Intent(Host.app(), Authentication_NameActivity.class));
        Host.type(name, R.id.authen_UserName, "钱多多");
        Host.type(name, R.id.authen_UserCard, "310101199001010018");
        assertEquals("实名认证成功", toast(() -> name.findViewById(R.id.authen_put).performClick()));
        assertTrue(name.isFinishing());
        // The real-name screen starts the next wizard step from the application context, so the
        // Intent is read from the application's shadow, not the screen's.
        Intent next = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Authentication_Trusteeship.class.getName(), next.getComponent().getClassName());

        // The wizard step is built again through open, so the test can resume it once the gateway
        // page has answered.
        ActivityController<Authentication_Trusteeship> controller = open(Authentication_Trusteeship.class);
        Authentication_Trusteeship trusteeship = controller.get();
        trusteeship.findViewById(R.id.authen_shuangqian).performClick();
        Activity page = gatewayPage(trusteeship, 9);
        // the gateway's pages: a new account (flag 6), its captcha, SMS code and pay password
        JsonObject opening = Pages.submit(page);
        assertEquals(6, opening.get("flag").getAsInt());
        // The captcha page is fetched first; the SMS request right after carries its captcha.
        Pages.post("/merchant/checkCode.jsp");
        Pages.post("/register/sendMessage.action", "Code", gateway.captcha(), "accountName", "13900000008");
        // mobilecode is the last entry. The first post sends 0 and must be refused, after which
        // that entry is replaced with the SMS code the gateway issued.
        String[] enter = {"tempid", opening.get("tempid").getAsString(), "Mobile", "13900000008", "Code",
            gateway.captcha(), "issetverifyemail", "1", "securityPassword", "pay123456", "mobilecode", "0"};
        assertEquals("手机或邮箱验证码错误", Pages.post("/register/registerEnter.action", enter).get("Message")
                .getAsString());
        enter[enter.length - 1] = gateway.code("13900000008");
        gateway.carryOutNext();
        // The gateway's reply to the accepted post is handed to the page as its outcome, which
        // sets the bean's escrow flag.
        Pages.answer(page, Pages.post("/register/registerEnter.action", enter));
        assertTrue(Host.app().getUserBean().isThirdEntrusFlag());

        // On resume the wizard step sees the escrow account, finishes, and moves on to the
        // bank-card screen.
        controller.pause().resume();
        assertTrue(trusteeship.isFinishing());
        Activity bankCard = Host.next();
        assertTrue(bankCard instanceof Authentication_BankCard);
        bankCard.findViewById(R.id.authen_bankcard).performClick();
        Activity cards = Host.next();
        assertTrue(cards instanceof ThreeOneActivity);
        // the platform has the escrow account, so the binding form comes; the gateway binds the card
        ListView list = (ListView) cards.findViewById(R.id.list_card);
        // The click is repeated inside the await until the app starts an Intent with fromType 3.
        // Until then the supplier yields null and the await keeps polling.
        page = Host.start(Host.await(() -> {
            list.getAdapter().getView(0, null, list).performClick();
            Intent form = shadowOf(Host.app()).getNextStartedActivity();
            return form != null && form.getIntExtra("fromType", 0) == 3 ? form : null;
        }));
        // Submitting the card page gives the tempid that the card post must carry.
        String tempid = Pages.submit(page).get("tempid").getAsString();
        gateway.carryOutNext();
        Pages.answer(page, Pages.post("/threeinone/threeinoneEnter.action", "tempid", tempid, "TxtCardNo",
                "6225880212349999", "TxtBankCode", "7", "modifytype2", "2"));
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        ListView bound = (ListView) Host.start(new Intent(Host.app(), ThreeOneActivity.class))
                .findViewById(R.id.list_card);
        // The new list fills after its request answers, so the count of two rows is awaited before
        // the first row's bank name is read.
        Host.await(() -> bound.getAdapter().getCount() == 2);
        assertEquals("招商银行", ((TextView) bound.getAdapter().getView(0, null, bound)
                .findViewById(R.id.item_bank_name)).getText().toString());
    }

    @Test
    public void theSecondAuthorizationIsTurnedOnAtTheGateway() {
        // a user with an escrow account who has not authorized it yet
        Host.login("13800000002", "abc123");
        ActivityController<UserAuthorizationActivity> controller = open(UserAuthorizationActivity.class);
        UserAuthorizationActivity authorization = controller.get();
        // Before authorizing, the screen shows the second authorization as not turned on.
        assertEquals("未开启", Host.text(authorization, R.id.auth_text));
        authorization.findViewById(R.id.more_menu_user_about).performClick();

        // fromType 8 selects the authorization form rather than the account-opening one.
        Activity page = gatewayPage(authorization, 8);
        assertEquals("二次认证授权", Host.text(page, R.id.title_name));
        String form = Pages.form(page);
        assertTrue(form.contains("action=\"https://www.moneymoremore.com/authorize/authorize.action\""));
        // The form carries the user's gateway account id and the authorization type to open.
        assertEquals("m13800000002", Pages.field(form, "MoneymoremoreId"));
        assertEquals("3", Pages.field(form, "AuthorizeTypeOpen"));
        // A failed outcome toasts the message and leaves getAuthorization at 0.
        Pages.answer(page, 0, Pages.UNPAID);
        assertEquals(Pages.UNPAID, ShadowToast.getTextOfLatestToast());
        assertEquals(0, Host.app().getUserBean().getAuthorization());

        page = Host.start(page.getIntent());
        // Answering 1 on a fresh page toasts success and sets getAuthorization to 1.
        Pages.answer(page, 1, "授权成功");
        assertEquals("二次认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Host.app().getUserBean().getAuthorization());
        // Resuming makes the screen reread the bean, so the label changes and a further click only
        // toasts that authorization is done.
        controller.pause().resume();
        assertEquals("已开启", Host.text(authorization, R.id.auth_text));
        assertEquals("已完成二次授权",
                toast(() -> authorization.findViewById(R.id.more_menu_user_about).performClick()));
    }
}
