package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.telsabex.custom.AutoListView;
import com.telsabex.ui.InvestmentActivity;
import com.telsabex.ui.LoanActivity;
import com.telsabex.ui.LoanInfoActivity;
import com.telsabex.ui.RepaymentPlanActivity;
import com.telsabex.ui.WebJSActivity;

import gateway.GatewayServer;

import jsBridge.BridgeWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Investments and loans from the account tab: my investments by kind and state, the
 * collection plan with each instalment's label, my loans by state, and the repayment
 * of an instalment through the gateway's form; a new user's empty lists.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InvestLoanTest {
    @Before
    public void seed() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    @Test
    public void myInvestmentsByKindAndStateOpenTheirProjects() {
        Host.login("13800000000", "abc123");
        // Grid index 5 opens the investments screen, as the next assertion checks; index 3, used
        // below, opens the loans screen.
        Activity investments = Screens.fromGrid(5);
        assertTrue(investments instanceof InvestmentActivity);
        AutoListView list = (AutoListView) investments.findViewById(R.id.investment_listview);
        // Waits for the default tab's first answer before any row is read, since the list is still
        // empty while the request is under way.
        Lists.await(list, 3);
        assertEquals("项目名称: 企业担保1605期", Lists.text(list, 0, R.id.investment_name));
        assertEquals("已还/总期数： 0/4", Lists.text(list, 0, R.id.investment_touzibili));
        // The plan button is hidden on this row but shown on the hkz tab's row in
        // eachInstalmentShowsItsState.
        assertEquals(View.GONE, Lists.row(list, 0).findViewById(R.id.list_item_jihua).getVisibility());

        // The rab_gerens switch changes the kind and keeps the state tab. Ten rows fill its first
        // page, scrolling to the end fetches an eleventh, and the footer then reports that there
        // is no more.
        investments.findViewById(R.id.rab_gerens).performClick();
        Lists.await(list, 10);
        Lists.scrollToEnd(list);
        Lists.await(list, 11);
        assertEquals("没有更多了", Screens.footer(list));
        // Pulling reloads from the first page, so the list drops back from 11 rows to 10 instead
        // of adding to them.
        Lists.pull(list);
        Lists.await(list, 10);

        // Still under the rab_gerens kind, the yjs tab holds two settled projects; the first has
        // all 3 of its 3 instalments repaid.
        investments.findViewById(R.id.yjs_text).performClick();
        Lists.await(list, 2);
        assertEquals("项目名称: 房易贷1604期", Lists.text(list, 0, R.id.investment_name));
        assertEquals("已还/总期数： 3/3", Lists.text(list, 0, R.id.investment_touzibili));
        // Tapping the row's body, not its plan button, opens the project page in WebJSActivity.
        // The loaded URL ends in loan id 107, and the uri header carries the same route without
        // the leading "#/".
        Lists.row(list, 0).findViewById(R.id.item_investment_ll).performClick();
        Activity page = Host.next();
        assertTrue(page instanceof WebJSActivity);
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals("https://m.lender.example/#/loanDetail/107", shadowOf(web).getLastLoadedUrl());
        assertEquals("loanDetail/107", shadowOf(web).getLastAdditionalHttpHeaders().get("uri"));
    }

    /** Opens the plan of row i and gives its instalments' labels. */
    private static List<String> plan(AutoListView list, int i) {
        // Taps the plan button of row i and takes the next started activity, which must be the
        // plan screen.
        Lists.row(list, i).findViewById(R.id.list_item_jihua).performClick();
        Activity plan = Host.next();
        assertTrue(plan instanceof RepaymentPlanActivity);
        AutoListView rows = (AutoListView) plan.findViewById(R.id.repay_plan_listview);
        // Waits for at least one row and reads the rows once, right after, so the labels hold only
        // the rows the plan list shows at that moment.
        Host.await(() -> Lists.rows(rows) > 0);
        List<String> labels = new ArrayList<>();
        for (int r = 0; r < Lists.rows(rows); r++) {
            labels.add(Lists.text(rows, r, R.id.list_item_finsardl));
        }
        return labels;
    }

    @Test
    public void eachInstalmentShowsItsState() {
        Host.login("13800000000", "abc123");
        Activity investments = Screens.fromGrid(5);
        AutoListView list = (AutoListView) investments.findViewById(R.id.investment_listview);
        Lists.await(list, 3);
        // Under the default kind, the hkz tab holds one project whose plan button shows; its
        // single instalment is not yet collected.
        investments.findViewById(R.id.hkz_text).performClick();
        Lists.await(list, 1);
        assertEquals(View.VISIBLE, Lists.row(list, 0).findViewById(R.id.list_item_jihua).getVisibility());
        assertEquals(List.of("未收款"), plan(list, 0));

        // The kind switch keeps the hkz state, under which this kind has no row, so the list is
        // awaited at zero rows before the next tab is chosen.
        investments.findViewById(R.id.rab_gerens).performClick();
        Lists.await(list, 0);
        investments.findViewById(R.id.yuqi_text).performClick();
        Lists.await(list, 1);
        assertEquals(List.of("逾期收款"), plan(list, 0));
        // Under this kind, the first settled project's instalments were collected early, on time
        // and late, one label per instalment. The second project's last two instalments were
        // transferred.
        investments.findViewById(R.id.yjs_text).performClick();
        Lists.await(list, 2);
        assertEquals(List.of("提前收款", "已收款", "延迟收款"), plan(list, 0));
        assertEquals(List.of("已收款", "已收款", "已转让", "已转让"), plan(list, 1));
    }

    @Test
    public void myLoansByStateOnlyOngoingOnesOfferRepayment() {
        Host.login("13800000000", "abc123");
        // Two ongoing loans fit on one page, so the footer already reports that there is no more.
        Activity loans = Screens.fromGrid(3);
        assertTrue(loans instanceof LoanActivity);
        AutoListView list = (AutoListView) loans.findViewById(R.id.loan_listview);
        Lists.await(list, 2);
        assertEquals("项目名称: 王先生房产抵押借款1605期", Lists.text(list, 0, R.id.loan_name));
        assertEquals("状态:复审通过，还款中", Lists.text(list, 0, R.id.loan_qixian));
        assertEquals("已还/总期数:1/3", Lists.text(list, 1, R.id.loan_qishu));
        assertEquals("还款", Lists.text(list, 1, R.id.loan_huankuan));
        assertEquals("没有更多了", Screens.footer(list));

        // the screen asks for the first page twice (onCreate, onResume): should the second answer
        // land under the next tab, the refresh there puts it right
        loans.findViewById(R.id.yhq_text).performClick();
        Lists.pull(list);
        // The wait checks both the row count and the first row's state, because the earlier tab's
        // two rows would pass a count alone.
        Host.await(() -> Lists.rows(list) == 2 && Lists.text(list, 0, R.id.loan_qixian).equals("状态:已完成"));
        assertEquals("已完成", Lists.text(list, 0, R.id.loan_huankuan));
        assertEquals("借款类型: 散标--信用标", Lists.text(list, 0, R.id.loan_leixing));
        assertEquals("借款类型: 散标--抵押标", Lists.text(list, 1, R.id.loan_leixing));
        // a completed row's view drawn again for an ongoing loan is its repay button once more
        View done = Lists.row(list, 0);
        loans.findViewById(R.id.fbz_text).performClick();
        Host.await(() -> Lists.rows(list) == 2 && Lists.text(list, 0, R.id.loan_huankuan).equals("还款"));
        // getView is called directly with the completed row's view passed as the view to reuse.
        // For the fbz tab's ongoing loan it must write 还款 again rather than keep 已完成.
        assertEquals("还款", Lists.text(Lists.adapter(list).getView(0, done, list), R.id.loan_huankuan));
    }

    /** From the loans to the repayment form of the older ongoing loan's next instalment. */
    private static Activity repaymentForm() {
        // Row 1 is the loan with 1 of 3 instalments repaid, so the instalment to pay next is
        // number 2.
        AutoListView list = (AutoListView) Screens.fromGrid(3).findViewById(R.id.loan_listview);
        Lists.await(list, 2);
        Lists.row(list, 1).findViewById(R.id.loan_huankuan).performClick();
        // The info screen fills its fields from the platform after it starts, so the test waits on
        // the instalment number before reading the other texts.
        Activity info = Host.show(Host.next());
        assertTrue(info instanceof LoanInfoActivity);
        Host.await(() -> Host.text(info, R.id.loan_info_qishu).equals("当前期数：2"));
        assertEquals("借款标号XY1603301", Host.text(info, R.id.loan_info_num));
        assertEquals("还款金额：¥200.0", Host.text(info, R.id.loan_info_jie));
        assertEquals("投资人序号：1-6", Host.text(info, R.id.loan_info_xuhao));
        // Confirming opens the gateway's form in WebJSActivity, and the info screen finishes
        // itself.
        info.findViewById(R.id.loan_info_finish).performClick();
        Activity form = Host.next();
        assertTrue(form instanceof WebJSActivity);
        assertTrue(info.isFinishing());
        return form;
    }

    /**
     * Calls the retuenMsg handler through the bridge. Its data field is itself a JSON string
     * holding ret and msg, which is why the Java literal escapes it twice. msg is spliced in
     * unescaped, so it must contain no quote or backslash.
     */
    private static void answer(Activity form, int ret, String msg) {
        ((BridgeWebView) form.findViewById(R.id.webView)).dispatch("retuenMsg",
                "{\"data\":\"{\\\"ret\\\":" + ret + ",\\\"msg\\\":\\\"" + msg + "\\\"}\"}", "");
    }

    @Test
    public void anInstalmentIsRepaidThroughTheGatewaysForm() {
        GatewayServer gateway = Host.gateway();
        Host.login("13800000000", "abc123");
        Activity form = repaymentForm();
        assertEquals("还款", Host.text(form, R.id.title_name));
        // The answer matches the gateway's transfer reply: one row per transfer in LoanList, plus
        // the ids of the record it keeps pending.
        JsonObject answer = Pages.submit(form);
        JsonObject transfer = answer.getAsJsonArray("LoanList").get(0).getAsJsonObject();
        assertEquals("m13800000000", transfer.get("OutMoneymoremore").getAsString());
        assertEquals("200.00", transfer.get("Amount").getAsString());
        String ids = answer.get("ids").getAsString();
        // transferEnter checks the pay password before the balance and removes the pending record
        // only once the transfer is carried out. The same ids can therefore be posted again after
        // this refusal.
        assertEquals("支付密码错误",
                Pages.post("/transfer/transferEnter.action", "ids", ids, "payPassword", "pay654321").get("Message")
                        .getAsString());
        // With the right password but nothing yet ordered carried out, the gateway answers
        // Pages.UNPAID and still keeps the record pending.
        assertEquals(Pages.UNPAID, Pages.post("/transfer/transferEnter.action", "ids", ids, "payPassword",
                "pay123456").get("Message").getAsString());

        // After carryOutNext, the next confirmation is carried out: the 200.00 moves from the
        // investor's balance to the borrower's, and Pages.answer hands the gateway's answer to the
        // form.
        gateway.carryOutNext();
        Pages.answer(form, Pages.post("/transfer/transferEnter.action", "ids", ids, "payPassword", "pay123456"));
        assertEquals("还款成功", ShadowToast.getTextOfLatestToast());
        // The form closes with result code 1. The loans list, opened again, shows row 1 at 2 of 3
        // instalments repaid.
        assertEquals(1, shadowOf(form).getResultCode());
        AutoListView list = (AutoListView) Screens.fromGrid(3).findViewById(R.id.loan_listview);
        Lists.await(list, 2);
        assertEquals("已还/总期数:2/3", Lists.text(list, 1, R.id.loan_qishu));
    }

    @Test
    public void anUnpaidRepaymentShowsTheGatewaysMessage() {
        Host.login("13800000000", "abc123");
        Activity form = repaymentForm();
        // A ret of -1 with a message is the unpaid case: the form shows that message as a toast,
        // finishes, and leaves its result code at 0.
        answer(form, -1, "余额不足");
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aNewUserHasNoInvestmentsNorLoans() {
        // A newly registered user has no rows. Each list therefore waits for its no-more footer,
        // because a row count of 0 would already hold before any answer arrives.
        Host.register("13900000008", "abc123");
        Activity investments = Screens.fromGrid(5);
        AutoListView list = (AutoListView) investments.findViewById(R.id.investment_listview);
        Host.await(() -> Screens.footer(list).equals("没有更多了"));
        assertEquals(0, Lists.rows(list));
        // The loans screen is started directly with an Intent on the app context instead of from
        // the grid.
        Activity loans = Host.start(new Intent(Host.app(), LoanActivity.class));
        AutoListView loanList = (AutoListView) loans.findViewById(R.id.loan_listview);
        Host.await(() -> Screens.footer(loanList).equals("没有更多了"));
        assertEquals(0, Lists.rows(loanList));
    }
}
