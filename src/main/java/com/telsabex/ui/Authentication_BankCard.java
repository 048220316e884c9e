/*
 * Bank-card step of the verification flow. On creation the screen registers itself with the app
 * and refreshes the cached user info from the server. It then offers a button to ThreeOneActivity,
 * or a header button that skips to MainActivity. getUserInfo sends a GET with the user's token.
 * When the reply's status is 1, it replaces the app's user bean, keeping the previous token.
 * onActivityResult moves on to MainActivity only for request 1 with result 100 and code 88.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.AlertDialog;
import com.telsabex.entity.UserInfo;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.LruJsonCache;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 认证银行卡
 */
public class Authentication_BankCard extends BaseActivity implements View.OnClickListener {
    private Button authen_bankcard = null;
    private Button title_mes;
    private View titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        app.addActivity(this);
        // The refresh runs once per creation; coming back to this screen from ThreeOneActivity
        // does not repeat it.
        getUserInfo();
    }

    private void setView(){
        setContentView(R.layout.activity_authentication__bank_card);
        titleView=findViewById(R.id.bank_include);
        // TitleSet from BaseActivity fills the included header with the given title.
        TitleSet(titleView,"认证服务");
        authen_bankcard= (Button) findViewById(R.id.authen_bankcard);
        authen_bankcard.setOnClickListener(this);
        // title_mes is looked up through the views helper, not inside titleView.
        title_mes = views.getButton(R.id.title_mes);
        title_mes.setOnClickListener(this);
        title_mes.setVisibility(View.VISIBLE);
        title_mes.setText("跳过");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Authentication_BankCard"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Authentication_BankCard");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.authen_bankcard:
                getForm();
                break;
            case R.id.title_mes:
                // Choosing to continue leaves the user on this screen; only the negative button
                // navigates away.
                new AlertDialog(this).builder()
                        .setTitle("跳过绑定银行卡")
                        .setMsg("如果跳过认证服务，请前往个人中心-更多-个人资料-认证管理继续认证")
                        .setPositiveButton("继续认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }

                        })
                        .setNegativeButton("跳过", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(Authentication_BankCard.this,MainActivity.class);
                                startActivity(intent);
                                // finish removes this screen, so pressing back in MainActivity
                                // does not return to it.
                                finish();

                            }
                        }).show();
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // code falls back to 0 when the result has no "code" extra, which never satisfies the 88
        // check below.
        int code = data.getIntExtra("code",0);
        // Every returned result shows its message with a "===" prefix, whatever its codes.
        toast.toast("==="+data.getStringExtra("message"));
        LogUtil.e("requestCode","="+requestCode);
        LogUtil.e("resultCode","="+resultCode);
        LogUtil.e("code","="+code);
        // Request 1 with result 100 and code 88 goes to the main screen.
        if(requestCode == 1){
            if(resultCode == 100 && code == 88){
                // The message is shown again without the prefix before leaving for MainActivity
                // and finishing.
                toast.toast(""+data.getStringExtra("message"));
                intent(MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * 重新获取用戶信息
     */
    public void getUserInfo(){

        final API api = API.getInstance();
        final MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String,Object> map = new HashMap<String,Object>();
        // The URL is the info action plus the current user bean's token passed through
        // Config.getUri, so a user bean must already exist.
        String url  = api.getActionUri(action.info)+ Config.getUri(new Object[]{MyApp.getInstance().getUserBean().getToken()});
        map.put("ActionUrl",url);//Action
        // HttpUtils.setParamsUtils turns the ActionUrl, httpRequest and httpAction entries into
        // the request parameters.
        map.put("httpRequest",""+ Config.getStr(0));//请求方式
        map.put("httpAction",""+ Config.getStr(918));//请求內容标记
        httpUtils.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void NetworkFail(String data) {

            }

            @Override
            public void NetworkSuccess(String data) {
                MyApp app = MyApp.getInstance();
                Gson gson = app.getGson();
                // Gson parses the whole body into UserInfo; a null result, as for an empty body,
                // leaves the bean unchanged.
                UserInfo info = gson.fromJson(data, UserInfo.class);
                if(info!=null){
                    // Only status 1 replaces the bean; any other status, e.g. 0, changes nothing.
                    if( 1 == info.getStatus()){
                        app = MyApp.getInstance();
                        LruJsonCache cache = new LruJsonCache();
                        // The raw reply is cached under the key "data" before the bean is swapped.
                        cache.addJsonToMemoryCache("data", data);
                        // The new bean takes the old bean's token, or app.getMemberId() when that
                        // token is empty; e.g. an old token "abc" stays "abc" on the new bean.
                        info.setToken(TextUtils.isEmpty(app.getUserBean().getToken())?app.getMemberId():app.getUserBean().getToken());
                        app.setUserBean(info);
                    }
                }
            }
        });
    }
    void getForm(){
        // BaseActivity's intent helper prepares the intent field for ThreeOneActivity, which is
        // started with plain startActivity and no request code.
        intent(ThreeOneActivity.class);
        startActivity(intent);

    }
}
