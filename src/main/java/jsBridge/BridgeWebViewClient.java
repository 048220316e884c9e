package jsBridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Reports the page's load state to the screen: started, finished, or failed. A failed load is not
 * also reported as finished.
 */
public class BridgeWebViewClient extends WebViewClient {
    private WebViewCall call;
    private boolean error = false;

    public BridgeWebViewClient(BridgeWebView webView, WebViewCall call) {
        this.call = call;
    }

    /**
     * Every address loads in this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load the address itself, so links open inside it.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reset at each start so that a failure of an earlier load does not hide the finish of
        // this one.
        error = false;
        call.WebStart();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished still arrives after an error. The flag keeps WebFinish from following
        // WebError.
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
         * Closes the screen.
         */
        void AcFish();
    }
}
