/*
 * Replaces WebView JavaScript alerts with the app's own AlertDialog, but only for pages whose URL
 * contains one payment host. Alerts from every other URL are confirmed without showing anything.
 * For that host, a message saying the bank card has not opened authenticated payment gets an extra
 * button that hands the JsResult to Utils.getUrl.
 */
package jsBridge;

import android.content.Context;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telsabex.custom.AlertDialog;
import com.telsabex.utils.Utils;

/**
 * 拦截Webview点击框
 **/
public class BridgeWebViewChromeClient extends WebChromeClient {

    Context context;

    public BridgeWebViewChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
        if (url.contains("moneymoremore.com")) {
            if (message.contains("银行卡未开通认证支付")) {
                new AlertDialog(context).builder().setMsg(message).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        result.confirm();
                    }
                }).setNegativeButton("前往认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.getUrl(result);
                    }
                }).setOnKeyListener(true).show();
                // The JsResult is confirmed right after show(), so the page's script resumes
                // without waiting for a button press.
                result.confirm();
            } else {
                new AlertDialog(context).builder().setMsg(message).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        result.confirm();
                    }
                }).setOnKeyListener(true).show();
                result.confirm();
            }
        } else {
            result.confirm();
        }
        // Returning true tells WebView the alert was handled, so its default dialog never appears.
        return true;
    }
}
