/*
 * Drives the account tab's money screens against the server that Host.server() sets up before each
 * test. Each test logs in or registers first, then reaches each screen through the account grid or
 * a direct intent. Views are read only after Host.await or Lists.await, because lists and fields
 * fill in after the launch call returns. The seeded user's figures, record counts and page sizes
 * are asserted as formatted text, so a change to the seed data, the page size or number formatting
 * shows up here. Screens, Lists and Host hold the shared navigation, list and waiting steps.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.telsabex.custom.AutoListView;
import com.telsabex.ui.AccountActivity;
import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.MoneyShowActivity;
import com.telsabex.ui.ReAndWiListActivity;
import com.telsabex.ui.TradingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Money at a glance and the money records from the account tab: account assets, the escrow
 * balance, transaction details by type and dates, and the recharge and withdrawal
 * records; a new user's empty ones, and the login gate on the way.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RecordsTest {
    /**
     * Every test gets its own Host.server() call and sets the first-open flag to false, so none
     * depends on what an earlier test logged in or created.
     */
    @Before
    public void seed() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    @Test
    public void theAssetsAddUpInvestmentsAndLoansAndTheEscrowHoldsTheBalance() {
        Host.login("13800000000", "abc123");
        Activity assets = Screens.fromGrid(1);
        // Reading the figures before the content view is shown could find them not yet filled in.
        Host.await(() -> assets.findViewById(R.id.account_content).isShown());
        // The total is three of the figures below added up: 25,000.00 + 5,000.00 + 16,917.26 =
        // 46,917.26. The 16,000.00 and the two larger sums are not part of it.
        assertEquals("46,917.26", Host.text(assets, R.id.account_total));
        assertEquals("25,000.00", Host.text(assets, R.id.account_yue));
        assertEquals("5,000.00", Host.text(assets, R.id.account_value));
        assertEquals("16,000.00", Host.text(assets, R.id.account_wait_money));
        assertEquals("16,917.26", Host.text(assets, R.id.account_wait_interest));
        assertEquals("70,000.00", Host.text(assets, R.id.account_stay_money));
        assertEquals("73,063.01", Host.text(assets, R.id.account_stay_interest));

        // For a user with an escrow account, the title bar button opens the escrow screen. In the
        // new-user test the same tap only shows a toast.
        assets.findViewById(R.id.title_bianji_ll).performClick();
        Activity escrow = Host.next();
        assertTrue(escrow instanceof MoneyShowActivity);
        Host.await(() -> escrow.findViewById(R.id.show_money_count).isShown());
        // The escrow total is the usable part plus the unusable part: 25,000.00 + 5,000.00 =
        // 30,000.00. The usable part equals the balance on the assets screen.
        assertEquals("30,000.00", Host.text(escrow, R.id.money_all));
        assertEquals("25,000.00", Host.text(escrow, R.id.use_money_all));
        assertEquals("5,000.00", Host.text(escrow, R.id.un_use_money_all));
    }

    @Test
    public void theLoginGateLeadsBackToTheAssets() {
        // There is no Host.login here, so grid entry 1 has to pass through the login screen first.
        Activity main = HomeTest.home();
        main.findViewById(R.id.my_linear).performClick();
        Host.idle();
        ((GridView) main.findViewById(R.id.Gride_user)).performItemClick(null, 1, 1);
        Activity login = Host.next();
        assertTrue(login instanceof LoginActivity);
        Host.type(login, R.id.username, "13800000000");
        Host.type(login, R.id.userpwd, "abc123");
        login.findViewById(R.id.onClick_login).performClick();
        // Waiting for login to finish means the second tap on main runs with the session in place;
        // tapping earlier could open login again.
        Host.await(login::isFinishing);
        ((GridView) main.findViewById(R.id.Gride_user)).performItemClick(null, 1, 1);
        // The same grid position now opens AccountActivity, so the gate applies only while logged
        // out.
        Activity assets = Host.next();
        assertTrue(assets instanceof AccountActivity);
        Host.await(() -> Host.text(assets, R.id.account_yue).equals("25,000.00"));
    }

    @Test
    public void aNewUserHasNoAssetsNoEscrowAndNoRecords() {
        // A freshly registered user has no escrow account, which is why the title button refuses
        // below.
        Host.register("13900000009", "abc123");
        Activity assets = Screens.fromGrid(1);
        Host.await(() -> assets.findViewById(R.id.account_content).isShown());
        assertEquals("0.00", Host.text(assets, R.id.account_total));
        assertEquals("0.00", Host.text(assets, R.id.account_stay_interest));
        assets.findViewById(R.id.title_bianji_ll).performClick();
        // The refusal is a toast, and assertNull checks that the tap started no activity.
        assertEquals("请先完成第三方账户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        // The details screen is opened directly by intent, because this part asserts an empty list
        // rather than navigation.
        Activity details = Host.start(new Intent(Host.app(), TradingsActivity.class));
        AutoListView list = (AutoListView) details.findViewById(R.id.tradings_listview);
        // With zero rows, the final footer text is the only sign that loading has ended, so a row
        // count alone could pass before the request returns.
        Host.await(() -> list.getAdapter() != null && Screens.footer(list).equals("没有更多了"));
        assertEquals(0, Lists.rows(list));
    }

    @Test
    public void transactionDetailsLoadMoreAndRefresh() {
        Host.login("13800000000", "abc123");
        // Grid position 2 opens the transaction details.
        Activity details = Screens.fromGrid(2);
        assertTrue(details instanceof TradingsActivity);
        AutoListView list = (AutoListView) details.findViewById(R.id.tradings_listview);
        // Pages hold ten rows: 10 after the first load and 20 after one scroll to the end. Row 11
        // is the second row of page two.
        Lists.await(list, 10);
        assertEquals("投标冻结：房易贷1606期", Lists.text(list, 0, R.id.tradings_item_tradeBak));
        assertTrue(Lists.text(list, 0, R.id.tradings_item_Time).startsWith("日期：2016.06.07"));
        Lists.scrollToEnd(list);
        Lists.await(list, 20);
        assertEquals("投资成功：企业抵押1605期", Lists.text(list, 11, R.id.tradings_item_tradeBak));
        // Pulling to refresh drops the second page and reloads the first, so the count goes back
        // to 10 and row 0 is the same record as before.
        Lists.pull(list);
        Lists.await(list, 10);
        assertEquals("投标冻结：房易贷1606期", Lists.text(list, 0, R.id.tradings_item_tradeBak));
    }

    /** Picks a type in the sheet and queries. */
    private static void query(Activity details, String type) {
        // This opens the type sheet. The type's label is then searched for anywhere in the latest
        // dialog's view tree, so it must match the shown text exactly.
        details.findViewById(R.id.tradings_ll).performClick();
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type).performClick();
        // The query uses whatever dates are in the fields at this moment, so callers set the dates
        // before calling this.
        details.findViewById(R.id.trading_search).performClick();
    }

    @Test
    public void eachTypeListsItsRecordsBetweenTheDates() {
        Host.login("13800000000", "abc123");
        Activity details = Screens.fromGrid(2);
        AutoListView list = (AutoListView) details.findViewById(R.id.tradings_listview);
        Lists.await(list, 10);
        // Narrowing the dates shrinks the default list from 10 rows to 8.
        Screens.pickDate(details, R.id.tradings_start, 2016, 6, 1);
        Screens.pickDate(details, R.id.tradings_end, 2016, 6, 7);
        details.findViewById(R.id.trading_search).performClick();
        Lists.await(list, 8);
        assertEquals("充值", Lists.text(list, 1, R.id.tradings_item_tradeBak));

        // In the same date range each type gives its own count: 2, then 5, then 0. The select
        // label shows the chosen type, and company rows are read through the tradings_comp_* views
        // instead of the default row views.
        query(details, "企业直投");
        Lists.await(list, 2);
        assertEquals("企业直投", Host.text(details, R.id.tradings_select));
        assertTrue(Lists.text(list, 0, R.id.tradings_comp_investAmount).contains("500"));
        assertTrue(Lists.text(list, 0, R.id.tradings_comp_time).startsWith("日期：2016.06.05"));
        query(details, "散户投资");
        Lists.await(list, 5);
        query(details, "我的借款");
        Lists.await(list, 0);

        // Only the start date moves here and the last chosen type stays selected, so the wider
        // range finds one record for it where the narrower one found none.
        Screens.pickDate(details, R.id.tradings_start, 2016, 5, 1);
        details.findViewById(R.id.trading_search).performClick();
        Lists.await(list, 1);
        assertTrue(Lists.text(list, 0, R.id.tradings_comp_investAmount).contains("50000"));
        // An end date before the start is refused with a toast, and the end field keeps its
        // previous value in its dashed form.
        Screens.pickDate(details, R.id.tradings_end, 2016, 2, 1);
        assertEquals("选择时间错误", ShadowToast.getTextOfLatestToast());
        assertEquals("2016-06-07", Host.text(details, R.id.tradings_end));
    }

    @Test
    public void rechargeRecordsPageToTheLastAndWithdrawalsKeepToTheDates() {
        Host.login("13800000000", "abc123");
        // Grid position 0 opens the recharge and withdrawal screen. Its title button opens the
        // records for whichever mode is selected, which is recharges until the withdrawal switch
        // is tapped.
        Activity money = Screens.fromGrid(0);
        money.findViewById(R.id.title_bianji_ll).performClick();
        Activity recharges = Host.show(Host.next());
        assertTrue(recharges instanceof ReAndWiListActivity);
        AutoListView list = (AutoListView) recharges.findViewById(R.id.trading_listview);
        // Recharges come ten per page. The scroll brings the total to 12, which is the last page,
        // so the footer changes to its no-more text.
        Lists.await(list, 10);
        // The time field begins with the day followed by a line break. Row 0 is a success and row
        // 5 a failure, so both statuses are rendered.
        assertTrue(Lists.text(list, 0, R.id.item_trading_time).startsWith("2016.06.07\n"));
        assertEquals("3344元", Lists.text(list, 0, R.id.item_trading_money));
        assertEquals("充值成功", Lists.text(list, 0, R.id.item_trading_statue));
        assertEquals("充值失败", Lists.text(list, 5, R.id.item_trading_statue));
        Lists.scrollToEnd(list);
        Lists.await(list, 12);
        assertEquals("没有更多了", Screens.footer(list));

        // The screen is switched to withdrawals before the title button is tapped again, so the
        // second list opens under the withdrawal title.
        money.findViewById(R.id.re_and_wi_wi).performClick();
        Host.idle();
        money.findViewById(R.id.title_bianji_ll).performClick();
        Activity withdrawals = Host.show(Host.next());
        assertEquals("提现记录", Host.text(withdrawals, R.id.title_name));
        AutoListView wlist = (AutoListView) withdrawals.findViewById(R.id.trading_listview);
        Lists.await(wlist, 3);
        assertEquals("提现失败", Lists.text(wlist, 1, R.id.item_trading_statue));
        // This screen's search button is R.id.search, not trading_search. A range holding one
        // withdrawal gives 1 row and a range with none gives 0, so the old rows are not kept.
        Screens.pickDate(withdrawals, R.id.trading_start, 2016, 5, 1);
        Screens.pickDate(withdrawals, R.id.trading_end, 2016, 5, 31);
        withdrawals.findViewById(R.id.search).performClick();
        Lists.await(wlist, 1);
        assertEquals("3000元", Lists.text(wlist, 0, R.id.item_trading_money));
        Screens.pickDate(withdrawals, R.id.trading_start, 2016, 7, 1);
        Screens.pickDate(withdrawals, R.id.trading_end, 2016, 7, 31);
        withdrawals.findViewById(R.id.search).performClick();
        Lists.await(wlist, 0);
    }
}
