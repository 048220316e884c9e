/*
 * Screen for verifying a phone number: the user types a number and a code, the code button runs a
 * 60-second countdown, and the submit button checks the fields. Clicks check the input in onClick,
 * and network replies arrive through onNetworkStart, onNetworkSuccess and onNetworkFail from the
 * base class. A successful code reply starts the countdown. The countdown is a java.util.Timer
 * that posts a message each second to handler, which updates the button on the main thread and
 * decrements totaltime until it stops the timer. The phone field keeps the number accepted on the
 * code click so that submit can compare against it.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.entity.TipBean;
import com.telsabex.utils.RegexUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机认证界面
 */
public class PhoneAuthActivity extends BaseNetActivity implements View.OnClickListener {

    private Button submit_phone = null;
    private EditText phone_acc = null, phone_code = null;
    /**
     * Seconds left in the countdown; it is reset to 60 before each start and decremented once per
     * handler tick.
     */
    private int totaltime = 60;
    /**
     * Number accepted by the last valid code click. It starts empty, so the comparison in the
     * submit branch fails until a code click has accepted a number.
     */
    private String phone = "";
    /**
     * Task and timer are created lazily by startTimer and both set back to null by stopTimer, so
     * the next start builds fresh objects; a cancelled Timer or TimerTask cannot be scheduled
     * again.
     */
    private TimerTask task;
    private Timer timer;
    TextView phone_get_vcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app.addActivity(this);
        setView();
        setListener();
        initData();
    }

    protected void setView() {
        setContentView(R.layout.activity_phone_auth);
        View view = findViewById(R.id.phone_auth_title);
        TitleSet(view, "手机认证");
        phone_acc = (EditText) findViewById(R.id.phone_acc);
        phone_code = (EditText) findViewById(R.id.phone_code);
        submit_phone = (Button) findViewById(R.id.submit_phone);
        phone_get_vcode = (TextView) findViewById(R.id.phone_get_vcode);
        phone_get_vcode.setOnClickListener(this);
        submit_phone.setOnClickListener(this);
    }

    protected void setListener() {

    }

    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PhoneAuthActivity");  //统计页面
        MobclickAgent.onResume(this);       //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PhoneAuthActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onNetworkStart(int requestCode) {
        // Only the submit request shows a progress dialog; every success and failure callback
        // hides it.
        if (requestCode == 908) {
            showProgressDialog("正在提交验证...");
        }
    }

    @Override
    public void onNetworkSuccess(int requestCode, String data) {
        hideProgressDialog();
        Config.print("phone++++"+success, data);
        if (requestCode == 907) {
            // 获取验证码
            TipBean tip = gson.fromJson(data, TipBean.class);
            if (tip != null) {
                toast.toast(tip.getMessage());
                // Status 1 restarts the countdown: the label shows 60s and the button is disabled,
                // so it cannot schedule the task a second time while counting, and the timer then
                // ticks it down.
                if (tip.getStatus() == 1) {
                    totaltime = 60;
                    phone_get_vcode.setText("60s");
                    phone_get_vcode.setEnabled(false);
                    phone_get_vcode.setBackgroundResource(R.mipmap.reg_get_vcode_open);
                    startTimer();
                }
            }
        } else if (requestCode == 908) {
            // 提交验证
            TipBean tip = gson.fromJson(data, TipBean.class);
            if (tip != null) {
                toast.toast(tip.getMessage());
                // On status 1, the trimmed number now in the field is stored on the user object
                // before the screen closes.
                if (1==tip.getStatus()) {
                    app.getUserBean().setUserPhone(phone_acc.getText().toString().trim());
                    finish();
                }
            }
        }
    }

    @Override
    public void onNetworkFail(int requestCode, String reason) {
        hideProgressDialog();
        Config.print("phone++++"+fail, reason);
        toast.toast("网络异常");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so it no longer posts messages to handler for the views of a
        // destroyed screen.
        stopTimer();
    }

    /**
     * 开始计时
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (task == null) {
            task = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }
        // The first tick comes 1 s after scheduling, then one every second. A TimerTask may be
        // scheduled only once, so this must not run again before stopTimer clears task.
        if ((timer != null) && (task != null))
            timer.schedule(task, 1000, 1000); // 1s后启动任务，每1s执行一次
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Created on the main thread with no Looper argument, so messages sent from the timer thread
     * are handled on the main thread, where views may be changed. Trace from 60: the first tick
     * shows 60s and drops to 59, and the sixtieth shows 1s and drops to 0. The sixty-first
     * restores the label, re-enables the button and stops the timer, about 61 s after start.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (totaltime == 0) {
                        phone_get_vcode.setText("获取验证码");
                        phone_get_vcode.setEnabled(true);
                        phone_get_vcode.setBackgroundResource(R.mipmap.register_voice);
                        stopTimer();
                    } else {
                        phone_get_vcode.setText(totaltime + "s");
                        totaltime--;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        String phs;
        switch (v.getId()) {
            case R.id.phone_get_vcode:
                //获取验证码
                phs = phone_acc.getText().toString().trim();
                // Valid input only records the number in phone; the comparison in the submit
                // branch depends on it.
                if (TextUtils.isEmpty(phs)) {
                    toast.toast("请输入手机号");
                } else if (!RegexUtils.isMobileNO(phs)) {
                    toast.toast("手机格式错误!");
                } else {
                    phone = phs;
                }
                break;
            case R.id.submit_phone:
                //提交验证
                phs = phone_acc.getText().toString().trim();
                String code = phone_code.getText().toString().trim();
                // Checks run in order and only the first failing one shows its toast: empty
                // number, bad format, empty code, then a number that differs from the one saved by
                // the code click.
                if (TextUtils.isEmpty(phs)) {
                    toast.toast("请输入手机号");
                } else if (!RegexUtils.isMobileNO(phs)) {
                    toast.toast("手机格式错误!");
                } else if (TextUtils.isEmpty(code)) {
                    toast.toast("请输入验证码");
                } else if (!phone.equals(phs)) {
                    toast.toast("此手机号和您接收验证码的手机号不一致");
                }
                break;
        }
    }

}
