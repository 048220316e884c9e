/*
 * Real-name step of the verification flow. The user enters a name and an id code, and the submit
 * button passes both to Authentication_NamePresenterImpl. The presenter drives the screen through
 * the Authentication_NameView callbacks: it shows and hides a progress dialog, shows toasts, and
 * calls GotoNext. GotoNext replaces this screen with Authentication_Trusteeship. A header button
 * offers to skip to MainActivity.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telsabex.R;
import com.telsabex.custom.AlertDialog;
import com.telsabex.ui.view.Authentication_NameView;
import com.umeng.analytics.MobclickAgent;

import presenter.Authentication_NamePresenter;
import presenter.impl.Authentication_NamePresenterImpl;

public class Authentication_NameActivity extends BaseActivity implements Authentication_NameView,View.OnClickListener {
    private Button title_mes;
    private EditText authen_UserName = null;
    private EditText authen_UserCard = null;
    private Button authen_put = null;
    private Authentication_NamePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        app.addActivity(this);
    }
    private void setView(){
        setContentView(R.layout.activity_authentication__name);
        authen_UserName=(EditText) findViewById(R.id.authen_UserName);
        authen_UserCard=(EditText)findViewById(R.id.authen_UserCard);
        authen_put= (Button) findViewById(R.id.authen_put);
        authen_put.setOnClickListener(this);

        back = views.getLinearLayou(R.id.title_back);//返回按钮
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);//Title
        // back and title are BaseActivity fields, filled through its views helper.
        title.setText(R.string.rezhengfuwu);
        //右上角
        title_mes = views.getButton(R.id.title_mes);
        title_mes.setVisibility(View.VISIBLE);
        title_mes.setText("跳过");
        title_mes.setOnClickListener(this);

        // The presenter is bound to this activity as its view and is created only after every view
        // field is set.
        presenter=new Authentication_NamePresenterImpl(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.authen_put://提交
                    // Both inputs are trimmed, so surrounding spaces never reach the presenter; no
                    // check for empty values is made here.
                    String name=authen_UserName.getText().toString().trim();
                    String code=authen_UserCard.getText().toString().trim();
                    // The "1" third argument is passed through as given.
                    presenter.PutAuthen_carded_name(name,code,"1");

                break;
            case R.id.title_mes:
                // Choosing to continue keeps the user on this form; only the negative button
                // leaves for MainActivity.
                new AlertDialog(this).builder()
                        .setTitle("跳过实名认证")
                        .setMsg("如果跳过认证服务，请前往个人中心-更多-个人资料-认证管理继续认证")
                        .setPositiveButton("继续认证", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }

                        })
                        .setNegativeButton("跳过", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(Authentication_NameActivity.this,MainActivity.class);
                                startActivity(intent);
                                // finish drops this screen, so back from MainActivity does not
                                // return to the form.
                                finish();

                            }

                        }).show();
                break;

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Authentication_NameActivity"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Authentication_NameActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void ToastMessage(String message) {
        // Presenter messages are shown unchanged as toasts.
        toast.toast(message);
    }

    @Override
    public void ShowDialog() {
        // The dialog stays up until the presenter calls HiedDialog.
        showProgressDialog("正在提交验证...");
    }

    @Override
    public void HiedDialog() {
        hideProgressDialog();
    }

    @Override
    public void GotoNext() {//跳转页面
        // finish means the next step replaces this one, and back does not reopen the name form.
        intent(Authentication_Trusteeship.class);
        startActivity(intent);
        finish();
    }
}
