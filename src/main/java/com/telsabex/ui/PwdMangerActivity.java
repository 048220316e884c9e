/*
 * Password settings screen where the user turns a gesture lock and a fingerprint unlock on or off,
 * with each switch change either opening the matching lock screen or, when the other lock is
 * already on according to Config, showing a confirm dialog. Each switch listener first writes
 * which switch fired into SWITCH (0 for gesture, 1 for fingerprint). The dialog's OK handler reads
 * SWITCH to pick the screen to open, and its cancel handler resets both switches from Config.
 * onResume resets the switches from Config every time the screen comes back, so whatever a
 * launched lock screen changed is shown. The fingerprint row appears only when FingerGo's device
 * checks pass, and an intent extra can open a full-screen guide dialog on start.
 */
package com.telsabex.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.custom.CustomDialog;
import com.telsabex.custom.WiperSwitch;
import com.telsabex.model.LoginModel;
import com.telsabex.model.modleImpl.LoginModleImpl;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * The activity itself listens to the gesture switch, while the fingerprint switch gets a separate
 * anonymous listener from SwitchFinger, so both paths share SWITCH and cd.
 */
public class PwdMangerActivity extends BaseActivity implements WiperSwitch.OnChangedListener, View.OnClickListener {
    /**
     * switchs drives the gesture lock and switchs_finger the fingerprint unlock; their checked
     * state is rewritten from Config in onResume, on dialog cancel and in Dialog_AdvShow.
     */
    private WiperSwitch switchs, switchs_finger;
    /**
     * 关于手势锁
     */
    private LinearLayout manger_about = null;
    /**
     * 指纹按钮是否启用
     */
    private LinearLayout manger_finger = null;

    private LinearLayout manger_pwd = null;
    private LinearLayout manger_ques = null;

    /**
     * One confirm dialog serves both switches; what its OK button does depends on the SWITCH value
     * left by the last switch listener.
     */
    private CustomDialog cd = null;
    private TextView text;
    private TextView cancel;
    private TextView ok;
    /**
     * Set to true only in FingerGo, once every fingerprint check has passed.
     */
    private boolean FinnerType = false;
    LoginModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // manager and mKeyManager must be assigned before setView, because setView calls FingerGo,
        // which dereferences both.
        manager = FingerprintManagerCompat.from(this);
        mKeyManager = (KeyguardManager) getSystemService(Context
                .KEYGUARD_SERVICE);
        setView();
    }

    /**
     * Holds 0 after the gesture switch fires and 1 after the fingerprint switch fires; the
     * dialog_ok branch switches on it.
     */
    int SWITCH = 0;

    protected void setView() {
        setContentView(R.layout.activity_pwdmanger);
        app.addActivity(this);
        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText("密码管理");
        cd = new CustomDialog(this,
                R.layout.dialog, R.style.theme_dialog);

        // The dialog's text and buttons are looked up here so that setListener can attach this
        // activity as their click listener.
        text = (TextView) cd.findViewById(R.id.dialog_text);
        text.setText("手势功能与指纹解锁只能保留一个功能是否继续");
        cancel = (TextView) cd.findViewById(R.id.dialog_cancel);
        cancel.setTextColor(res.getColor(R.color.blue_4949FF));
        ok = (TextView) cd.findViewById(R.id.dialog_ok);
        ok.setTextColor(res.getColor(R.color.blue_4949FF));
        ok.setText("确定");
        switchs = (WiperSwitch) findViewById(R.id.switchs);
        switchs_finger = (WiperSwitch) findViewById(R.id.switchs_finger);

        manger_about = (LinearLayout) findViewById(R.id.manger_about);

        manger_pwd = (LinearLayout) findViewById(R.id.manger_pwd);

        manger_ques = (LinearLayout) findViewById(R.id.manger_ques);

        manger_finger = (LinearLayout) findViewById(R.id.manger_finger);
        // Must run after every findViewById above, since it attaches listeners to all of these
        // views.
        setListener();
        model = new LoginModleImpl();
        FingerGo();
        // Only an intent extra "Actvity" equal to 1011 opens the guide dialog; a missing extra
        // reads as 0.
        if (getIntent().getIntExtra("Actvity", 0) == 1011) {
            Dialog_AdvShow();
        }

    }

    protected void setListener() {
        switchs.SetOnChangedListener(PwdMangerActivity.this);
        switchs_finger.SetOnChangedListener(SwitchFinger());
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        manger_about.setOnClickListener(this);
        manger_pwd.setOnClickListener(this);
        manger_ques.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manger_pwd:
                //进行判断
                if (!app.getIsLogin()) {
                    intent(LoginActivity.class);
                    this.intent.putExtra("code", 900);
                    startActivity(this.intent);
                } else {
                    intent(UpdatePwdActivity.class);
                    this.intent.putExtra("pwd", "修改密码");
                    startActivity(this.intent);
                }

                break;
            case R.id.manger_about:
                intent(UpdateGesturePwdActivity.class);
                startActivity(this.intent);
                break;
            case R.id.dialog_cancel:
                cd.dismiss();
                // Cancel undoes the attempted toggle by setting both switches, and the gesture
                // row's visibility, back to the stored Config state.
                if (!Config.isOpen()) {
                    switchs.setChecked(false);
                    manger_about.setVisibility(View.GONE);
                } else {
                    switchs.setChecked(true);
                    manger_about.setVisibility(View.VISIBLE);
                }
                if (!Config.isOpenFinger()) {
                    switchs_finger.setChecked(false);
                } else {
                    switchs_finger.setChecked(true);
                }
                break;
            case R.id.dialog_ok:
                // SWITCH 0 (gesture toggled while fingerprint was on) opens FingerShowActivity
                // with 702 if fingerprint is still on, otherwise GesturePwdActivity with 701.
                // SWITCH 1 (fingerprint toggled while gesture was on) opens LockActivity with 702
                // if gesture is still on, otherwise FingerShowActivity with 12.
                switch (SWITCH) {
                    case 0:
                        cd.dismiss();
                        if (Config.isOpenFinger()) {
                            Intent intent = new Intent(PwdMangerActivity.this, FingerShowActivity.class);
                            intent.putExtra("data", 702);
                            startActivity(intent);
                        } else {
                            intent(GesturePwdActivity.class);
                            intent.putExtra("data", 701);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        cd.dismiss();
                        if (Config.isOpen()) {
                            intent(LockActivity.class);
                            intent.putExtra("data", 702);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(PwdMangerActivity.this, FingerShowActivity.class);
                            intent.putExtra("data", 12);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SetActivity");
        MobclickAgent.onResume(this);
        // Runs each time the screen returns, so changes made on a launched lock screen appear in
        // the switches and the gesture row.
        if (Config.isOpen()) {
            manger_about.setVisibility(View.VISIBLE);
            switchs.setChecked(true);
        } else {
            manger_about.setVisibility(View.GONE);
            switchs.setChecked(false);
        }

        if (Config.isOpenFinger()) {
            switchs_finger.setChecked(true);
        } else {
            switchs_finger.setChecked(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void OnChanged(boolean checkState) {
        // SWITCH is set before cd.show so the dialog's OK branch knows the gesture switch fired.
        // With fingerprint on, the dialog asks first; otherwise checking opens GesturePwdActivity
        // and unchecking opens LockActivity, both with 701.
        SWITCH = 0;
        if (Config.isOpenFinger()) {
            cd.show();
        } else if (checkState) {
            intent(GesturePwdActivity.class);
            intent.putExtra("data", 701);
            startActivity(intent);
        } else {
            intent(LockActivity.class);
            intent.putExtra("data", 701);
            startActivity(intent);
        }
    }

    /**
     * The returned listener marks SWITCH as 1 and asks through the dialog when gesture is on;
     * otherwise checking opens FingerShowActivity with 12 and unchecking opens it with 701.
     */
    private WiperSwitch.OnChangedListener SwitchFinger() {
        WiperSwitch.OnChangedListener call = new WiperSwitch.OnChangedListener() {
            @Override
            public void OnChanged(boolean checkState) {
                LogUtil.e("滑动选择:" + checkState);
                SWITCH = 1;
                if (Config.isOpen()) {
                    cd.show();
                } else if (checkState) {
                    Intent intents = new Intent(PwdMangerActivity.this, FingerShowActivity.class);
                    intents.putExtra("data", 12);
                    startActivity(intents);
                } else {
                    Intent intents = new Intent(PwdMangerActivity.this, FingerShowActivity.class);
                    intents.putExtra("data", 701);
                    startActivity(intents);
                }
            }
        };
        return call;
    }

    /**
     * 指纹是否开启及是否支持
     */
    FingerprintManagerCompat manager;

    KeyguardManager mKeyManager;

    /**
     * The fingerprint row is made visible only when permission, hardware, a secure keyguard and an
     * enrolled fingerprint are all present; if any check fails, the row keeps the visibility set
     * by the layout.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void FingerGo() {
        // 有权限、有硬件、已设锁屏且已录入指纹时显示指纹选项
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            if (manager.isHardwareDetected()) {
                if (mKeyManager.isKeyguardSecure()) {
                    if (manager.hasEnrolledFingerprints()) {
                        FinnerType = true;
                        manger_finger.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Full-screen guide dialog: it first matches the gesture switch and its row to Config, and it
     * cannot be cancelled, so only its next button closes it.
     */
    void Dialog_AdvShow() {
        View view = LayoutInflater.from(this).inflate(R.layout.adv_dialog_pwsmanger, null);
        if (Config.isOpen()) {
            view.findViewById(R.id.dialog_manger_about).setVisibility(View.VISIBLE);
            switchs.setChecked(true);
        } else {
            view.findViewById(R.id.dialog_manger_about).setVisibility(View.GONE);
            switchs.setChecked(false);
        }
        final Dialog dialogGuide = new AlertDialog.Builder(this, R.style
                .Dialog_Full).setCancelable(false).create();
        dialogGuide.show();
        // The custom view is placed into the dialog's window after show().
        dialogGuide.getWindow().setContentView(view);
        ImageView adguide_dialog_nextbtn = (ImageView) view.findViewById(R.id
                .ad_dialog_pws_next);
        adguide_dialog_nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toast replaces the fingerprint setup screen when fingerprint is already on;
                // the dialog is dismissed in both cases.
                if (Config.isOpenFinger()) {
                    toast.toast("您已经开启了指纹密码");
                } else {
                    Intent intents = new Intent(PwdMangerActivity.this, FingerShowActivity.class);
                    intents.putExtra("data", 12);
                    startActivity(intents);
                }
                dialogGuide.dismiss();
            }
        });
    }
}
