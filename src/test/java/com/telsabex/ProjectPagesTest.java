/*
 * Opens WebJSActivity with a fromType and an id, then checks the URL and headers its WebView
 * loads. The H5 side is played through Pages: call sends a bridge request such as userstatus,
 * answer reports an investment or form result, and form and field read the escrow form the page
 * builds. fromType picks the page: 0 a project, 1 a transfer, 2 the fund statistics, 4 a gateway
 * form. The introduction is instead opened from the home grid for a result, so its result code can
 * be handed back to the main screen.
 */
package com.telsabex;

import static com.telsabex.ProfileTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.GridView;

import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.NameAuthActivity;
import com.telsabex.ui.RegisterActivity;
import com.telsabex.ui.WebJSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The H5 pages of WebJSActivity: a project or a transfer with the bridge's login, real-name and
 * escrow requests and the investment's answer, the fund statistics, a gateway alert
 * that leads to the browser and the introduction with its register and close buttons.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProjectPagesTest {
    @Before
    public void seed() {
        Host.server();
        Config.setFirstOpenSoftWare(false);
    }

    /**
     * orid names the project or transfer. The statistics page passes null, and its uri header then
     * reads loanDetail/null.
     */
    private static Activity page(int fromType, String id) {
        return Host.start(new Intent(Host.app(), WebJSActivity.class).putExtra("fromType", fromType)
                .putExtra("orid", id));
    }

    private static String lastUrl(Activity page) {
        return shadowOf((WebView) Pages.web(page)).getLastLoadedUrl();
    }

    private static String started() {
        // Takes the next activity started anywhere in the app and removes it from the queue, so
        // each bridge request is checked on its own.
        return shadowOf(Host.app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aProjectAsksForLoginRealNameOrEscrowAndReportsTheInvestment() {
        // a user with a real name and no escrow account yet
        Host.login("13800000003", "abc123");
        Activity page = page(0, "101");
        assertEquals("https://m.lender.example/#/loanDetail/101", lastUrl(page));
        Map<String, String> headers = shadowOf((WebView) Pages.web(page)).getLastAdditionalHttpHeaders();
        assertEquals("loanDetail/101", headers.get("uri"));
        // The token header carries the signed-in user's token.
        assertEquals(Host.app().getUserBean().getToken(), headers.get("token"));

        // Status 0 starts login, and status 1 starts real-name authentication for this user.
        Pages.call(page, "userstatus", "{\"status\":0}");
        assertEquals(LoginActivity.class.getName(), started());
        Pages.call(page, "userstatus", "{\"status\":1}");
        assertEquals(NameAuthActivity.class.getName(), started());

        // Status 2 builds the escrow registration form with the user's real name and retitles the
        // page. Host.await is used here for its value: the form, once it exists.
        Pages.call(page, "userstatus", "{\"status\":2}");
        String form = Host.await(() -> Pages.form(page));
        assertTrue(form.contains("action=\"https://register.moneymoremore.com/register/register.action\""));
        assertEquals("赵敏", Pages.field(form, "RealName"));
        assertEquals("三方托管授权", Host.text(page, R.id.title_name));
        // Answering the form with Pages.UNPAID toasts that text and reloads the project's own URL.
        assertEquals(Pages.UNPAID, toast(() -> Pages.answer(page, 0, Pages.UNPAID)));
        assertEquals("https://m.lender.example/#/loanDetail/101", lastUrl(page));

        // back on the project, the page's answer is the investment's again
        Pages.answer(page, 1, "投资成功");
        assertEquals("投资成功", ShadowToast.getTextOfLatestToast());
        // On the project page, a 0 answer toasts 投资失败 and the page stays open. The transfer page
        // below closes on the same answer.
        Pages.answer(page, 0, Pages.UNPAID);
        assertEquals("投资失败", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void aTransferClosesOnTheInvestmentsAnswer() {
        Host.login("13800000000", "abc123");
        Activity page = page(1, "301");
        assertEquals("https://m.lender.example/#/transferDetail/301", lastUrl(page));
        Pages.answer(page, 0, Pages.UNPAID);
        assertEquals("投资失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theFundStatisticsOpenWithSignedHeaders() {
        Host.login("13800000000", "abc123");
        Activity page = page(2, null);
        assertEquals("资金统计", Host.text(page, R.id.title_name));
        assertEquals("https://m.lender.example/#/tab/moneyStatistical", lastUrl(page));
        Map<String, String> headers = shadowOf((WebView) Pages.web(page)).getLastAdditionalHttpHeaders();
        assertEquals("loanDetail/null", headers.get("uri"));
        assertEquals(Host.app().getUserBean().getToken(), headers.get("token"));
        // Toe is a 32-character header added next to the token when the statistics page loads.
        assertEquals(32, headers.get("Toe").length());
    }

    @Test
    public void aGatewayAlertAboutCardPaymentsLeadsToTheGatewaysPage() {
        Host.login("13800000000", "abc123");
        Activity page = Host.start(new Intent(Host.app(), WebJSActivity.class).putExtra("fromType", 4)
                .putExtra("form", "<html></html>"));
        // The result's listener does nothing. Only the dialog that the alert raises matters here.
        JsResult result = new JsResult(r -> { });
        // This URL and message together make the page offer 前往认证, which opens the browser on the
        // card-payment page for this user.
        shadowOf((WebView) Pages.web(page)).getWebChromeClient().onJsAlert(Pages.web(page),
                "https://recharge.moneymoremore.com/recharge/recharge.action", "银行卡未开通认证支付", result);
        Pages.press("前往认证");
        // The browser is started from the dialog's click, so the test waits until an intent
        // appears.
        Intent browser = Host.await(() -> shadowOf(Host.app()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.moneymoremore.com/account/cardPayment.action?MoneymoremoreId=m13800000000"
                + "&PlatformMoneymoremore=p2016", browser.getDataString());
    }

    @Test
    public void theIntroductionRegistersOrClosesToTheSupermarket() {
        Activity main = HomeTest.home();
        ((GridView) main.findViewById(R.id.Gride_Main)).performItemClick(null, 2, 2);
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        Activity page = Host.start(opened.intent);
        assertEquals("https://m.lender.example/#/aboutUs", lastUrl(page));
        assertEquals("loanDetail/null",
                shadowOf((WebView) Pages.web(page)).getLastAdditionalHttpHeaders().get("uri"));
        // Status 4 finishes with result 555. Handing that to the main screen moves its pager to
        // page 1.
        Pages.call(page, "userstatus", "{\"status\":4}");
        assertTrue(page.isFinishing());
        assertEquals(555, shadowOf(page).getResultCode());
        shadowOf(main).receiveResult(opened.intent, 555, null);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pageContainer)).getCurrentItem());

        // The introduction is opened again. Status 3 starts registration and closes the page.
        page = Host.start(opened.intent);
        Pages.call(page, "userstatus", "{\"status\":3}");
        assertEquals(RegisterActivity.class.getName(), started());
        assertTrue(page.isFinishing());
    }
}
