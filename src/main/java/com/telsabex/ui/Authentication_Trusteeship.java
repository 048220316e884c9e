/*
 * Third-party custody step of the verification flow. Each time the screen resumes, it checks the
 * cached user bean. If isThirdEntrusFlag is already set, it replaces itself with
 * Authentication_BankCard. The open button sets the app's service URL to 0 and calls getForm,
 * which sends a PUT to the moneyCreat action. When the JSON reply has ret 1, its body string goes
 * to WebJSActivity with fromType 9, started for result with request code 101. The header button
 * offers to skip to MainActivity.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.AlertDialog;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证服务-三方托管
 */
public class Authentication_Trusteeship extends BaseActivity implements View.OnClickListener {

    private Button authen_shuangqian=null;
    private Button title_mes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        app.addActivity(this);
    }
    private void setView(){
        setContentView(R.layout.activity_authentication__trusteeship);
        authen_shuangqian=(Button) findViewById(R.id.authen_shuangqian);
        authen_shuangqian.setOnClickListener(this);

        // back and title are BaseActivity fields, filled through its views helper.
        back = views.getLinearLayou(R.id.title_back);//返回按钮
        back.setVisibility(View.VISIBLE);
        title= views.getTextView(R.id.title_name);//Title
        title.setText(R.string.rezhengfuwu);
        //右上角
        title_mes = views.getButton(R.id.title_mes);
        title_mes.setVisibility(View.VISIBLE);
        title_mes.setText("跳过");
        title_mes.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Authentication_Trusteeship"); //统计页面
        MobclickAgent.onResume(this); //统计时长
        // Since the check runs on every resume, it also applies after returning from
        // WebJSActivity: if the bean's flag is set by then, the screen moves to
        // Authentication_BankCard and finishes.
        if(MyApp.getInstance().getUserBean().isThirdEntrusFlag()){
            // This assigns BaseActivity's intent field, not a local variable.
            intent = new Intent(Authentication_Trusteeship.this, Authentication_BankCard.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Authentication_Trusteeship");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.authen_shuangqian://开启双乾托管账户
                // The service choice is stored on the app before the form is requested.
                app.setServiceUrl(0);//双乾
                getForm();
                break;
            case R.id.title_mes:
                new AlertDialog(this).builder()
                        .setTitle("跳过第三方托管")
                        .setMsg("如果跳过认证服务，请前往个人中心-更多-个人资料-认证管理继续认证")
                        .setPositiveButton("继续认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }

                        })
                        .setNegativeButton("跳过", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A local intent is used here and the screen finishes, so back
                                // from MainActivity skips this step.
                                Intent intent=new Intent(Authentication_Trusteeship.this,MainActivity.class);
                                startActivity(intent);
                                finish();

                            }
                        }).show();
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 101 are only logged; moving on depends on the flag check in
        // onResume.
        LogUtil.e("requestCode:"+requestCode);
        LogUtil.e("resultCode:"+resultCode);


    }


    void getForm(){//表单
        API api = API.getInstance();
        final MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String,Object> map = new HashMap<String,Object>();
        // The URL is the moneyCreat action alone, with no Config.getUri suffix.
        String url  = api.getActionUri(action.moneyCreat);
        map.put("ActionUrl",""+url);//Action
        map.put("httpRequest",""+Config.getStr(2));//请求方式
        map.put("httpAction",""+Config.getStr(931));//请求內容标记
        // The request goes out through httpUtils.put, with the method marker taken from
        // Config.getStr(2).
        httpUtils.put(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {

            @Override
            public void onStart() {
            }

            @Override
            public void NetworkFail(String data) {
                // The failure text from HttpUtils is shown as it arrives.
                toast.toast(data);
            }

            @Override
            public void NetworkSuccess(String data) {
                LogUtil.e("creat"+data);
                try {
                    JSONObject address=new JSONObject(data);
                    // getString and getInt throw JSONException when "body" or "ret" is missing or
                    // "ret" is not numeric, which ends in the catch with no toast.
                    String datass=address.getString("body");
                    int ret=address.getInt("ret");
                    // Only ret 1 opens the web form; any other value, e.g. 0, shows the failure
                    // toast.
                    if(+ret==1){
                        // The intent is built with the application context but started from this
                        // activity, so the result for 101 comes back to onActivityResult here.
                        Intent intent=new Intent(MyApp.getInstance(), WebJSActivity.class);
                        intent.putExtra("fromType", 9);
                        intent.putExtra("form",datass);
                       Authentication_Trusteeship.this.startActivityForResult(intent, 101);//开户
                    }else{
                        toast.toast("认证失败");
                    }


                } catch (JSONException e) {
                    // Parse errors are only printed; the user sees nothing.
                    e.printStackTrace();
                }

            }
        });
    }

}
