package com.telsabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.telsabex.custom.Gallery3D;
import com.telsabex.ui.WebActivity;
import com.telsabex.ui.WebJSActivity;

import lender.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Map;

/**
 * The home tab from the start: banners, rolling notices and the featured project, the retry
 * after a failure, a banner's link, a notice's page and the featured project's page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeTest {
    private PlatformServer server;

    @Before
    public void seed() {
        server = Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    /**
     * The main screen as the launcher opens it, once the home tab is filled. The banners' autoplay
     * is stopped: its fling reposts itself until the clock moves, which Robolectric's clock does
     * not do while the looper runs those posts, so the looper would never get idle again.
     */
    static Activity home() {
        // The launcher activity is not the main screen. The first next starts the screen it opens,
        // and the second next starts the main screen that this screen opens.
        Host.launch();
        Host.next();
        Activity main = Host.next();
        // The wait ends only when all three parts have left their placeholder state: the featured
        // name no longer shows its default title, main_viewgroup has children, and the notice
        // switcher no longer shows its empty text.
        Host.await(() -> !Host.text(main, R.id.main_biao_name).equals("推荐项目")
                && ((LinearLayout) main.findViewById(R.id.main_viewgroup)).getChildCount() > 0
                && !((TextView) ((TextSwitcher) main.findViewById(R.id.rollview)).getCurrentView()).getText()
                        .toString().equals("暂无公告"));
        ((Gallery3D) main.findViewById(R.id.gallery_main)).autoStop();
        return main;
    }

    @Test
    public void theDashboardShowsBannersNoticesAndTheFeaturedProject() {
        Activity main = Host.show(home());
        // The seeded data gives three children in main_viewgroup.
        assertEquals(3, ((LinearLayout) main.findViewById(R.id.main_viewgroup)).getChildCount());
        assertEquals("端午节假期充值提现安排的公告",
                ((TextView) ((TextSwitcher) main.findViewById(R.id.rollview)).getCurrentView()).getText().toString());
        assertEquals("新手专享1606期", Host.text(main, R.id.main_biao_name));
        assertEquals("12.5%", Host.text(main, R.id.main_biao_shouyi));
        assertEquals("30天项目期限", Host.text(main, R.id.main_biao_oneTwo));
        assertEquals("￥25000/￥100000", Host.text(main, R.id.main_biao_num_nums));
        // 25 matches the amounts shown above: 25000 of 100000 is 25 percent.
        assertEquals(25, ((ProgressBar) main.findViewById(R.id.main_biao_progress)).getProgress());
        assertEquals(View.GONE, main.findViewById(R.id.main_biao_suo).getVisibility());
    }

    @Test
    public void retryAfterAFailureLoadsTheDashboard() {
        // The outage is switched on before launch, so the first load fails and main_home_fail is
        // shown, which the await waits for.
        server.outage(true);
        Host.launch();
        Host.next();
        Activity main = Host.next();
        View fail = main.findViewById(R.id.main_home_fail);
        Host.await(fail::isShown);
        server.outage(false);
        // With the outage off, the retry loads the tab, hides the fail view and shows the scroll
        // view.
        fail.findViewById(R.id.datafail_button).performClick();
        Host.await(() -> !Host.text(main, R.id.main_biao_name).equals("推荐项目"));
        assertEquals(View.GONE, fail.getVisibility());
        assertTrue(main.findViewById(R.id.main_view_scroll).isShown());
    }

    @Test
    public void aBannerOpensItsLinkUnlessItHasNone() {
        Activity main = home();
        Gallery gallery = (Gallery) main.findViewById(R.id.gallery_main);
        // The banner first selected has a link, so its click starts an ACTION_VIEW intent with
        // that link as data.
        gallery.getSelectedView().findViewById(R.id.imgView).performClick();
        Intent browser = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://m.lender.example/#/activity/newcomer", browser.getDataString());

        // The idle lets the new selection settle before getSelectedView. This second banner has no
        // link, so its click starts nothing.
        gallery.setSelection(1);
        Host.idle();
        gallery.getSelectedView().findViewById(R.id.imgView).performClick();
        assertNull(shadowOf(Host.app()).getNextStartedActivity());
    }

    @Test
    public void aNoticeOpensWithItsHtml() {
        Activity main = home();
        ((TextSwitcher) main.findViewById(R.id.rollview)).getCurrentView().performClick();
        // The notice opens WebActivity, which loads the notice's HTML as data with a base URL
        // rather than loading a URL.
        Activity page = Host.show(Host.next());
        assertTrue(page instanceof WebActivity);
        assertEquals("公告信息", Host.text(page, R.id.title_name));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("6月9日至11日充值照常到账"));
    }

    @Test
    public void investOpensTheFeaturedProjectsPageWithSignedHeaders() {
        // The login comes before home so that the user has a token to send as a header.
        Host.login("13800000000", "abc123");
        Activity main = home();
        main.findViewById(R.id.main_biao_touzi).performClick();
        Activity page = Host.next();
        assertTrue(page instanceof WebJSActivity);
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals("https://m.lender.example/#/loanDetail/101", shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // The "uri" header equals the part of the loaded URL after "#/", here loanDetail/101.
        assertEquals("loanDetail/101", headers.get("uri"));
        assertEquals(Host.app().getUserBean().getToken(), headers.get("token"));
        assertTrue(headers.get("User-Agent").endsWith("_exampleAPP"));
        // The Toe header is checked only for its length, 32 characters.
        assertEquals(32, headers.get("Toe").length());
    }
}
