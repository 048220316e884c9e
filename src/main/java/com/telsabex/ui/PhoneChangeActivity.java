/*
 * Screen for moving an account to a new phone number. It has separate code requests for the old
 * and new numbers, each backed by its own 60-second countdown. Clicks read the trimmed fields and
 * hand them to a PhoneChangePresenter, which calls back through the PhoneChangeView methods to
 * show toasts, a progress dialog, per-field error messages, or to run GotoNext. The two countdowns
 * mirror each other: timer, task, handler and totaltime serve the old-number button, and timer1,
 * task1, handler1 and totaltime1 serve the new-number button. Each timer posts once a second to
 * its handler on the main thread. Focus changes and error callbacks share the five field
 * containers, switching their background between normal, focused and error drawables.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.model.modleImpl.MyInfoModleImpl;
import com.telsabex.ui.view.PhoneChangeView;
import com.telsabex.utils.HttpUtils;

import java.util.Timer;
import java.util.TimerTask;

import presenter.PhoneChangePresenter;
import presenter.impl.PhoneChangePresenterImpl;

public class PhoneChangeActivity extends BaseActivity implements PhoneChangeView, View.OnClickListener, View.OnFocusChangeListener {
    private View headView;
    private Button phone_change_fish = null, get_oldcode = null, get_newcode = null, phone_num = null;
    private EditText phone_acc = null, phone_code = null, phone_acc_new = null, phone_code_new = null,
            new_phone_password = null;
    private String phone = "";
    /**
     * Each timer pair is created lazily by its start method and set to null by its stop method, so
     * the next start builds fresh objects; a cancelled Timer or TimerTask cannot be scheduled
     * again.
     */
    private TimerTask task, task1;
    private Timer timer, timer1;
    /**
     * Seconds left for the new-number countdown (totaltime1) and the old-number countdown
     * (totaltime); onClick resets each to 60 before its timer starts.
     */
    private int totaltime1 = 60, totaltime = 60;
    PhoneChangePresenter presenter;
    TextView err_old_num, err_old_phone_code, err_new_phone, err_new_phone_code, err_password;
    LinearLayout old_phone_num_ll, old_phone_code_ll, new_phone_num_ll, new_phone_code_ll, old_password_num_ll;
    /**
     * Loaded once in setView and shared by all five error labels.
     */
    Animation anim;

    /**
     * Counts down the old-number code button. It is built on the main thread with no Looper
     * argument, so timer messages are handled where views may be changed. From 60, the ticks show
     * 60s down to 1s, and the sixty-first tick restores the label, re-enables the button and stops
     * the timer.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (totaltime == 0) {
                        get_oldcode.setText("获取验证码");
                        get_oldcode.setEnabled(true);
                        stopTimer();
                    } else {
                        get_oldcode.setText(totaltime + "s");
                        totaltime--;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Same countdown as handler but for the new-number button; timer1 drives it, and it stops
     * through stopTimer1.
     */
    Handler handler1 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (totaltime1 == 0) {
                        get_newcode.setText("获取验证码");
                        get_newcode.setEnabled(true);
                        stopTimer1();
                    } else {
                        get_newcode.setText(totaltime1 + "s");
                        totaltime1--;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();

    }

    protected void setView() {
        setContentView(R.layout.activity_phone_change);
        // Registered with app, the same object whose clearActivity runs after logout in GotoNext.
        app.addActivity(this);
        headView = findViewById(R.id.title_head);
        // back and title are not declared here, so they are inherited from BaseActivity; they are
        // filled from the included title layout.
        back = (LinearLayout) headView.findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = (TextView) headView.findViewById(R.id.title_name);
        title.setText(R.string.changephone);
        phone_acc = (EditText) findViewById(R.id.phone_acc);
        phone_code = (EditText) findViewById(R.id.phone_code);
        phone_acc_new = (EditText) findViewById(R.id.phone_acc_new);
        phone_code_new = (EditText) findViewById(R.id.phone_code_new);
        new_phone_password = (EditText) findViewById(R.id.new_phone_password);
        phone_change_fish = (Button) findViewById(R.id.phone_change_fish);
        get_oldcode = (Button) findViewById(R.id.get_oldcode);
        get_newcode = (Button) findViewById(R.id.get_newcode);
        phone_num = (Button) findViewById(R.id.phone_num);
        old_phone_num_ll = (LinearLayout) findViewById(R.id.old_phone_num_ll);
        old_phone_code_ll = (LinearLayout) findViewById(R.id.old_phone_code_ll);
        new_phone_num_ll = (LinearLayout) findViewById(R.id.new_phone_num_ll);
        new_phone_code_ll = (LinearLayout) findViewById(R.id.new_phone_code_ll);
        old_password_num_ll = (LinearLayout) findViewById(R.id.old_password_num_ll);

        err_password = (TextView) findViewById(R.id.err_password);
        err_new_phone_code = (TextView) findViewById(R.id.err_new_phone_code);
        err_new_phone = (TextView) findViewById(R.id.err_new_phone);
        err_old_phone_code = (TextView) findViewById(R.id.err_old_phone_code);
        err_old_num = (TextView) findViewById(R.id.err_old_num);
        phone_num.setOnClickListener(this);
        get_oldcode.setOnClickListener(this);
        get_newcode.setOnClickListener(this);
        phone_change_fish.setOnClickListener(this);
        // The presenter receives this screen as its view, so its callbacks reach the ToastMessage,
        // dialog, error and GotoNext methods below.
        presenter = new PhoneChangePresenterImpl(this);
        anim = AnimationUtils.loadAnimation(this, R.anim.finger_text);


        // All five inputs share onFocusChange, which sets the background of the container around
        // the field.
        phone_acc.setOnFocusChangeListener(this);
        phone_code_new.setOnFocusChangeListener(this);
        phone_code.setOnFocusChangeListener(this);
        phone_acc_new.setOnFocusChangeListener(this);
        new_phone_password.setOnFocusChangeListener(this);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both countdowns are stopped so neither timer thread keeps posting to the views of a
        // destroyed screen.
        stopTimer();
        stopTimer1();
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
        // The first tick comes 1 s after scheduling, then one every second. A TimerTask can be
        // scheduled only once, so stopTimer must clear task before the next start; the button
        // disabled in onClick prevents a second start mid-countdown.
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
     * 开始计时
     */
    public void startTimer1() {
        if (timer1 == null) {
            timer1 = new Timer();
        }
        if (task1 == null) {
            task1 = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler1.sendMessage(message);
                }
            };
        }
        // Same scheduling and restart rule as startTimer, applied to timer1 and task1.
        if ((timer1 != null) && (task1 != null))
            timer1.schedule(task1, 1000, 1000); // 1s后启动任务，每1s执行一次
    }

    /**
     * 停止计时
     */
    public void stopTimer1() {
        if (task1 != null) {
            task1.cancel();
            task1 = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_oldcode:
                //获取验证码
                totaltime = 60;
                get_oldcode.setText("60s");
                get_oldcode.setEnabled(false);
                startTimer();
                presenter.VerificationCode(0, phone_acc.getText().toString().trim());
                break;
            case R.id.get_newcode:
                totaltime1 = 60;
                get_newcode.setText("60s");
                get_newcode.setEnabled(false);
                startTimer1();
                presenter.VerificationCode(1, phone_acc_new.getText().toString().trim());
                break;
            case R.id.phone_change_fish:
                // Every error label is hidden and every container reset to the normal background
                // first. As a result, only errors reported for this submission stay visible after
                // the presenter calls the error methods.
                err_password.setVisibility(View.GONE);
                err_new_phone_code.setVisibility(View.GONE);
                err_new_phone.setVisibility(View.GONE);
                err_old_phone_code.setVisibility(View.GONE);
                err_old_num.setVisibility(View.GONE);
                old_phone_num_ll.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                old_phone_code_ll.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                 new_phone_num_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                new_phone_code_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                old_password_num_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                //更换手机
                presenter.ChangePhone(phone_acc.getText().toString().trim(),
                        phone_code.getText().toString().trim(), phone_acc_new.getText().toString().trim(),
                        phone_code_new.getText().toString().trim(), new_phone_password.getText().toString().trim());
                break;
            case R.id.phone_num:
                // ACTION_CALL places the call directly instead of opening the dialer, and on
                // Android it needs the CALL_PHONE permission.
                Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void ToastMessage(String message) {
        toast.toast(message);
    }

    @Override
    public void GotoNext() {
        // Asks the model to log out. Local state is cleared and the login screen opened only on a
        // successful reply; nothing is done on start or on failure.
        final MyInfoModleImpl myInfoModle = new MyInfoModleImpl();
        myInfoModle.outLogin(new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                    // The activity list and the app login state are cleared and the stored account
                    // and password removed before LoginActivity is launched, with extra code 0 on
                    // the inherited intent field.
                    app.clearActivity();
                    MyApp.getInstance().logout();
                    Config.clearAccoutAndPassword();
                    Config.clearPassword();
                    intent(LoginActivity.class);
                    intent.putExtra("code", 0);
                    startActivity(intent);

            }

            @Override
            public void NetworkFail(String data) {

            }
        });
    }

    /**
     * The progress dialog is shown and hidden at the presenter's request.
     */
    @Override
    public void ShowDialog() {
        showProgressDialog("修改中...");
    }

    @Override
    public void HiedDialog() {
        hideProgressDialog();
    }

    /**
     * Each error method follows the same steps: show its label, set the message, play the shared
     * animation and give its container the error background. onClick resets all of these before
     * the next submission.
     */
    @Override
    public void errorOldPhone(String message) {
        err_old_num.setVisibility(View.VISIBLE);
        err_old_num.setText(message);
        err_old_num.startAnimation(anim);
        old_phone_num_ll
                .setBackgroundResource(R.drawable.error_edit_edtitext);
    }

    @Override
    public void errorOldPhoneCode(String message) {
        err_old_phone_code.setVisibility(View.VISIBLE);
        err_old_phone_code.setText(message);
        err_old_phone_code.startAnimation(anim);
        old_phone_code_ll
                .setBackgroundResource(R.drawable.error_edit_edtitext);
    }

    @Override
    public void errorNewPhone(String message) {
        err_new_phone.setVisibility(View.VISIBLE);
        err_new_phone.setText(message);
        err_new_phone.startAnimation(anim);
        new_phone_num_ll
                .setBackgroundResource(R.drawable.error_edit_edtitext);
    }

    @Override
    public void errorNewPhoneCode(String message) {
        err_new_phone_code.setVisibility(View.VISIBLE);
        err_new_phone_code.setText(message);
        err_new_phone_code.startAnimation(anim);
        new_phone_code_ll
                .setBackgroundResource(R.drawable.error_edit_edtitext);
    }

    @Override
    public void errorPassWord(String message) {

        err_password.setVisibility(View.VISIBLE);
        err_password.setText(message);
        err_password.startAnimation(anim);
        old_password_num_ll
                .setBackgroundResource(R.drawable.error_edit_edtitext);
    }

    /**
     * Focus switches a container between the focused and normal backgrounds, which also replaces
     * any error background set by the error methods.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.phone_acc:
                if (hasFocus) {
                    old_phone_num_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_focused);
                } else {
                    old_phone_num_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                }
                break;
            case R.id.phone_code:
                if (hasFocus) {
                    old_phone_code_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_focused);
                } else {
                    old_phone_code_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                }
                break;
            case R.id.phone_acc_new:
                if (hasFocus) {
                    new_phone_num_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_focused);
                } else {
                    new_phone_num_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                }
                break;
            case R.id.phone_code_new:
                if (hasFocus) {
                    new_phone_code_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_focused);
                } else {
                    new_phone_code_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                }
                break;
            // The password field sits in old_password_num_ll, the same container that
            // errorPassWord marks.
            case R.id.new_phone_password:
                if (hasFocus) {
                    old_password_num_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_focused);
                } else {
                    old_password_num_ll
                            .setBackgroundResource(R.drawable.contact_edit_edittext_normal);
                }
                break;
            default:
                break;
        }
    }
}
