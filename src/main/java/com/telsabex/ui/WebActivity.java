package com.telsabex.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.telsabex.R;

/**
 * Shows a page: the bundle "b" holds its title under "", and either the HTML under "form" or the
 * address under "data".
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Callers must put "b"; without it b is null and the next line throws.
        Bundle b = getIntent().getBundleExtra("b");
        TitleSet(findViewById(R.id.web_title), b.getString(""));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // "form" wins when both are set; that HTML loads with no base URL.
        if (b.getString("form") != null) {
            webView.loadDataWithBaseURL(null, b.getString("form"), "text/html", "utf-8", null);
        } else {
            webView.loadUrl(b.getString("data"));
        }
    }
}
