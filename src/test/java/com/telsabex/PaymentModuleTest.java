package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.api.TelsaBexUrlManager;
import com.telsabex.entity.CustomBean;
import com.telsabex.entity.HomeListBean1;
import com.telsabex.entity.VerBean;
import com.zentetec.more.R;
import com.zentetec.more.activity.ControllerActivity;
import com.zentetec.more.activity.NameAuthorizationActivity;
import com.zentetec.more.activity.RechargeActivity;
import com.zentetec.more.activity.RegisterFinishActivity;
import com.zentetec.more.activity.RegisterFirstActivity;
import com.zentetec.more.activity.ThreeinoneActivity;
import com.zentetec.more.activity.UserInfoActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.AuthData;
import com.zentetec.more.bean.RechargeData;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.view.TimeButton;

import gateway.GatewayServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The payment module's own screens: ControllerActivity started with each request type
 * and the bean the app builds for it, against the gateway's stand-in, as far as the gateway's
 * answer; and the form checks the screens make before they post.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PaymentModuleTest {
    private static final String PHONE = "13800000000";
    private static final String NOT_DONE = "未办理：支付网关的替身不办理真实业务";
    private static GatewayServer gateway;

    /**
     * A fresh run: the gateway's stand-in in its first state with the keys of the platform's
     * stand-in, and the app started from the launcher, which restores the same keys from the
     * platform. The app points the module at the gateway before it starts it.
     */
    @Before
    public void start() {
        Host.server();
        gateway = Host.gateway();
        Host.app().setServiceUrl(0);
        Activity home = Host.launch();
        Host.await(home::isFinishing);
        // the guide or the lock that it opens is left unopened
        shadowOf(Host.app()).getNextStartedActivity();
    }

    /** Starts the module as the app's screens do: the gateway's host for the tag, then type and bean. */
    private static Activity controller(int tag, int type, Serializable data) {
        Host.app().setServiceUrl(tag);
        return Host.start(new Intent(Host.app(), ControllerActivity.class).putExtra("type", type)
                .putExtra("data", data));
    }

    /** Hands a screen's result, once it closes, to the screen that started it, as Android does. */
    private static void deliver(Activity child, Activity parent) {
        Host.await(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        Host.idle();
    }

    /** Asserts the result a screen closed with: the group, and the code and message of back(). */
    private static void assertResult(Activity screen, int group, int code, String message) {
        assertTrue(screen.isFinishing());
        assertEquals(group, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(code, result.getIntExtra("code", -1));
        assertEquals(message, result.getStringExtra("message"));
    }

    /** The message of the module's dialog, once it shows; the dialog is then closed. */
    private static String dialog() {
        Dialog dialog = Host.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        });
        String text = ((TextView) dialog.findViewById(R.id.message_text)).getText().toString();
        dialog.dismiss();
        return text;
    }

    /** Types into the field with this id inside the row with that id (the module reuses row layouts). */
    private static void type(Activity activity, int row, int id, String text) {
        ((EditText) activity.findViewById(row).findViewById(id)).setText(text);
    }

    /** Fills the login and pay passwords, each with its confirmation. */
    private static void passwords(Activity screen, String login, String loginAgain, String pay, String payAgain) {
        type(screen, R.id.login_psd_layout, R.id.top_item_edit, login);
        type(screen, R.id.login_psd_layout, R.id.bottom_item_edit, loginAgain);
        type(screen, R.id.pay_psd_layout, R.id.top_item_edit, pay);
        type(screen, R.id.pay_psd_layout, R.id.bottom_item_edit, payAgain);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.idle();
    }

    /** Ends the countdown of a code button, whose thread would otherwise run on. */
    private static void stop(TimeButton button) {
        button.dissTime();
        button.setStatus(1);
    }

    /** A user without a real name opens a gateway account: details, passwords, captcha and SMS code. */
    @Test
    public void openingAnAccountTakesTheDetailsPasswordsAndCodesToTheGatewaysAnswer() {
        String phone = "13900000007";
        Host.register(phone, "abc123");
        Activity controller = controller(0, 1, API.getInstance().getMoneyMoreRegister());
        // no real name is known yet, so the gateway asks for the person's details first
        Activity details = Host.show(Host.next());
        type(details, R.id.mdd_name_layout, R.id.name_text, "李明");
        type(details, R.id.mdd_idcard_layout, R.id.name_text, "110101199001010012");
        type(details, R.id.mdd_mobile_layout, R.id.name_text, phone);
        click(details, 5);
        Activity passwords = Host.show(Host.next());
        passwords(passwords, "abc123", "abc123", "pay123456", "pay123456");
        click(passwords, 1);
        Activity codes = Host.show(Host.next());
        String captcha = Host.await(gateway::captcha);
        Host.await(() -> ((ImageView) codes.findViewById(1)).getDrawable());
        Host.type(codes, R.id.input_image_code, captcha);
        click(codes, 2);
        String code = Host.await(() -> gateway.code(phone));
        assertEquals("验证码发送成功", dialog());
        stop((TimeButton) codes.findViewById(R.id.time_button));
        Host.type(codes, R.id.mdd_msgcode_edit, code);
        click(codes, 6);
        deliver(codes, passwords);
        deliver(passwords, details);
        deliver(details, controller);
        assertResult(controller, 100, 90, NOT_DONE);
    }

    /** A quick-pay recharge with the card used before, carried out by the gateway. */
    @Test
    public void rechargingTakesTheCardAndTheSmsCodeToTheGatewaysAnswer() {
        Host.login(PHONE, "abc123");
        RechargeData data = API.getInstance().getMoneyMoreCharge("100.00");
        Activity controller = controller(1, 2, data);
        // the card used before comes filled in, its number masked
        Activity recharge = Host.show(Host.next());
        assertEquals("6222***********3445", Host.text(recharge, R.id.cardno_edit));
        click(recharge, 3);
        String code = Host.await(() -> gateway.code(PHONE));
        assertEquals("短信发送成功", dialog());
        stop((TimeButton) recharge.findViewById(3));
        type(recharge, R.id.message, R.id.code_text, code);
        gateway.carryOutNext();
        click(recharge, 4);
        deliver(recharge, controller);
        assertResult(controller, 200, 88, "充值成功");
        assertEquals("{\"orderno\":\"" + data.getOrderno() + "\"}",
                shadowOf(controller).getResultIntent().getStringExtra("resultStr"));
    }

    /** A withdrawal to a card, confirmed with the pay password. */
    @Test
    public void withdrawingAsksThePayPasswordAndTakesItToTheGatewaysAnswer() {
        Host.login(PHONE, "abc123");
        CustomBean card = new CustomBean();
        card.setWITHDRAWALS_CARD("6222020200112233445");
        card.setWITHDRAWALS_BANKCODE("1");
        card.setWITHDRAWALS_BANKNAME("北京西单支行");
        card.setWITHDRAWALS_PROVICECODE("1000");
        card.setWITHDRAWALS_CITYCODE("1000");
        Activity controller = controller(2, 3, API.getInstance().getMoneyMoreWithdrawals(false, card, "100.00"));
        Activity withdrawal = Host.show(Host.next());
        assertEquals("102.00", ((TextView) withdrawal.findViewById(R.id.account_reallaccount)
                .findViewById(R.id.name_text)).getText().toString());
        click(withdrawal, 3);
        assertEquals("请输入支付密码", dialog());
        type(withdrawal, R.id.pay_psd_layout, R.id.name_text, "pay123456");
        click(withdrawal, 3);
        deliver(withdrawal, controller);
        assertResult(controller, 300, 90, NOT_DONE);
    }

    /** An investment, the transfer to the borrower confirmed with the pay password. */
    @Test
    public void investingAsksThePayPasswordAndTakesTheTransferToTheGatewaysAnswer() {
        Host.login(PHONE, "abc123");
        // the platform's answers: the loan with its borrower's gateway account, and the order
        Gson gson = new Gson();
        HomeListBean1 loan = gson.fromJson("{\"loanId\":12,\"loanAmount\":100000,\"hasAmount\":2500,"
                + "\"borrowMin\":100,\"moneymoremoreId\":\"m13900000002\",\"isNeedCheck\":\"0\"}", HomeListBean1.class);
        VerBean order = gson.fromJson("{\"ret\":\"1\",\"msg\":\"p20160123456789\",\"manageFee\":\"10.00\"}",
                VerBean.class);
        Activity controller = controller(3, 4, API.getInstance().getMoneyMoreTranster(1000, order, loan, ""));
        // a transfer built again from the same loaded loan, as after a cancelled one, asks the same audit
        assertEquals("1", API.getInstance().getMoneyMoreTranster(1000, order, loan, "").getNeedAudit());
        Activity transfer = Host.show(Host.next());
        assertTrue(Host.texts(transfer).contains("李华"));
        click(transfer, 3);
        assertEquals("请输入支付密码", dialog());
        Host.type(transfer, R.id.password_edit, "pay123456");
        click(transfer, 3);
        deliver(transfer, controller);
        assertResult(controller, 400, 90, NOT_DONE);
    }

    /** The real-name screen's remit button turns it to remit binding, which asks no mobile or SMS code. */
    @Test
    public void theRealNameScreensRemitButtonAsksNoMobileOrSmsCode() {
        Activity screen = Host.start(new Intent(Host.app(), NameAuthorizationActivity.class)
                .putExtra("user", new User()));
        click(screen, 6);
        assertEquals(View.GONE, screen.findViewById(R.id.mobile).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.message).getVisibility());
    }

    /** Authorizing the platform to bid, repay and audit, confirmed with the pay password. */
    @Test
    public void authorizingAsksThePayPasswordAndTakesItToTheGatewaysAnswer() {
        Host.login(PHONE, "abc123");
        AuthData data = new AuthData();
        data.setMddid(Host.app().getUserBean().getEscrowName());
        data.setPlatformdd(Config.platmoneymore);
        data.setOpentype("1,2,3");
        data.setRemark1("Android");
        data.setNotifyURL(TelsaBexUrlManager.basehttp + "/tdfs3/auth/" + MangerAction.getManger().thirdEntrustNotify);
        data.setSignData(data.signData());
        Activity controller = controller(0, 5, data);
        Activity authorization = Host.show(Host.next());
        assertTrue(Host.texts(authorization).contains("二次分配审核"));
        click(authorization, 3);
        assertEquals("请输入支付密码", dialog());
        type(authorization, R.id.password, R.id.name_text, "pay123456");
        click(authorization, 3);
        deliver(authorization, controller);
        assertResult(controller, 500, 90, NOT_DONE);
    }

    /** Binding a card by quick payment: bank, province, city, branch, card, mobile, SMS code. */
    @Test
    public void bindingACardTakesItsBankBranchAndSmsCodeToTheGatewaysAnswer() {
        Host.login(PHONE, "abc123");
        Activity controller = controller(0, 6, API.getInstance().getMoneyMoreThree());
        Activity binding = Host.show(Host.next());
        // quick binding: its banks, then the provinces, the first chosen, and that province's cities
        click(binding, 5);
        Spinner cities = (Spinner) binding.findViewById(R.id.city_spinner);
        Host.await(() -> cities.getCount() > 0);
        Host.idle();
        type(binding, R.id.branchbankname, R.id.name_text, "北京西单支行");
        type(binding, R.id.cardno, R.id.name_text, "6222020200199887766");
        type(binding, R.id.mobile, R.id.name_text, PHONE);
        click(binding, 3);
        String code = Host.await(() -> gateway.code(PHONE));
        assertEquals("短信发送成功", dialog());
        stop((TimeButton) binding.findViewById(3));
        type(binding, R.id.message, R.id.code_text, code);
        click(binding, 4);
        deliver(binding, controller);
        assertResult(controller, 600, 90, NOT_DONE);
    }

    /**
     * ControllerActivity answers at once, without a post, a request without its bean, with a wrong
     * bean, or with no gateway host.
     */
    @Test
    public void theModuleAnswersAMissingOrWrongRequestAtOnce() {
        Host.login(PHONE, "abc123");
        assertResult(controller(1, 2, null), 200, 100, "充值参数为空");
        assertResult(controller(1, 2, API.getInstance().getMoneyMoreCharge("十元")), 200, 101, "amount参数错误");
        Conts.setServiceUrl("");
        assertResult(Host.start(new Intent(Host.app(), ControllerActivity.class).putExtra("type", 2)), 100, 99,
                "系统错误");
    }

    /** The details form (flag 7), started as ControllerActivity starts it: name, identity card, mobile number. */
    @Test
    public void theDetailsFormChecksNameIdCardAndMobile() {
        Host.login(PHONE, "abc123");
        Activity details = Host.start(new Intent(Host.app(), UserInfoActivity.class)
                .putExtra("data", API.getInstance().getMoneyMoreRegister()));
        click(details, 5);
        assertEquals("姓名输入错误", dialog());
        type(details, R.id.mdd_name_layout, R.id.name_text, "李明");
        click(details, 5);
        assertEquals("身份证号码输入错误", dialog());
        type(details, R.id.mdd_idcard_layout, R.id.name_text, "110101199001010012");
        type(details, R.id.mdd_mobile_layout, R.id.name_text, "1390000000");
        click(details, 5);
        assertEquals("手机号码输入错误", dialog());
    }

    /** The passwords form (flag 6): letters and digits mixed, pay and login passwords apart, both confirmed. */
    @Test
    public void thePasswordsMixLettersAndDigitsDifferAndAreConfirmed() {
        Host.login(PHONE, "abc123");
        Activity passwords = Host.start(new Intent(Host.app(), RegisterFirstActivity.class)
                .putExtra("user", new User()).putExtra("data", API.getInstance().getMoneyMoreRegister()));
        String[][] cases = {
            {"123456", "123456", "pay123456", "pay123456", "登录密码为6-20位数字加字母组合"},
            {"abc123", "abc124", "pay123456", "pay123456", "登录密码两次输入不一样"},
            {"abc123", "abc123", "payword", "payword", "支付密码为6-20位数字加字母组合"},
            {"abc123", "abc123", "abc123", "abc123", "支付密码不能和登录密码一样"},
            {"abc123", "abc123", "pay123456", "pay12345", "支付密码两次输入不一样"},
        };
        for (String[] c : cases) {
            passwords(passwords, c[0], c[1], c[2], c[3]);
            click(passwords, 1);
            assertEquals(c[4], dialog());
        }
        passwords(passwords, "abc123", "abc123", "pay123456", "pay123456");
        click(passwords, 1);
        assertEquals(RegisterFinishActivity.class.getName(),
                shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The last opening form: the captcha, the mobile number and the six-digit SMS code. */
    @Test
    public void theCodesFormChecksCaptchaMobileAndSmsCode() {
        Host.login(PHONE, "abc123");
        Activity codes = Host.start(new Intent(Host.app(), RegisterFinishActivity.class)
                .putExtra("user", new User()).putExtra("data", API.getInstance().getMoneyMoreRegister()));
        String captcha = Host.await(gateway::captcha);
        Host.await(() -> ((ImageView) codes.findViewById(1)).getDrawable());
        click(codes, 2);
        assertEquals("请输入图形验证码", dialog());
        Host.type(codes, R.id.input_image_code, captcha);
        Host.type(codes, R.id.mdd_mobile_edit, "12800000000");
        click(codes, 2);
        assertEquals("请输入正确的手机号码", dialog());
        Host.type(codes, R.id.mdd_mobile_edit, PHONE);
        Host.type(codes, R.id.mdd_msgcode_edit, "12345");
        click(codes, 6);
        assertEquals("请输入短信验证码", dialog());
    }

    /** The quick-pay form, before it sends the SMS code and before it pays: card, mobile number, code. */
    @Test
    public void theQuickPayFormChecksCardMobileAndSmsCode() {
        Host.login(PHONE, "abc123");
        User user = new User();
        user.setRid("1");
        user.setAmount("100.00");
        Activity recharge = Host.start(new Intent(Host.app(), RechargeActivity.class).putExtra("user", user)
                .putExtra("data", API.getInstance().getMoneyMoreCharge("100.00"))
                .putParcelableArrayListExtra("banklist",
                        new ArrayList<>(JsonUtil.parseBank("1,中国工商银行,ICBC"))));
        String[][] sends = {
            {"62220202", "", "请输入正确的银行卡号"},
            {"6222020200199887766", "", "请填写手机号码"},
            {"6222020200199887766", "1380000000", "手机号码不符合规范"},
        };
        for (String[] c : sends) {
            Host.type(recharge, R.id.cardno_edit, c[0]);
            type(recharge, R.id.mobile, R.id.name_text, c[1]);
            click(recharge, 3);
            assertEquals(c[2], dialog());
        }
        String[][] submits = {
            {"", "", "", "请输入银行卡号"},
            {"6222020200199887766", "", "", "请输入手机号码"},
            {"6222020200199887766", "1380000000", "", "请输入正确的手机号码"},
            {"6222020200199887766", PHONE, "12345", "请输入正确的短信验证码"},
        };
        for (String[] c : submits) {
            Host.type(recharge, R.id.cardno_edit, c[0]);
            type(recharge, R.id.mobile, R.id.name_text, c[1]);
            type(recharge, R.id.message, R.id.code_text, c[2]);
            click(recharge, 4);
            assertEquals(c[3], dialog());
        }
    }

    /** The card form, before it sends the SMS code and before it binds: branch, card, mobile number, code. */
    @Test
    public void theCardFormChecksBranchCardMobileAndSmsCode() {
        Host.login(PHONE, "abc123");
        User user = new User();
        user.setFlag(2);
        user.setBindType("1");
        user.setRealname("王建国");
        Activity binding = Host.start(new Intent(Host.app(), ThreeinoneActivity.class).putExtra("user", user)
                .putExtra("terndata", API.getInstance().getMoneyMoreThree()));
        Spinner cities = (Spinner) binding.findViewById(R.id.city_spinner);
        Host.await(() -> cities.getCount() > 0);
        Host.idle();
        String[][] sends = {
            {"6222", PHONE, "银行卡输入错误"},
            {"6222020200199887766", "1380000000", "手机号码输入错误"},
        };
        for (String[] c : sends) {
            type(binding, R.id.cardno, R.id.name_text, c[0]);
            type(binding, R.id.mobile, R.id.name_text, c[1]);
            click(binding, 3);
            assertEquals(c[2], dialog());
        }
        String[][] submits = {
            {"", "6222020200199887766", PHONE, "支行名称不可为空"},
            {"北京西单支行", "6222 0202", PHONE, "银行卡号输入错误"},
            {"北京西单支行", "6222020200199887766", "1380000000", "手机号码输入错误"},
            {"北京西单支行", "6222020200199887766", PHONE, "请输入手机验证码"},
        };
        for (String[] c : submits) {
            type(binding, R.id.branchbankname, R.id.name_text, c[0]);
            type(binding, R.id.cardno, R.id.name_text, c[1]);
            type(binding, R.id.mobile, R.id.name_text, c[2]);
            click(binding, 4);
            assertEquals(c[3], dialog());
        }
    }
}
