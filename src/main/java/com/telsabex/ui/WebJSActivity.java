/*
 * Hosts a JavaScript-bridged WebView that shows one of several H5 pages or gateway forms, chosen
 * by the "fromType" intent extra. onCreate configures the BridgeWebView and its clients. GoToinfo
 * then applies a User-Agent and header map from HttpUtils, loads the chosen page or form, and
 * registers the "retuenMsg" and "userstatus" bridge handlers that receive what the page reports
 * back. Those handlers parse nested JSON, toast the outcome, set a result code, finish, open login
 * or verification screens, or fetch a new form through getForm. The WebViewCall callbacks swap the
 * loading, failure and web views, and onDestroy clears cookies and tears the WebView down.
 */
package com.telsabex.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jsBridge.BridgeHandler;
import jsBridge.BridgeWebView;
import jsBridge.BridgeWebViewChromeClient;
import jsBridge.BridgeWebViewClient;
import jsBridge.CallBackFunction;
import jsBridge.DefaultHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebViewCall so MyBridgeWebViewClient can report page start, finish and error back to
 * this activity, and OnClickListener for the retry button.
 */
public class WebJSActivity extends BaseActivity implements View.OnClickListener, BridgeWebViewClient.WebViewCall {
    private final String TAG = "MainActivity";
    private static final String BASE_PATH = Environment.getExternalStorageDirectory()
            .getPath() + File.separator;
    View title;

    /**
     * Read once from the intent. It picks TitleSetWeb over TitleSet for the detail title, and
     * makes the back key start MainActivity before finishing.
     */
    private boolean MiType;
    BridgeWebView webView;
    /**
     * Order id from the "orid" extra. It is appended to detail URLs and reused whenever a handler
     * or the retry button calls GoToinfo again.
     */
    String id;

    /**
     * Selects the branch in GoToinfo; defaults to 6, the announcement page, when the extra is
     * missing.
     */
    int fromType;

    Button datafail_button;
    RelativeLayout web_JS_fail;
    RelativeLayout web_JS_loading;
    private ProgressDialog progressDialog;
    /**
     * Headers built by HttpUtils.setMapUtils in the latest GoToinfo call; sent with loadUrl, and
     * its User-Agent entry is copied into the WebView settings.
     */
    HashMap<String, String> pp;
    /**
     * Gateway form HTML from the "form" extra, stored for cases 8, 9 and 10.
     */
    String frosmData;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_js);

        title = findViewById(R.id.web_JS_title);
        web_JS_fail = (RelativeLayout) findViewById(R.id.web_JS_fail);
        web_JS_loading = (RelativeLayout) findViewById(R.id.web_JS_loading);
        datafail_button = (Button) web_JS_fail.findViewById(R.id.datafail_button);
        datafail_button.setOnClickListener(this);
        MiType = getIntent().getBooleanExtra("MiType", false);

        if (MiType) {
            TitleSetWeb(title, "项目详情");
        } else {
            TitleSet(title, "项目详情");
        }
        id = getIntent().getStringExtra("orid");
        fromType = getIntent().getIntExtra("fromType", 6);
        webView = (BridgeWebView) findViewById(R.id.webView);


        // The default handler and both clients are set before GoToinfo, so the first load already
        // reports through WebStart, WebFinish and WebError.
        webView.setDefaultHandler(new DefaultHandler());
        bridgeWebViewClient = new MyBridgeWebViewClient(webView, this);
        webViewChromeClient = new BridgeWebViewChromeClient(this);

        // 客户端请求事件
        webView.setWebViewClient(bridgeWebViewClient);
        webView.getSettings().setDomStorageEnabled(true);
        // No caching: every load, including the reloads that bridge handlers trigger, goes to the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // 支持属性和Chrome提示框
        webView.setWebChromeClient(webViewChromeClient);

        webView.getSettings().setJavaScriptEnabled(true);
        // 支持js打开新的窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // GoToinfo only starts loading, and the page cannot run scripts until the main thread is
        // free, so "activetitle" is registered before the page can call it.
        GoToinfo(fromType, id);
        // Lets the page rename the title bar: data such as {"title":"X"} sets the title to X. JSON
        // without a title key is only logged.
        webView.registerHandler("activetitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e("CALL:===" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String titleName = jsonObject.getString("title");
                    if (MiType) {
                        TitleSetWeb(title, "" + titleName);
                    } else {
                        TitleSet(title, "" + titleName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });

    }

    /**
     * Sets the request headers, loads content for fromType and registers that type's bridge
     * handlers. Handlers and the retry button call it again, so each call reloads and registers
     * the handlers anew. A fromType outside 0 to 11 changes only the User-Agent.
     */
    private void GoToinfo(final int fromType, String orderId) {
        Map<String, Object> map = new HashMap<>();
        // action is not declared in this class, so it comes from BaseActivity, unlike getForm,
        // where a local of the same name is used.
        map.put("ActionUrl", action.toInvestUIH5 + Config.getUri(orderId));
        map.put("httpRequest", "" + Config.getStr(0));
        map.put("httpAction", "" + Config.getStr(899));
        // The current User-Agent goes in. The returned map serves both as extra HTTP headers for
        // loadUrl and as the source of the new User-Agent.
        pp = HttpUtils.setMapUtils(map, webView.getSettings().getUserAgentString());
        webView.getSettings().setUserAgentString(pp.get("User-Agent"));

        switch (fromType) {
            case 0://投资

                String url = action.webLoanDetail + orderId;
                webView.loadUrl(url, pp);
                // The page reports a result as {"data":"{\"ret\":1,...}"}, where the outer data
                // field is itself a JSON string. GoToinfo runs first, so the detail page reloads
                // even when parsing then fails. ret 1 toasts success, ret 0 or below toasts
                // failure, and the activity stays open.
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtil.e("CALL:===" + data);
                        GoToinfo(fromType, id);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String Messgaedata = jsonObject.getString("data");
                            JSONObject object = new JSONObject(Messgaedata);
                            int ret = object.getInt("ret");
                            if (ret > 0) {
                                toast.toast("投资成功");
                            } else {
                                toast.toast("投资失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
                final String finalUrl = url;
                // The page asks the app to act on the user's state: 0 opens login, 1 opens
                // NameAuthActivity, 2 requests a gateway form through getForm. Any other status
                // only reloads the page.
                webView.registerHandler("userstatus", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        GoToinfo(fromType, id);
                        try {
                            JSONObject tt = new JSONObject(data);
                            int ss = tt.getInt("status");

                            switch (ss) {
                                case 0:
                                    Intent intent = new Intent(WebJSActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 1:

                                    Intent intent2 = new Intent(WebJSActivity.this, NameAuthActivity.class);
                                    startActivity(intent2);
                                    break;
                                case 2:
                                    getForm(finalUrl);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 1://转让
                url = action.webTransferDetail + orderId;
                webView.loadUrl(url, pp);
                // Same parsing as the investment case, but the activity finishes after the toast
                // instead of staying on the reloaded page.
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        GoToinfo(fromType, id);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String Messgaedata = jsonObject.getString("data");
                            JSONObject object = new JSONObject(Messgaedata);
                            int ret = object.getInt("ret");
                            if (ret > 0) {
                                toast.toast("投资成功");
                            } else {
                                toast.toast("投资失败");
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
                final String finalUrls = url;
                // Matches the investment userstatus handler apart from logging; status 2 requests
                // a form with the transfer URL.
                webView.registerHandler("userstatus", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtil.e("转让：" + data);
                        GoToinfo(fromType, id);
                        try {
                            JSONObject tt = new JSONObject(data);
                            int ss = tt.getInt("status");
                            switch (ss) {
                                case 0:
                                    Intent intent = new Intent(WebJSActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    Intent intent2 = new Intent(WebJSActivity.this, NameAuthActivity.class);
                                    startActivity(intent2);
                                    break;
                                case 2:
                                    getForm(finalUrls);
                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 2://资金统计
                // Cases from here set their own title, replacing the detail title from onCreate,
                // and use TitleSet even when MiType is true.
                TitleSet(title, "资金统计");

                url = action.fundstatistics;
                webView.loadUrl(url, pp);
                // Registered with an empty body, so a retuenMsg call from the statistics page has
                // no effect.
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {

                    }


                });

                break;
            case 3://绑卡
                TitleSet(title, "银行卡绑定");
                // Bank binding, recharge, withdrawal, secondary authorization, custody and
                // repayment receive ready-made gateway HTML in the "form" extra and show it with
                // loadForm instead of loading a URL.
                String from = getIntent().getStringExtra("form");

                loadForm(from);


                // Example: {"data":"{\"ret\":0,\"msg\":\"X\"}"} toasts X and returns result 0,
                // while ret above 0 returns 1; both outcomes finish. Invalid JSON or a missing key
                // leaves the form on screen with no result set.
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String Messgaedata = jsonObject.getString("data");
                            JSONObject object = new JSONObject(Messgaedata);
                            String message = object.getString("msg");
                            Intent resultIntent = new Intent();
                            int ret = object.getInt("ret");
                            if (ret > 0) {
                                toast.toast("绑卡成功");
                                setResult(1, resultIntent);
                            } else {
                                toast.toast(message);
                                setResult(0, resultIntent);
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 4://充值
                TitleSet(title, "充值");
                String froms = getIntent().getStringExtra("form");
                loadForm(froms);
                // Recharge sets no result code; the caller only sees the activity close.
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtil.e("data:" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String Messgaedata = jsonObject.getString("data");
                            JSONObject object = new JSONObject(Messgaedata);
                            String message = object.getString("msg");
                            int ret = object.getInt("ret");
                            if (ret > 0) {
                                toast.toast("充值成功");
                            } else {
                                toast.toast(message);
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 5://提现
                TitleSet(title, "提现");
                String fromss = getIntent().getStringExtra("form");
                LogUtil.e("===form:====" + fromss);
                loadForm(fromss);
                // Withdrawal reports 100 for success and 200 for failure rather than 1 and 0.
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtil.e("Call" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String Messgaedata = jsonObject.getString("data");
                            JSONObject object = new JSONObject(Messgaedata);
                            String message = object.getString("msg");
                            int ret = object.getInt("ret");
                            if (ret > 0) {
                                setResult(100);
                                toast.toast("提现成功");
                            } else {
                                setResult(200);
                                toast.toast(message);
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case 6://活动公告
                TitleSet(title, "活动公告");
                String url1 = getIntent().getStringExtra("banderURL");
                // banderURL is loaded without pp, so only the User-Agent applied in the settings
                // reaches the server, not the other header entries.
                webView.loadUrl(url1);
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {

                    }


                });
                break;
            case 7://借款合同
                // Only the title changes; this type loads nothing in this method.
                TitleSet(title, "借款合同");
                break;
            case 8://二次认证开户
                TitleSet(title, "二次认证授权");
                frosmData = getIntent().getStringExtra("form");
                loadForm(frosmData);
                // Success also marks the user as authorized through user.setAuthorization(1)
                // before finishing with result 1.
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtil.e("Call" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String Messgaedata = jsonObject.getString("data");
                            JSONObject object = new JSONObject(Messgaedata);
                            String message = object.getString("msg");
                            int ret = object.getInt("ret");
                            if (ret > 0) {
                                setResult(1);
                                user.setAuthorization(1);
                                toast.toast("二次认证成功");
                            } else {
                                setResult(0);
                                toast.toast(message);
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case 9://三方托管

                TitleSet(title, "三方托管授权");
                frosmData = getIntent().getStringExtra("form");
                loadForm(frosmData);
                // Success sets the third-party custody flag on the user bean held by MyApp, where
                // other screens reading that bean can see it.
                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtil.e("Call" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String Messgaedata = jsonObject.getString("data");
                            JSONObject object = new JSONObject(Messgaedata);
                            String message = object.getString("msg");
                            int ret = object.getInt("ret");
                            if (ret > 0) {
                                setResult(1);
                                MyApp.getInstance().getUserBean().setThirdEntrusFlag(true);
                                toast.toast("三方托管成功");
                            } else {
                                setResult(0);
                                toast.toast(message);
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case 10://还款
                TitleSet(title, "还款");
                frosmData = getIntent().getStringExtra("form");
                loadForm(frosmData);

                webView.registerHandler("retuenMsg", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        LogUtil.e("Call" + data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String Messgaedata = jsonObject.getString("data");
                            JSONObject object = new JSONObject(Messgaedata);
                            String message = object.getString("msg");
                            int ret = object.getInt("ret");
                            if (ret > 0) {
                                setResult(1);
                                toast.toast("还款成功");
                            } else {
                                setResult(0);
                                toast.toast(message);
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                break;
            case 11://唐贷介绍
                TitleSet(title, "唐贷介绍");
                url = action.aboutUs;
                webView.loadUrl(url,pp);
                // The about page uses only userstatus: 3 opens registration and closes this
                // screen, 4 closes it with result 555, and other values are ignored.
                webView.registerHandler("userstatus", new BridgeHandler() {
                    @Override
                    public void handler(String data, CallBackFunction function) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int ss = jsonObject.getInt("status");
                            switch (ss) {

                                case 3:// 跳转注册
                                    // intent is not declared in this class, so this assigns a
                                    // field inherited from BaseActivity.
                                    intent = new Intent(WebJSActivity.this, RegisterActivity.class);
                                    startActivity(intent);
                                    finish();
                                    break;
                                case 4://关闭界面
                                    setResult(555);
                                    finish();


                                    break;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


                break;
        }

    }


    /**
     * File-chooser callback awaiting a picked URI; onActivityResult delivers to it once and then
     * clears it.
     */
    ValueCallback<Uri> mUploadMessage;
    /**
     * The only request code onActivityResult acts on; results for any other code are ignored.
     */
    int RESULT_CODE = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != RESULT_CODE) {
            return;
        }
        if (null == mUploadMessage) {
            return;
        }
        // A cancel or a missing intent yields null, which is still delivered, so the waiting
        // callback receives a value either way.
        Uri result =
                intent == null || resultCode != Activity.RESULT_OK ? null
                        : intent.getData();
        mUploadMessage.onReceiveValue(result);
        // Cleared so a later result with the same request code is not sent to a callback that has
        // already been answered.
        mUploadMessage = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.datafail_button:
                // Retry reruns GoToinfo, which reloads the page or form and registers its handlers
                // again.
                GoToinfo(fromType, id);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes and consumes the key without stepping through WebView history. When MiType
        // is true, it first starts the intent prepared by intent(MainActivity.class). Other keys
        // return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (MiType) {
                intent(MainActivity.class);
                startActivity(intent);
            }
            // 返回键退出
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieSyncManager.getInstance throws unless createInstance has run, so the instance is
        // created here before the removal is synced. The next web page therefore starts without
        // this session's cookies.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            // Clients are detached and JavaScript disabled before destroy, so no page or bridge
            // callback reaches the finishing activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
        }
    }

    /**
     * Passes this activity as the WebViewCall so the base client's callbacks reach WebStart,
     * WebFinish, WebError and AcFish.
     */
    class MyBridgeWebViewClient extends BridgeWebViewClient {

        public MyBridgeWebViewClient(BridgeWebView webView, WebViewCall call) {
            super(webView, call);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    MyBridgeWebViewClient bridgeWebViewClient;
    BridgeWebViewChromeClient webViewChromeClient;

    /**
     * WebStart, WebFinish and WebError each leave exactly one of the loading view, the WebView and
     * the failure view visible.
     */
    @Override
    public void WebStart() {

        web_JS_fail.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        web_JS_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void WebFinish() {

        web_JS_loading.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        web_JS_fail.setVisibility(View.GONE);
    }

    @Override
    public void WebError() {
        // Hiding the WebView on error exposes the failure view, whose button retries through
        // onClick.
        web_JS_loading.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        web_JS_fail.setVisibility(View.VISIBLE);
    }

    /**
     * Lets the web client close this screen.
     */
    @Override
    public void AcFish() {
        finish();
    }

    /** Shows a gateway form: loadData needs its HTML URL-escaped, as encode does. */
    void loadForm(String form) {
        // Every form path (cases 3, 4, 5, 8, 9, 10 and getForm) shows its HTML through this call.
        // A null form makes encode throw on s.length().
        webView.loadData(encode(form), "text/html; charset=UTF-8", null);
    }

    /**
     * Hex digits indexed by a nibble value from 0 to 15.
     */
    final String digits = "0123456789ABCDEF";

    /**
     * Percent-encodes a string character by character. ASCII letters, digits and . - * _ pass
     * through. Every other character, space included, becomes %XX for each byte of its
     * platform-default encoding, which is UTF-8 on Android. Examples: '<' (0x3C) becomes %3C, 'é'
     * becomes %C3%A9, and a space becomes %20 rather than +.
     */
    public String encode(String s) {
        // Initial capacity only; the builder grows as each escape turns one character into three
        // or more.
        StringBuilder buf = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ".-*_".indexOf(ch) > -1) {
                buf.append(ch);
            } else {
                byte[] bytes = new String(new char[]{ch}).getBytes();
                for (int j = 0; j < bytes.length; j++) {
                    buf.append('%');
                    // bytes[j] is sign-extended when promoted to int, but masking with 0xf0 keeps
                    // only bits 4 to 7, so the shift yields 0 to 15. For byte 0xC3 (-61): -61 &
                    // 0xf0 = 192, 192 >> 4 = 12, giving 'C'; -61 & 0xf = 3, giving '3'.
                    buf.append(digits.charAt((bytes[j] & 0xf0) >> 4));
                    buf.append(digits.charAt(bytes[j] & 0xf));
                }
            }
        }
        return buf.toString();
    }

    /**
     * Requests a new custody-authorization form from the server and shows it in this WebView in
     * place of the detail page. When the form reports back, the result is toasted and GoToinfo
     * returns to the detail page for the current fromType and id.
     */
    void getForm(final String backURL) {
        API api = API.getInstance();
        // This local shadows the inherited action field that GoToinfo uses.
        MangerAction action = MangerAction.getManger();
        HttpUtils.getHttpUtils();

        Map<String, Object> map = new HashMap<>();
        String url = api.getActionUri(action.moneyCreat);
        map.put("ActionUrl", url + "");
        map.put("httpRequest", "" + Config.getStr(2));
        map.put("httpAction", "" + Config.getStr(931));
        // Results arrive through this callback. onStart is empty, so the loading view is not shown
        // for this request.
        HttpUtils.put(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void NetworkSuccess(String data) {
                LogUtil.e("creat" + data);
                try {
                    JSONObject tt = new JSONObject(data);
                    String datass = tt.getString("body");
                    int s = tt.getInt("ret");
                    // Only ret exactly 1 loads the form in body; any other value toasts a generic
                    // failure. A missing body or ret key is only logged.
                    if (s == 1) {
                        TitleSet(title, "三方托管授权");
                        loadForm(datass);
                        // Replaces the detail page's retuenMsg handling while the form is shown.
                        // Success or the gateway's msg is toasted, then GoToinfo reloads the
                        // detail page and registers the detail handlers again.
                        webView.registerHandler("retuenMsg", new BridgeHandler() {
                            @Override
                            public void handler(String data, CallBackFunction function) {
                                LogUtil.e("Call" + data);
                                try {
                                    JSONObject jsonObject = new JSONObject(data);
                                    String Messgaedata = jsonObject.getString("data");
                                    JSONObject object = new JSONObject(Messgaedata);
                                    String message = object.getString("msg");
                                    int ret = object.getInt("ret");
                                    if (ret > 0) {
                                        toast.toast("三方托管成功");
                                    } else {
                                        toast.toast(message);
                                    }
                                    GoToinfo(fromType, id);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        toast.toast("认证失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void NetworkFail(String data) {
                toast.toast(data);
            }
        });
    }

}
