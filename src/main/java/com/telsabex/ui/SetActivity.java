/*
 * Shows which of four verifications the logged-in user has completed (real name, phone, email and
 * an escrow account) and starts the missing ones. setInfo reads the cached user from the
 * application and labels each row; it runs when the screen is built and again on every resume, so
 * it reflects changes made on other screens. Clicks check login and completion before opening the
 * matching screen. The escrow row instead sends a request through getForm and opens a web screen
 * with the returned form. After a name or email screen reports success, onActivityResult refetches
 * the user from the server, copies the changed fields into the cached user and relabels the rows.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.UserInfo;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证管理
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout set_name_auth, set_phone_auth, set_mail_auth, set_tuoguan;
    TextView name_auth, phone_auth, mail_auth, tuoguan_auth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    protected void setView() {
        setContentView(R.layout.activity_set);
        app.addActivity(this);
        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText("认证管理");
        set_name_auth = (LinearLayout) findViewById(R.id.set_name_auth);
        set_phone_auth = (LinearLayout) findViewById(R.id.set_phone_auth);
        set_mail_auth = (LinearLayout) findViewById(R.id.set_mail_auth);
        set_tuoguan = (LinearLayout) findViewById(R.id.set_tuoguan);
        name_auth = (TextView) findViewById(R.id.name_auth);
        phone_auth = (TextView) findViewById(R.id.phone_auth);
        mail_auth = (TextView) findViewById(R.id.mail_auth);
        tuoguan_auth = (TextView) findViewById(R.id.tuoguan_auth);
        set_name_auth.setOnClickListener(this);
        set_phone_auth.setOnClickListener(this);
        set_mail_auth.setOnClickListener(this);
        set_tuoguan.setOnClickListener(this);
        setInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Because onResume also follows onCreate, setInfo runs twice on first display; the second
        // run picks up any user changes made while another screen was on top.
        setInfo();
    }

    private void setInfo() {
        UserInfo user = app.getUserBean();
        // When the user is not logged in, nothing is relabelled, so the rows keep whatever text
        // the layout gives them.
        if (app.getIsLogin()) {
            if (!TextUtils.isEmpty(user.getRealName())) {
                setText(name_auth);
            } else {
                setTextUn(name_auth);
            }
            if (!TextUtils.isEmpty(user.getUserEmail())) {
                setText(mail_auth);
            } else {
                setTextUn(mail_auth);
            }
            if (!TextUtils.isEmpty(user.getUserPhone())) {
                setText(phone_auth);
            } else {
                setTextUn(phone_auth);
            }
            // Escrow status comes from a boolean flag, while the other three rows are judged by
            // non-empty strings.
            if (app.getUserBean().isThirdEntrusFlag()) {
                setText(tuoguan_auth);
            } else {
                setTextUn(tuoguan_auth);
            }
        }
    }

    private void setText(TextView tv) {
        tv.setText("已认证");
        tv.setTextColor(res.getColor(R.color.blue_00b4ff));
    }

    private void setTextUn(TextView tv) {
        tv.setText("未认证");
        tv.setTextColor(res.getColor(R.color.grey_909090));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.set_mail_auth://邮箱认证
                // A logged-out user is sent to the login screen with the extra "code" set to 900,
                // and the click goes no further; the name and phone rows use the same check.
                if (!app.getIsLogin()) {
                    intent(LoginActivity.class);
                    intent.putExtra("code", 900);
                    startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(app.getUserBean().getUserEmail())) {
                    toast.toast("已经完成邮箱认证");
                    return;
                }
                intent(MailAuthActivity.class);
                // Request 102 is the one onActivityResult answers by refreshing the user. The name
                // row uses the same code, while phone verification is started without expecting a
                // result.
                startActivityForResult(intent, 102);
                break;
            case R.id.set_name_auth://实名认证
                if (!app.getIsLogin()) {
                    intent(LoginActivity.class);
                    intent.putExtra("code", 900);
                    startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(app.getUserBean().getRealName())) {
                    toast.toast("已经完成实名认证");
                    return;
                }
                intent(NameAuthActivity.class);
                startActivityForResult(intent, 102);
                break;
            case R.id.set_phone_auth://手机认证
                if (!app.getIsLogin()) {
                    intent(LoginActivity.class);
                    intent.putExtra("code", 900);
                    startActivity(intent);
                    return;
                }
                if (!TextUtils.isEmpty(app.getUserBean().getUserPhone())) {
                    toast.toast("已经完成手机认证");
                    return;
                }
                intent(PhoneAuthActivity.class);
                startActivity(intent);
                break;
            case R.id.set_tuoguan://托管账户
                // Both a phone number and a real name must be present on the cached user before an
                // escrow account can be opened.
                if (TextUtils.isEmpty(app.getUserBean().getUserPhone())
                        || TextUtils.isEmpty(app.getUserBean().getRealName())) {
                    toast.toast("请先完成认证");
                    return;
                }
                // An account that is already bound only gets a toast, and no request is sent.
                if (app.getUserBean().isThirdEntrusFlag()) {
                    toast.toast("该账户已绑定乾多多平台");
                    return;
                }
                getForm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("requestCode=" + requestCode);
        LogUtil.e("resultCode=" + resultCode);
        // Only a return of result code 1 from the name or email screen triggers the refresh; other
        // results, including request 103 from the escrow form, leave the labels to the next
        // onResume.
        if (requestCode == 102 && resultCode == 1) {
            HttpUtils httpUtils = HttpUtils.getHttpUtils();
            Map<String, Object> map = new HashMap<String, Object>();
            // The URL is the info action plus a suffix built from the current user's token; api
            // and action here are fields, unlike the local instances in getForm.
            String url = api.getActionUri(action.info) + Config.getUri(MyApp.getInstance().getUserBean().getToken());
            map.put("ActionUrl", "" + url);
            map.put("httpRequest", "" + Config.getStr(0));
            map.put("httpAction", "" + Config.getStr(918));
            httpUtils.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {

                @Override
                public void onStart() {

                }

                @Override
                public void NetworkSuccess(String data) {
                    LogUtil.e("[111]" + data);
                    UserInfo tip = gson.fromJson(data, UserInfo.class);
                    // Only a status of 1 updates the cache. The phone number is not among the
                    // copied fields, so it keeps its cached value.
                    if (1 == tip.getStatus()) {
                        MyApp.getInstance().getUserBean().setEscrowName(tip.getEscrowName());
                        MyApp.getInstance().getUserBean().setRealName(tip.getRealName());
                        MyApp.getInstance().getUserBean().setUserEmail(tip.getUserEmail());
                        MyApp.getInstance().getUserBean().setThirdEntrusFlag(tip.isThirdEntrusFlag());
                        setInfo();
                    }
                }

                @Override
                public void NetworkFail(String data) {
                    toast.toast(data);
                }
            });
        }
    }

    //获取表单
    void getForm() {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        String url = api.getActionUri(action.moneyCreat);
        map.put("ActionUrl", "" + url);
        map.put("httpRequest", "" + Config.getStr(2));
        map.put("httpAction", "" + Config.getStr(931));
        // Sent with HttpUtils.put, unlike the get used for the user refresh.
        HttpUtils.put(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                LogUtil.e("creat" + data);
                JSONObject jo;
                try {
                    jo = new JSONObject(data);
                    // "body" is read before "ret" is checked, so a reply without it throws a
                    // JSONException, which is only printed and shows no toast.
                    String datass = jo.getString("body");
                    // When ret is 1, the body is passed as the "form" extra to the web screen with
                    // fromType 9, which is started with request code 103.
                    if (1 == jo.getInt("ret")) {
                        Intent intent = new Intent(MyApp.getInstance(), WebJSActivity.class);
                        intent.putExtra("fromType", 9);
                        intent.putExtra("form", datass);
                        startActivityForResult(intent, 103);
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
