/*
 * Change-password screen that hands its inputs to an UpDataPwdPresenter and reacts to the
 * presenter through the UpdataPwdView callbacks. Tapping either code control sends the text of
 * old_pwd with a code type: 2 for update_get_pwdcode, 0 for update_get_vcode_ll. When the
 * presenter calls NumberStart, a java.util.Timer ticks every second and posts to `handler`, which
 * runs the 60-second countdown on the main thread and re-enables the code controls at zero.
 * Submitting passes old_pwd, the new password and the code to UpPWd. GotoNext clears the tracked
 * activities and opens the login screen.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.ui.view.UpdataPwdView;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import presenter.UpDataPwdPresenter;
import presenter.impl.UpDataPwdPresenterImpl;

public class UpdatePwdActivity extends BaseActivity implements UpdataPwdView, View.OnClickListener {
    private Button onClick_updatepwd;
    private EditText old_pwd = null;// 手机号
    private EditText update_new_pwd = null;
    private EditText e_code = null;// 验证码输入框
    private TextView update_get_pwdcode = null;// 手机获取验证码；
    private TextView updatePWD = null;
    private TextView update_get_vcode = null;// 语音获取验证码；
    private LinearLayout update_get_vcode_ll = null;// 语音获取验证码布局，用来添加点击事件；
    private LinearLayout up_data_eyes_Lin = null;
    private ImageView data_register_eyes = null;
    //注册验证码相关
    private int totaltime = 60 - 1;
    private String phone = "";
    /**
     * Code type last requested; the countdown text is only rewritten for the values 0 and 2,
     * though totaltime still decrements for any value.
     */
    private int NoteType = 0;
    private UpDataPwdPresenter presenter;
    /**
     * 验证码倒计时显示
     */
    Handler handler = new Handler() {
        // Created as a field of the activity on the main thread, so this Handler delivers the
        // Timer's background ticks on the UI thread, where the views may be changed.
        @Override
        public void handleMessage(Message msg) {
            // Countdown trace: NumberStart shows 60s with totaltime at 59. Each tick shows the
            // current value and then decrements, so ticks 1 to 59 show 59s down to 1s. The 60th
            // tick finds totaltime at 0, restores the button and stops the timer.
            if (msg.what == 0x01) {
                // 倒计时结束，恢复获取验证码按钮
                if (totaltime == 0) {
                    update_get_pwdcode.setText("获取验证码");
                    update_get_pwdcode.setBackgroundResource(R.mipmap.register_voice);
                    update_get_pwdcode.setEnabled(true);
                    update_get_vcode_ll.setEnabled(true);
                    stopTimer();
                    return;
                } else {
                    switch (NoteType) {
                        case 0:
                            update_get_pwdcode.setText(totaltime + "s");
                            break;
                        case 2:
                            update_get_pwdcode.setText(totaltime + "s");
                            break;
                    }
                    totaltime = totaltime - 1;
                }
            }
            super.handleMessage(msg);
        }
    };
    private Timer timer;
    private TimerTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.addActivity(this);
        setView();
    }

    protected void setView() {
        setContentView(R.layout.activity_updatepwd);

        View title = findViewById(R.id.up_data_title);
        TitleSet(title, "修改密码");

        data_register_eyes = (ImageView) findViewById(R.id.data_register_eyes);

        up_data_eyes_Lin = (LinearLayout) findViewById(R.id.up_data_eyes_Lin);
        update_get_vcode_ll = (LinearLayout) findViewById(R.id.update_get_vcode_ll);
        updatePWD = (TextView) findViewById(R.id.updatePWD);
        update_get_vcode = (TextView) findViewById(R.id.update_get_vcode);
        update_get_pwdcode = (TextView) findViewById(R.id.update_get_pwdcode);
        e_code = (EditText) findViewById(R.id.udpate_code);
        update_new_pwd = (EditText) findViewById(R.id.update_new_pwd);
        old_pwd = (EditText) findViewById(R.id.update_old_pwd);
        onClick_updatepwd = (Button) findViewById(R.id.onClick_updatepwd);
        onClick_updatepwd.setOnClickListener(this);
        updatePWD.setOnClickListener(this);
        up_data_eyes_Lin.setOnClickListener(this);
        update_get_pwdcode.setOnClickListener(this);
        update_get_vcode_ll.setOnClickListener(this);
        update_get_vcode_ll.setEnabled(true);
        update_get_pwdcode.setEnabled(true);
        presenter = new UpDataPwdPresenterImpl(this);
        data_register_eyes.setTag(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpdatePwdActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdatePwdActivity"); //统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.update_get_pwdcode:
                NoteType = 2;
                String ph = old_pwd.getText().toString().trim();
                presenter.VerificationCode(ph, NoteType);
                break;
            case R.id.up_data_eyes_Lin:
                // The Boolean tag, set true in setView, means the new password is masked; each tap
                // flips it and switches the input type between visible and hidden password text.
                if ((Boolean) data_register_eyes.getTag()) {
                    data_register_eyes.setBackgroundResource(R.mipmap.register_eyes_open);
                    data_register_eyes.setTag(!(Boolean) data_register_eyes.getTag());
                    update_new_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    data_register_eyes.setBackgroundResource(R.mipmap.register_eyes_close);
                    data_register_eyes.setTag(!(Boolean) data_register_eyes.getTag());
                    update_new_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.update_get_vcode_ll:
                NoteType = 0;
                String ph1 = old_pwd.getText().toString().trim();
                presenter.VerificationCode(ph1, NoteType);
                break;
            case R.id.onClick_updatepwd:
                String phone = old_pwd.getText().toString().trim();
                String newpwd = update_new_pwd.getText().toString().trim();
                String code = e_code.getText().toString().trim();
                presenter.UpPWd(phone, newpwd, code);
                break;
            case R.id.updatePWD:
                // Starts a direct call to a fixed service number; ACTION_CALL needs the CALL_PHONE
                // permission, otherwise startActivity throws SecurityException.
                Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-555-0100"));
                startActivity(intent1);
                break;
        }

    }

    /**
     * 开始验证码倒计时
     */
    public void startTimer() {
        // Timer and task are created lazily and reused; stopTimer nulls both because a cancelled
        // Timer or TimerTask cannot be scheduled again.
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0x01;
                    handler.sendMessage(message);
                }
            };
        }

        if (timer != null && task != null) {
            // The first tick comes after one second, then one every second. The code controls are
            // disabled here, and the handler's zero branch re-enables update_get_pwdcode and
            // update_get_vcode_ll.
            timer.schedule(task, (long) 1000, (long) 1000);
            update_get_pwdcode.setEnabled(false);
            update_get_vcode_ll.setEnabled(false);
            update_get_vcode.setEnabled(false);
        }
    }

    public void stopTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Resets the start value so the next NumberStart again runs the full 60 ticks.
        totaltime = 60 - 1;
    }

    @Override
    public void ToastMessage(String message) {
        toast.toast(message);
    }

    @Override
    public void GotoNext() {
        // Clears the tracked activities, which include this one since onCreate added it, before
        // opening the login screen with code 0.
        app.clearActivity();
        intent(LoginActivity.class);
        intent.putExtra("code", 0);
        startActivity(intent);
    }

    @Override
    public void NumberStart() {
        startTimer();
        update_get_pwdcode.setBackgroundResource(R.mipmap.reg_get_vcode_open);
        // Set after startTimer; the first handler tick overwrites it with 59s one second later.
        update_get_pwdcode.setText("60s");
    }

    @Override
    public void ShowDialog() {
        showProgressDialog("正在提交...");
    }

    @Override
    public void HiedDialog() {
        hideProgressDialog();
    }
}
