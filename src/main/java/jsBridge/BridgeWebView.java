package jsBridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a message bridge to its page.
 * <p>
 * Page to app: the view enables JavaScript and exposes the object WebViewJavascriptBridge; the
 * page calls {@code WebViewJavascriptBridge.callHandler(name, data, callbackId)}. The handler
 * registered under name (or the default handler when none is) runs on the UI thread; its reply
 * reaches the page as {@code bridgeReceive({responseId: callbackId, responseData: reply})}. An
 * empty callbackId means the page expects no reply.
 * <p>
 * App to page: send(data[, callback]) calls {@code bridgeReceive({data: data, callbackId: id})};
 * the page answers with {@code WebViewJavascriptBridge.response(id, reply)}.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {
    /**
     * The page's calls reach these maps only through post(), on the UI thread.
     */
    private Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // The page has to use exactly this name to reach the bridge.
        addJavascriptInterface(new JavascriptObject(), "WebViewJavascriptBridge");
    }

    /**
     * A later handler under the same name replaces the earlier one.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /**
     * Takes the page's messages whose name has no registered handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        // JSONObject.quote escapes quotes and backslashes, so the data cannot break out of the
        // JavaScript string. The object opened here is closed by the "})" in loadUrl.
        String message = "{\"data\":" + JSONObject.quote(data);
        if (responseCallback != null) {
            // Ids count up per view: native_cb_1, native_cb_2, and so on. A callback whose reply
            // never comes stays in the map.
            String callbackId = "native_cb_" + (++uniqueId);
            responseCallbacks.put(callbackId, responseCallback);
            message += ",\"callbackId\":" + JSONObject.quote(callbackId);
        }
        loadUrl("javascript:window.bridgeReceive(" + message + "})");
    }

    /**
     * Runs the handler for a page message at once, on the calling thread (the page's calls come
     * here through the UI thread). A message no handler takes is dropped.
     */
    public void dispatch(String handlerName, String data, final String callbackId) {
        // A null name goes straight to the default handler.
        BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String reply) {
                // Without an id the handler still runs, but its reply is dropped.
                if (callbackId == null || callbackId.length() == 0) {
                    return;
                }
                loadUrl("javascript:window.bridgeReceive({\"responseId\":" + JSONObject.quote(callbackId)
                        + ",\"responseData\":" + JSONObject.quote(reply) + "})");
            }
        });
    }

    /**
     * The object the page sees; its methods run on a WebView thread, so they hand over to the UI
     * thread.
     */
    private class JavascriptObject {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            // JavascriptInterface methods run on a WebView thread, and dispatch ends in loadUrl,
            // which belongs on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    dispatch(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String responseId, final String data) {
            post(new Runnable() {
                @Override
                public void run() {
                    // remove() lets each callback run at most once. A repeated or unknown id is
                    // ignored.
                    CallBackFunction function = responseCallbacks.remove(responseId);
                    if (function != null) {
                        function.onCallBack(data);
                    }
                }
            });
        }
    }
}
