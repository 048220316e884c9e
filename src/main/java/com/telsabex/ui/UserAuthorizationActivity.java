/*
 * Shows whether the user's second authorization is on and, while it is off, fetches an
 * authorization form from the server and opens it in WebJSActivity. The state comes from the user
 * bean's authorization flag. A flag of 0 shows the state as off in blue and lets a tap request the
 * form; a flag of 1 shows it as on in red, and a tap only toasts. onResume repeats the same check,
 * so the label is refreshed each time the screen returns.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthorizationActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout more_menu_user_about, title_back;

    TextView title_name, auth_text;
    View view;
    /**
     * True means a row tap requests the form; it keeps its initial true when the flag is neither 0
     * nor 1.
     */
    boolean OnclType = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    private void setView() {
        setContentView(R.layout.activity_user_authorization);
        view = findViewById(R.id.user_authorization_title);
        title_back = (LinearLayout) view.findViewById(R.id.title_back);
        title_back.setVisibility(View.VISIBLE);
        title_back.setOnClickListener(this);
        title_name = (TextView) view.findViewById(R.id.title_name);
        more_menu_user_about = (LinearLayout) findViewById(R.id.more_menu_user_about);
        auth_text = (TextView) findViewById(R.id.auth_text);
        more_menu_user_about.setOnClickListener(this);
        title_name.setText("用户授权");
        // The bean is read once here; onResume checks this same object, so a change only shows if
        // that object itself was updated.
        user = app.getUserBean();
        if (user.getAuthorization() == 0) {
            auth_text.setText("未开启");
            auth_text.setTextColor(0xff7ea6e4);
            OnclType = true;
        }
        if (user.getAuthorization() == 1) {
            auth_text.setText("已开启");
            auth_text.setTextColor(0xffff3758);
            OnclType = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.more_menu_user_about:
                if (OnclType) {
                    getForm();
                } else {
                    toast.toast("已完成二次授权");
                }
                break;
        }
    }

    void getForm() {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        // The query comes from Config.getUri applied to the user's token and the constant 3,
        // appended to the moneyToAuthor action URI.
        String url = api.getActionUri(action.moneyToAuthor) + Config.getUri(
                new Object[]{user.getToken(), 3});
        map.put("ActionUrl", "" + url);
        map.put("httpRequest", "" + Config.getStr(0));
        map.put("httpAction", "" + Config.getStr(895));
        httpUtils.get(HttpUtils.setParamsUtils(map),
                new HttpUtils.httpCallback() {
                    @Override
                    public void NetworkSuccess(String data) {
                        try {
                            // The reply must contain both `str` and `ret`. If either is missing or
                            // the body is not JSON, the JSONException is only printed and the user
                            // sees no message.
                            JSONObject address = new JSONObject(data);
                            String datass = address.getString("str");
                            int code = address.getInt("ret");
                            LogUtil.e("[=]" + datass);
                            // A ret of 1 carries the form in `str`, which WebJSActivity receives
                            // as `form` with fromType 8; any other value toasts a failure.
                            if (code == 1) {
                                Intent intent = new Intent(MyApp.getInstance(), WebJSActivity.class);
                                intent.putExtra("fromType", 8);
                                intent.putExtra("form", datass);
                                startActivityForResult(intent, 109);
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

                    @Override
                    public void onStart() {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (user.getAuthorization() == 0) {
            auth_text.setText("未开启");
            auth_text.setTextColor(0xff7ea6e4);
            OnclType = true;
        }
        if (user.getAuthorization() == 1) {
            auth_text.setText("已开启");
            auth_text.setTextColor(0xffff3758);
            OnclType = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
