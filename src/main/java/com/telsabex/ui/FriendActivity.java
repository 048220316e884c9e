/*
 * Shows an invite-friends web page in a BridgeWebView and lets the page open a bottom share sheet
 * through the "InviteClickBack" bridge handler. The page is loaded with request headers built by
 * HttpUtils.setMapUtils, and the "User-Agent" entry of those headers also replaces the WebView's
 * own user agent. The JSON the page sends is parsed into bean, which the sheet's share and save
 * callbacks read to fill the share dialog or to download an image, so the bridge call has to come
 * first. BridgeWebViewClient reports load start, finish and error back here to switch between the
 * loading, content and failure layouts. onDestroy wipes cookies and destroys the WebView.
 */
package com.telsabex.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.FriendBottomWindow;
import com.telsabex.entity.ShareBean;
import com.telsabex.ui.view.FriendListener;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import jsBridge.BridgeHandler;
import jsBridge.BridgeWebView;
import jsBridge.BridgeWebViewClient;
import jsBridge.CallBackFunction;
import jsBridge.DefaultHandler;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class FriendActivity extends BaseActivity implements FriendListener , BridgeWebViewClient.WebViewCall {
    private TextView title_right_Tv = null;
    BridgeWebView friend_webView;
    FriendBottomWindow bw;
    private View viShow;
    HashMap<String,String> pp;
    /**
     * Set only by the InviteClickBack handler. share and save read it, so they rely on that call
     * having happened.
     */
    ShareBean bean;
    RelativeLayout web_friend_JS_fail,web_friend_JS_loading;
    BridgeWebViewClient  bridgeWebViewClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        app.addActivity(this);
    }

    protected void setView(){
        setContentView(R.layout.activity_friend);
        View view = findViewById(R.id.friend_title);
        TitleSet(view,"邀请好友");
        title_right_Tv = (TextView)findViewById(R.id.title_right_Tv);
        web_friend_JS_fail =(RelativeLayout)findViewById(R.id.web_friend_JS_fail);
        web_friend_JS_loading =(RelativeLayout)findViewById(R.id.web_friend_JS_loading);
        title_right_Tv = views.getTextView(R.id.title_right_Tv);
        title_right_Tv.setVisibility(View.VISIBLE);
        viShow = findViewById(R.id.friends_showbg);

        friend_webView = (BridgeWebView)findViewById(R.id.friend_webView);
        friend_webView.setDefaultHandler(new DefaultHandler());
        bridgeWebViewClient=new BridgeWebViewClient(friend_webView,this);
        friend_webView.setWebViewClient(bridgeWebViewClient);
        // DOM storage is on and caching is off, so each open of the screen fetches the page fresh.
        friend_webView.getSettings().setDomStorageEnabled(true);
        friend_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        friend_webView.getSettings().setDefaultTextEncodingName("utf-8");
        String url = MangerAction.getManger().friendsShare;
        bw = new FriendBottomWindow(this,FriendActivity.this,viShow);
        Map<String,Object> map = new HashMap<>();
        map.put("ActionUrl",action.toFriends+"");
        map.put("httpRequest",Config.getStr(0)+"");
        map.put("httpAction",Config.getStr(899)+"");
        // setMapUtils receives the current user agent. The next line copies the "User-Agent" entry
        // of the result into the settings, so later requests made by the page carry the same agent
        // as the first load, whose headers come from pp.
        pp = HttpUtils.setMapUtils(map,friend_webView.getSettings().getUserAgentString());
        friend_webView.getSettings().setUserAgentString(pp.get("User-Agent"));
        friend_webView.loadUrl(url, pp);
        setShare();

        title_right_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens FriendListActivity on top; this screen stays in the back stack.
                intent(FriendListActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面开始统计
        MobclickAgent.onPageStart("FriendActivity");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        //友盟页面结束统计
        MobclickAgent.onPageEnd("FriendActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Reached through the FriendListener interface. p may be null, so the dismiss is guarded.
     * Title, text and image come from bean, and bean's URL serves as title link, share link and
     * site URL.
     */
    @Override
    public void share(PopupWindow p) {
        if(p!=null){
            p.dismiss();
        }
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(bean.getTitle());
        // titleUrl是标题的网络连接
        oks.setTitleUrl(bean.getUrl());
        // text是分享文本
        oks.setText(bean.getText());
        // url是分享链接
        oks.setUrl(bean.getUrl());
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(bean.getUrl());
        oks.setImageUrl(bean.getImage());
        // 启动分享GUI
        oks.show(this);
        // viShow is made visible by the bridge handler together with the sheet; share, save and
        // cancel each hide it again.
        viShow.setVisibility(View.GONE);
    }

    @Override
    public void save(PopupWindow p) {
        if(p!=null){
            p.dismiss();
        }
        // Starts a background download of bean's code image. The overlay is hidden at once,
        // without waiting for the result.
        downLoadFile(bean.getCodeUrl(),this);
        viShow.setVisibility(View.GONE);
    }

    @Override
    public void cancel(PopupWindow p) {
        if(p!=null){
            p.dismiss();
        }
        viShow.setVisibility(View.GONE);
    }

    void  setShare(){
        friend_webView.registerHandler("InviteClickBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Each bridge call replaces bean and then opens the sheet with the window's
                // current selection.
                bean = gson.fromJson(data, ShareBean.class);
                bw.showPopwindow(bw.getSelect());
                viShow.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
       super.onDestroy();
        //清除当前的cookie
        android.webkit.CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();
        // Detaches both clients and turns JavaScript off before destroy, so WebStart, WebFinish,
        // WebError and the bridge handlers are no longer driven by this view.
        friend_webView.setWebChromeClient(null);
        friend_webView.setWebViewClient(null);
        friend_webView.getSettings().setJavaScriptEnabled(false);
        friend_webView.clearCache(true);
        friend_webView.destroy();
    }


    /**
     * Fetches the URL as raw bytes with xUtils. On success the bytes are decoded to a bitmap and
     * handed to Config.saveImage with the application instance. Errors, cancellation and
     * completion do nothing, so a failed download shows no message.
     */
    private void  downLoadFile(String downloadUrl, Context context){
        RequestParams params = new RequestParams(downloadUrl);
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<byte[]>(){

            @Override
            public void onSuccess(byte[] bytes) {
                Config.saveImage(MyApp.getInstance(), Utils.BytesToBimap(bytes));
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void WebStart() {
        // WebStart, WebFinish and WebError each set all three views, so after any of them exactly
        // one of loading, page or failure is visible.
        web_friend_JS_fail.setVisibility(View.GONE);
        friend_webView.setVisibility(View.GONE);
        web_friend_JS_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void WebFinish() {
        web_friend_JS_loading.setVisibility(View.GONE);
        friend_webView.setVisibility(View.VISIBLE);
        web_friend_JS_fail.setVisibility(View.GONE);
    }

    @Override
    public void WebError() {
        web_friend_JS_loading.setVisibility(View.GONE);
        friend_webView.setVisibility(View.GONE);
        web_friend_JS_fail.setVisibility(View.VISIBLE);
    }

    @Override
    public void AcFish() {

    }
}
