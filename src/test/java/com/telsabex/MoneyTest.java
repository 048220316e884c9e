/*
 * Drives the recharge, withdrawal and bank-card screens against the seeded server after a login in
 * setup. Client checks are read from the toast that each tap leaves. Accepted requests start a
 * WebJSActivity whose fromType extra tells the flows apart, and the Pages helpers read the form it
 * posts, submit it, or feed it the gateway's answer code and text. Amounts move from the recharge
 * and withdrawal screen, through the card list or the typed-card screen, to the gateway form, with
 * the fee dialog in between when the amount is above the free amount. Outcomes are checked by
 * toast, by result code and by whether a screen finishes.
 */
package com.telsabex;

import static com.telsabex.ProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telsabex.ui.RechargeAndWithdrawalsActivity;
import com.telsabex.ui.ThreeOneActivity;
import com.telsabex.ui.WebJSActivity;
import com.telsabex.ui.WithdrawalsActivity;

import lender.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Money through the gateway's forms: recharge, the withdrawal's start, withdrawing to
 * a saved card or a typed one, and the bank cards. The seeded user has 25,000.00
 * to use, 20,000.00 of it free of the withdrawal fee, and two cards.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoneyTest {
    /**
     * Kept for its address, which is compared with the app's image base, and for reset, which ends
     * the session partway through a test.
     */
    private PlatformServer server;

    @Before
    public void seed() {
        server = Host.server();
        Config.setFirstOpenSoftWare(false);
        Host.login("13800000000", "abc123");
    }

    /** The recharge and withdrawal screen as the account grid opens it, on one of its tabs. */
    private static Activity money(boolean withdraw) {
        Activity money = Host.start(new Intent(Host.app(), RechargeAndWithdrawalsActivity.class));
        if (withdraw) {
            money.findViewById(R.id.re_and_wi_wi).performClick();
        }
        // The balance sits in a different view on each tab.
        int balance = withdraw ? R.id.txye : R.id.cxye;
        // Waiting for the balance text also waits for the account data to load.
        Host.await(() -> Host.text(money, balance).equals("账户余额:25,000.00"));
        return money;
    }

    private static String tap(Activity activity, int id) {
        // Returns what ProfileTest.toast gives for the click; the tests compare it with the
        // expected toast text.
        return toast(() -> activity.findViewById(id).performClick());
    }

    /** The gateway page that the app opened last, with its form. */
    private static Activity gatewayPage(int fromType) {
        Activity page = Host.next();
        assertTrue(page instanceof WebJSActivity);
        // fromType tells the flows apart in these tests: 4 for recharge, 5 for withdrawal, 3 for
        // card binding.
        assertEquals(fromType, page.getIntent().getIntExtra("fromType", 0));
        return page;
    }

    @Test
    public void aRechargeOpensTheGatewaysFormAndShowsItsAnswer() {
        Activity money = money(false);
        assertEquals("请输入充值金额", tap(money, R.id.onClick_cz));
        Host.type(money, R.id.czje, "2");
        // "2" is turned down with the minimum-amount message.
        assertEquals("充值金额最低2.0元以上", tap(money, R.id.onClick_cz));
        Host.type(money, R.id.czje, "100.456");
        // The field keeps two decimals by cutting, not rounding: "100.456" becomes "100.45".
        assertEquals("100.45", Host.text(money, R.id.czje));
        money.findViewById(R.id.onClick_cz).performClick();

        Activity page = gatewayPage(4);
        assertEquals("充值", Host.text(page, R.id.title_name));
        String form = Pages.form(page);
        assertTrue(form.contains("action=\"https://recharge.moneymoremore.com/recharge/recharge.action\""));
        assertEquals("100.45", Pages.field(form, "Amount"));
        assertEquals("m13800000000", Pages.field(form, "RechargeMoneymoremore"));
        assertTrue(Pages.field(form, "OrderNo").startsWith("p2016"));
        // Answer code 0 shows the answer text as a toast and finishes the page; the same intent is
        // started again below to try code 1.
        Pages.answer(page, 0, Pages.UNPAID);
        assertEquals(Pages.UNPAID, ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());

        page = Host.start(page.getIntent());
        Pages.answer(page, 1, "充值成功");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWithdrawalWithinTheFreeAmountGoesOnToTheCards() {
        Activity money = money(true);
        Host.type(money, R.id.txjes, "100");
        // 100 is within the free 20,000.00, so there is no fee dialog: the card list starts at
        // once, carrying the amount and normal set to true.
        money.findViewById(R.id.onClick_tx_select).performClick();
        Intent cards = Host.await(() -> shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(ThreeOneActivity.class.getName(), cards.getComponent().getClassName());
        assertEquals("100", cards.getStringExtra("data"));
        assertTrue(cards.getBooleanExtra("normal", false));
    }

    @Test
    public void aWithdrawalIsCheckedHereThenAtThePlatform() {
        Activity money = money(true);
        // Checks run in this order: empty, below the minimum ("1" fails), then above the 25,000.00
        // balance (25000.01 fails).
        assertEquals("请输入提现金额", tap(money, R.id.onClick_tx_input));
        Host.type(money, R.id.txjes, "1");
        assertEquals("提现金额1元以上", tap(money, R.id.onClick_tx_input));
        Host.type(money, R.id.txjes, "25000.01");
        assertEquals("余额不足", tap(money, R.id.onClick_tx_input));
        // "20000.999" is cut to 20000.99, which passes the balance check but exceeds the free
        // 20,000.00 by 0.99, so the fee dialog comes up.
        Host.type(money, R.id.txjes, "20000.999");
        assertEquals("20000.99", Host.text(money, R.id.txjes));

        // above the free amount: the fee is to be accepted first
        money.findViewById(R.id.onClick_tx_input).performClick();
        Dialog dialog = Host.await(() -> ShadowDialog.getLatestDialog());
        Host.await(dialog::isShowing);
        assertEquals("本次提现超出免费提现额度20000.00元，超出部分将收取0.5%的手续费",
                ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
        // Accepting the fee starts the typed-card screen with the amount and closes the dialog.
        dialog.findViewById(R.id.dialog_ok).performClick();
        Intent typed = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(WithdrawalsActivity.class.getName(), typed.getComponent().getClassName());
        assertEquals("20000.99", typed.getStringExtra("data"));
        assertFalse(dialog.isShowing());

        // any other answer is shown as it is: here the session has ended at the platform
        server.reset();
        // After the reset, the platform's answer is shown as a toast and no screen starts.
        assertEquals("登录已失效，请重新登录", tap(money, R.id.onClick_tx_input));
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void theCardsAreListedAndANewOneIsBoundAtTheGateway() {
        Activity cards = Host.start(new Intent(Host.app(), ThreeOneActivity.class));
        ListView list = (ListView) cards.findViewById(R.id.list_card);
        // Three items: the two seeded cards, with the footer at position 2.
        Host.await(() -> list.getAdapter().getCount() == 3);
        TextView bank = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_bank_name);
        assertEquals("招商银行", bank.getText().toString());
        // Only the last four digits of the card are shown.
        assertEquals("  ****  ****  ****  5678", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.item_bank_code)).getText().toString());
        // Loading the cards also sets the app's url to the server's bank image path.
        assertEquals(server.url() + "/images/banks/", Host.app().url);

        // the footer opens the binding form once it has come
        Intent bind = Host.await(() -> {
            list.getAdapter().getView(2, null, list).performClick();
            return shadowOf(Host.app()).getNextStartedActivity();
        });
        Activity page = Host.start(bind);
        assertEquals(3, bind.getIntExtra("fromType", 0));
        assertEquals("银行卡绑定", Host.text(page, R.id.title_name));
        String form = Pages.form(page);
        assertTrue(form.contains("action=\"https://register.moneymoremore.com/threeinone/threeinone.action\""));
        assertEquals("m13800000000", Pages.field(form, "MoneymoremoreId"));
        Pages.answer(page, 0, Pages.UNPAID);
        assertEquals(Pages.UNPAID, ShadowToast.getTextOfLatestToast());
        // A failed binding leaves result code 0; a successful one below sets 1 and finishes the
        // page.
        assertEquals(0, shadowOf(page).getResultCode());

        page = Host.start(bind);
        Pages.answer(page, 1, "绑卡成功");
        assertEquals("绑卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewUserHasNoCards() {
        Host.app().logout();
        // A newly registered user, who has no cards stored on the server.
        Host.register("13900000008", "abc123");
        Activity cards = Host.start(new Intent(Host.app(), ThreeOneActivity.class));
        ListView list = (ListView) cards.findViewById(R.id.list_card);
        // The url is set once the card request has returned, so the count is read only after that.
        Host.await(() -> Host.app().url != null);
        // Only the footer row remains.
        assertEquals(1, list.getAdapter().getCount());
    }

    /** ThreeOneActivity as the withdrawal tab opens it for this amount, once the cards are in. */
    private static ListView cardsFor(String amount) {
        Activity cards = Host.start(new Intent(Host.app(), ThreeOneActivity.class).putExtra("normal", true)
                .putExtra("data", amount));
        ListView list = (ListView) cards.findViewById(R.id.list_card);
        Host.await(() -> list.getAdapter().getCount() == 3);
        return list;
    }

    @Test
    public void aWithdrawalToASavedCardOpensTheGatewaysForm() {
        Host.gateway();
        ListView list = cardsFor("100");
        // Taps the first saved card; the amount "100" reaches the form as "100.00".
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity page = gatewayPage(5);
        assertEquals("提现", Host.text(page, R.id.title_name));
        String form = Pages.form(page);
        assertTrue(form.contains("action=\"https://www.moneymoremore.com/withdraw/withdraw.action\""));
        assertEquals("100.00", Pages.field(form, "Amount"));
        assertEquals("1", Pages.field(form, "BankCode"));
        // the gateway opens the encrypted card number and knows the bank
        JsonObject withdrawal = Pages.submit(page);
        assertEquals("6222 **** **** 3445", withdrawal.get("CardNo").getAsString());
        assertEquals("中国工商银行", withdrawal.get("BankName").getAsString());
        assertEquals("320100", Pages.field(form, "City"));
        // Within the free amount, the form carries no fee field.
        assertNull(Pages.field(form, "FeeQuota"));
        // The card list screen is finishing once the gateway page has opened.
        assertTrue(((Activity) list.getContext()).isFinishing());

        Pages.answer(page, 1, "提现成功");
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // A withdrawal's result codes differ from binding's: 100 on success and 200 on failure.
        assertEquals(100, shadowOf(page).getResultCode());
        page = Host.start(page.getIntent());
        Pages.answer(page, 0, Pages.UNPAID);
        assertEquals(Pages.UNPAID, ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(page).getResultCode());
    }

    @Test
    public void aWithdrawalAboveTheFreeAmountGoesOnOnceTheFeeIsAccepted() {
        // 21000 is 1,000.00 above the free 20,000.00; at 0.5% that gives the 5.00 fee the form
        // carries.
        ListView list = cardsFor("21000");
        // Taps the second saved card, which opens the fee dialog.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // declining the fee leaves the card free to be tapped again
        Pages.press("取消提现");
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Host.await(() -> ShadowDialog.getLatestDialog().isShowing());
        // Accepting the fee opens the withdrawal form.
        Pages.press("继续提现");
        String form = Pages.form(gatewayPage(5));
        assertEquals("21000.00", Pages.field(form, "Amount"));
        assertEquals("5.00", Pages.field(form, "FeeQuota"));
        assertEquals("100", Pages.field(form, "Remark3"));
        assertEquals("7", Pages.field(form, "BankCode"));
    }

    @Test
    public void aWithdrawalToATypedCardTakesThePickedBankAndPlace() {
        Host.gateway();
        Activity typed = Host.start(new Intent(Host.app(), WithdrawalsActivity.class).putExtra("normal", true)
                .putExtra("data", "100"));
        // Before any pick, the screen shows a default bank, province and city.
        assertEquals("中国工商银行", Host.text(typed, R.id.khh));
        assertEquals("江苏省", Host.text(typed, R.id.khs));
        assertEquals("南京市", Host.text(typed, R.id.khshi));
        pick(typed, R.id.linear_khh, 5);
        pick(typed, R.id.linear_khs, 1);
        // Picking a province clears the city, so sending is stopped until a city is picked.
        assertEquals("", Host.text(typed, R.id.khshi));
        assertEquals("请选择城市", tap(typed, R.id.onClick_tx));
        pick(typed, R.id.linear_khshi, 1);
        assertEquals("招商银行", Host.text(typed, R.id.khh));
        assertEquals("浙江省", Host.text(typed, R.id.khs));
        assertEquals("宁波市", Host.text(typed, R.id.khshi));

        assertEquals("请输入卡号", tap(typed, R.id.onClick_tx));
        // 15 digits fail the 16 to 19 length check.
        Host.type(typed, R.id.txkh, "622588021234567");
        assertEquals("银行卡的长度在16~19之间", tap(typed, R.id.onClick_tx));
        // With its spaces this is 18 characters, so it passes the length check and fails the
        // format check.
        Host.type(typed, R.id.txkh, "6225 8802 1234 567");
        assertEquals("银行卡格式不正确", tap(typed, R.id.onClick_tx));
        // 16 digits with no spaces are accepted.
        Host.type(typed, R.id.txkh, "6225880212345678");
        typed.findViewById(R.id.onClick_tx).performClick();

        Activity page = gatewayPage(5);
        String form = Pages.form(page);
        assertEquals("6225 **** **** 5678", Pages.submit(page).get("CardNo").getAsString());
        // The picked bank, province and city reach the form as codes.
        assertEquals("7", Pages.field(form, "BankCode"));
        assertEquals("330000", Pages.field(form, "Province"));
        assertEquals("330200", Pages.field(form, "City"));
        assertEquals("100.00", Pages.field(form, "Amount"));
        // The typed-card screen finishes once the gateway page opens.
        assertTrue(typed.isFinishing());
    }

    /** Opens a picker and picks its row. */
    private static void pick(Activity activity, int picker, int row) {
        activity.findViewById(picker).performClick();
        // Each picker shows its choices as a ListView in a popup window; the row is picked by its
        // position, with no view passed.
        ListView list = (ListView) shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, row, row);
        Host.idle();
    }
}
