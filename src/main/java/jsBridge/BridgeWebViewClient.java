package jsBridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reports the page's load state to the screen: started, finished, or failed. A failed load is not
 * also reported as finished. The page asks the screen to close by opening {@link #CLOSE_URL}.
 */
public class BridgeWebViewClient extends WebViewClient {
    /**
     * Address the page opens to ask for the screen to close; it is not loaded.
     */
    public static final String CLOSE_URL = "bridge://close";
    private WebViewCall call;
    private boolean error = false;

    public BridgeWebViewClient(BridgeWebView webView, WebViewCall call) {
        this.call = call;
    }

    /**
     * Other addresses load in this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(CLOSE_URL)) {
            call.AcFish();
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        error = false;
        call.WebStart();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!error) {
            call.WebFinish();
        }
    }

    /**
     * Called for the main page only, not for images or scripts it loads.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        error = true;
        call.WebError();
    }

    /**
     * Load-state callbacks of the screen that shows the page.
     */
    public interface WebViewCall {
        void WebStart();

        void WebFinish();

        void WebError();

        /**
         * The page asked to close the screen.
         */
        void AcFish();
    }
}
