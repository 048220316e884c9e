/*
 * Feedback form that checks a title, a message of at least 15 characters and a contact field, then
 * posts them to the suggestion action through HttpUtils. tempStr keeps the last submitted message,
 * so the same text cannot be sent twice in a row. A progress dialog covers the request, and the
 * server's reply is parsed into a TipBean whose message is shown as a toast.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.TipBean;
import com.telsabex.utils.HttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class QuestionActivity extends BaseActivity implements View.OnClickListener {

    private EditText question_title = null;
    private EditText question_text = null;
    private EditText question_phone = null;
    Button submit_back;
    /**
     * Text of the most recent submission. An empty message never passes validation, so the initial
     * value can never block a send.
     */
    private String tempStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
    }

    protected void setView() {
        setContentView(R.layout.activity_question);
        app.addActivity(this);
        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText(R.string.yijianfankui);
        question_title = (EditText) findViewById(R.id.question_title);
        question_text = (EditText) findViewById(R.id.question_text);
        question_phone = (EditText) findViewById(R.id.question_phone);

        submit_back = (Button) findViewById(R.id.submit_back);

        submit_back.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("QuestionActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("QuestionActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        // All three values are trimmed, so input made only of spaces counts as empty and leading
        // or trailing spaces do not count toward the 15-character minimum.
        String qt_title = question_title.getText().toString().trim();
        String qt_text = question_text.getText().toString().trim();
        String qt_phone = question_phone.getText().toString().trim();
        // The checks run in order and only the first failure is shown; for example, a filled title
        // with a 10-character message shows the 15-character toast and sends nothing.
        if (TextUtils.isEmpty(qt_title)) {
            this.toast.toast("缺少标题!");
        } else if (TextUtils.isEmpty(qt_text)) {
            this.toast.toast("说点什么吧!");
        } else if (qt_text.length() < 15) {
            this.toast.toast("最少15个字");
        } else if (TextUtils.isEmpty(qt_phone)) {
            this.toast.toast("请告诉我们您的联系方式吧!");
        } else {
            // tempStr is updated before the request is sent, and neither callback resets it, so
            // the same message is refused after any attempt, whatever the outcome.
            if (tempStr.equals(qt_text)) {
                this.toast.toast("您已提交过该条信息");
            } else {
                tempStr = qt_text;
                showProgressDialog("正在提交...");
                API api = API.getInstance();
                MangerAction action = MangerAction.getManger();
                HttpUtils httpUtils = HttpUtils.getHttpUtils();
                HashMap<String, Object> map = new HashMap<>();
                // The map carries the action URL, two request codes read through Config.getStr,
                // and the user's three fields, then goes through HttpUtils.setParamsUtils before
                // posting.
                String url = api.getActionUri(action.saveSuggestion);
                map.put("ActionUrl", url);
                map.put("httpRequest", Config.getStr(1));
                map.put("httpAction", Config.getStr(910));
                map.put("userSuggestion", qt_text);
                map.put("userPhone", qt_phone);
                map.put("title", qt_title);
                httpUtils.post(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void NetworkSuccess(String data) {
                        hideProgressDialog();
                        TipBean tip = gson.fromJson(data, TipBean.class);
                        if (tip != null) {
                            toast.toast(tip.getMessage());
                        }
                    }

                    @Override
                    public void NetworkFail(String data) {
                        hideProgressDialog();
                        toast.toast("网络异常");
                    }
                });
            }
        }
    }
}
