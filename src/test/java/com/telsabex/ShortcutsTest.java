/*
 * Checks the home screen's main grid, using the home activity opened before each test. The first
 * three entries start other activities, read back from Robolectric's queue of started activities;
 * the fourth turns the home pager in place. The supermarket and recommendation lists are then
 * opened, paged and refreshed, and the recommendation list is also switched between its tabs. Row
 * counts are awaited before any rows are read.
 */
package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.telsabex.custom.AutoListView;
import com.telsabex.ui.RecommendActivity;
import com.telsabex.ui.SupermarketActivity;
import com.telsabex.ui.WebJSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The home grid and the two lists it opens: the supermarket and the recommendations
 * with their three tabs, each refreshed and paged.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShortcutsTest {
    /**
     * Both fields are set in openHome for each test; grid is the home screen's main grid.
     */
    private Activity main;
    private GridView grid;

    @Before
    public void openHome() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
        main = HomeTest.home();
        grid = (GridView) main.findViewById(R.id.Gride_Main);
    }

    /**
     * Returns the intent the tap started and takes it off the queue, so each later tap sees only
     * its own intent.
     */
    private Intent tap(int position) {
        grid.performItemClick(null, position, position);
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    @Test
    public void theGridOpensItsFourPlaces() {
        assertEquals(SupermarketActivity.class.getName(), tap(0).getComponent().getClassName());
        assertEquals(RecommendActivity.class.getName(), tap(1).getComponent().getClassName());
        Intent introduction = tap(2);
        assertEquals(WebJSActivity.class.getName(), introduction.getComponent().getClassName());
        // The introduction entry opens WebJSActivity with a fromType of 11.
        assertEquals(11, introduction.getIntExtra("fromType", 0));

        // Position 3 starts nothing: it turns the home pager to page 1 and changes the home title.
        grid.performItemClick(null, 3, 3);
        Host.idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pageContainer)).getCurrentItem());
        assertEquals("金融超市", Host.text(main, R.id.home_title_name));
        AutoListView list = (AutoListView) main.findViewById(R.id.life_listview);
        Lists.await(list, 10);
        assertEquals("新手专享1606期", Lists.text(Lists.row(list, 0), R.id.life_name));
    }

    @Test
    public void theSupermarketListsEveryTypeAndPages() {
        grid.performItemClick(null, 0, 0);
        Activity market = Host.show(Host.next());
        AutoListView list = (AutoListView) market.findViewById(R.id.super_life_listview);
        Lists.await(list, 10);
        assertEquals("房易贷1606期", Lists.text(Lists.row(list, 1), R.id.super_re_biao_name));
        assertEquals("已满标", Lists.text(Lists.row(list, 4), R.id.super_re_biao_touzi));

        Lists.scrollToEnd(list);
        // Pages hold ten rows. The second page adds 7 for a total of 17 and is the last, so the
        // footer shows its no-more text; a refresh goes back to 10.
        Lists.await(list, 17);
        assertEquals("企业周转1606期", Lists.text(Lists.row(list, 12), R.id.super_re_biao_name));
        assertEquals("没有更多了", Screens.footer(list));

        Lists.pull(list);
        Lists.await(list, 10);
    }

    @Test
    public void recommendationsHaveThreeTabsThatPage() {
        grid.performItemClick(null, 1, 1);
        Activity recommend = Host.show(Host.next());
        AutoListView list = (AutoListView) recommend.findViewById(R.id.recommend_life_listview);
        Lists.await(list, 10);
        assertEquals("房易贷1606期", Lists.text(Lists.row(list, 0), R.id.super_re_biao_name));
        Lists.scrollToEnd(list);
        Lists.await(list, 12);
        assertEquals("没有更多了", Screens.footer(list));
        Lists.pull(list);
        Lists.await(list, 10);

        // Holding the old adapter lets the wait detect when the tab swaps in a new one; only then
        // are the empty tab's zero rows read.
        ListAdapter fang = Lists.adapter(list);
        recommend.findViewById(R.id.recom_yishu_text).performClick();
        Host.await(() -> Lists.adapter(list) != fang);
        assertEquals(0, Lists.rows(list));

        recommend.findViewById(R.id.recom_danbao_text).performClick();
        Lists.await(list, 2);
        assertEquals("已流标", Lists.text(Lists.row(list, 0), R.id.super_re_biao_touzi));
        View guaranteed = Lists.row(list, 1);
        assertEquals("企业担保1605期", Lists.text(guaranteed, R.id.super_re_biao_name));
        // The guaranteed row shows its lock view. Tapping its invest button opens WebJSActivity
        // with that row's orid and a fromType of 0.
        assertEquals(View.VISIBLE, guaranteed.findViewById(R.id.super_re_suo).getVisibility());
        guaranteed.findViewById(R.id.super_re_biao_touzi).performClick();
        Intent page = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(WebJSActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("203", page.getStringExtra("orid"));
        assertEquals(0, page.getIntExtra("fromType", -1));
    }
}
