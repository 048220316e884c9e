/*
 * Drives the home screen's product tab against the local lender server. Each test starts a fresh
 * server and home screen, taps the tab and waits for the list's first 10 rows before asserting
 * anything. The row and footer helpers read text from the views the list adapter builds, so the
 * checks see what is actually rendered. The filter helper opens the title's popup, taps one kind
 * and runs the main looper. The calling test then waits for the row count that kind's list should
 * reach.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telsabex.custom.AutoListView;
import com.telsabex.ui.WebJSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The product tab from the start: the personal-loan list refreshed and paged to its last
 * page, each project state's button, the filter's five lists, and a row's page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProductsTest {
    /**
     * The home activity, kept so the tab, the title's filter icon and its popup can be reached
     * from every test.
     */
    private Activity main;
    /**
     * The product list that all helpers read. A filter change gives it a new adapter, so the
     * helpers look the adapter up on each call instead of holding one.
     */
    private AutoListView list;

    @Before
    public void openProducts() {
        Host.server();
        // Set before HomeTest.home() so the flag is already in place when the home screen starts.
        Config.setFirstOpenSoftWare(false);
        main = HomeTest.home();
        main.findViewById(R.id.life_linear).performClick();
        list = (AutoListView) main.findViewById(R.id.life_listview);
        // Waits for the first page of 10 rows. The paging test relies on this count as its
        // starting point: scrolling turns 10 rows into 12.
        Lists.await(list, 10);
    }

    /**
     * Text of a visible row's action button. The label depends on the row's project state.
     */
    private String button(int row) {
        return Lists.text(Lists.row(list, row), R.id.life_type_touzi);
    }

    private String footer() {
        // The footer is the adapter's last view, at getCount() - 1, after the data rows. It is
        // built with no convertView, so its text shows the adapter's current paging state.
        return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
    }

    /** Picks a kind in the title's filter popup. */
    private void filter(int kind) {
        main.findViewById(R.id.home_title_more).performClick();
        // The latest popup the app's shadow recorded is the one the title click just opened, so
        // this lookup must come right after that click.
        shadowOf(Host.app()).getLatestPopupWindow().getContentView().findViewById(kind).performClick();
        // Runs the work the click posted, so the new kind's request is under way before the caller
        // waits for rows.
        Host.idle();

    }

    @Test
    public void theListRefreshesAndLoadsMoreUpToTheLastPage() {
        // Before paging, the footer offers more rows. After the scroll, 10 rows become 12 and the
        // footer marks the last page, so the second page holds 2 rows.
        assertEquals("加载更多", footer());
        Lists.scrollToEnd(list);
        Lists.await(list, 12);
        assertEquals("房易贷1602期", Lists.text(Lists.row(list, 11), R.id.life_name));
        assertEquals("没有更多了", footer());
        // A pull refresh drops back to the first page: the count returns to 10 and row 0 is the
        // first product again.
        Lists.pull(list);
        Lists.await(list, 10);
        assertEquals("新手专享1606期", Lists.text(Lists.row(list, 0), R.id.life_name));
    }

    @Test
    public void eachProjectStateHasItsButton() {
        assertEquals("立即投标", button(0));
        // Rows 0 to 6 cover the fixture's states. Row 0 is open and shows its rate, row 1 shows
        // the lock icon, rows 2 and 3 read 已流标, rows 4 and 5 read 已满标 and row 6 reads 已完成.
        assertEquals("25%", Lists.text(Lists.row(list, 0), R.id.life_value));
        assertEquals(View.VISIBLE, Lists.row(list, 1).findViewById(R.id.life_im_suo).getVisibility());
        View expired = Lists.row(list, 2).findViewById(R.id.life_type_touzi);
        assertEquals("已流标", ((TextView) expired).getText().toString());
        // A 已流标 button is disabled. The next check reuses this same view for row 0, which shows
        // that the adapter sets the enabled state again on each bind.
        assertFalse(expired.isEnabled());
        // the expired row's view drawn again for the open project lets it be invested in
        assertTrue(Lists.adapter(list).getView(0, Lists.row(list, 2), list).findViewById(R.id.life_type_touzi)
                .isEnabled());
        assertEquals("已流标", button(3));
        assertEquals("已满标", button(4));
        assertEquals("已满标", button(5));
        assertEquals("已完成", button(6));
    }

    @Test
    public void theFilterPicksEachKindOfList() {
        // Each kind loads its own list: 5 rows for qi, 10 then 12 for fang, none for yi, 3 for
        // zhuan, and the first page again for san.
        filter(R.id.pop_tag_ll_qi);
        Lists.await(list, 5);
        assertEquals("企业周转1606期", Lists.text(Lists.row(list, 0), R.id.life_name));

        filter(R.id.pop_tag_ll_fang);
        Lists.await(list, 10);
        // The fang kind's rows use a different layout, so their name is read from
        // super_re_biao_name instead of life_name.
        assertEquals("房易贷1606期", Lists.text(Lists.row(list, 0), R.id.super_re_biao_name));
        Lists.scrollToEnd(list);
        Lists.await(list, 12);
        assertEquals("企业周转1603期", Lists.text(Lists.row(list, 11), R.id.super_re_biao_name));
        assertEquals("没有更多了", footer());

        // An empty list can't be awaited by its row count. The fang adapter is kept, and the wait
        // is for the adapter to be replaced.
        ListAdapter fang = Lists.adapter(list);
        filter(R.id.pop_tag_ll_yi);
        Host.await(() -> Lists.adapter(list) != fang);
        // Even with no rows, the footer still reports the last page.
        assertEquals(0, Lists.rows(list));
        assertEquals("没有更多了", footer());

        filter(R.id.pop_tag_ll_zhuan);
        Lists.await(list, 3);
        // Transfer rows have their own button labels: 转让中, 已转让 and 转让失败 for rows 0 to 2.
        assertEquals("房易贷1605期-转让", Lists.text(Lists.row(list, 0), R.id.life_name));
        assertEquals("转让中", button(0));
        assertEquals("已转让", button(1));
        assertEquals("转让失败", button(2));

        filter(R.id.pop_tag_ll_san);
        Lists.await(list, 10);
        assertEquals("新手专享1606期", Lists.text(Lists.row(list, 0), R.id.life_name));
    }

    @Test
    public void aRowOpensItsProjectOrTransferPage() {
        // Row 1's button starts the project page. The row's id goes in as orid, and fromType is 0
        // for a project.
        Lists.row(list, 1).findViewById(R.id.life_type_touzi).performClick();
        Intent project = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(WebJSActivity.class.getName(), project.getComponent().getClassName());
        assertEquals("102", project.getStringExtra("orid"));
        assertEquals(0, project.getIntExtra("fromType", -1));

        filter(R.id.pop_tag_ll_zhuan);
        Lists.await(list, 3);
        Lists.row(list, 0).findViewById(R.id.life_type_touzi).performClick();
        // For a transfer, the started page is brought up so its WebView can be read. It loads a
        // transferDetail URL, but its uri header says loanDetail.
        Activity page = Host.next();
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals("https://m.lender.example/#/transferDetail/301", shadowOf(web).getLastLoadedUrl());
        assertEquals("loanDetail/301", shadowOf(web).getLastAdditionalHttpHeaders().get("uri"));
        assertTrue(page instanceof WebJSActivity);
    }
}
