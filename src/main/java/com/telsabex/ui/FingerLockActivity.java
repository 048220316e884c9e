/*
 * Lock screen that asks for a fingerprint each time it resumes and cancels the request when it
 * pauses. The fingerprint callbacks never touch views directly; they post Messages whose arg1
 * selects an action in the handler. arg1 1 shows success and 2 counts a failure. 0 or 3, chosen by
 * the data extra, leaves the screen after an 800 ms delay. After the fourth failed match, or when
 * the forget-password text is tapped, the login is cleared and LoginActivity opens.
 */
package com.telsabex.ui;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.utils.Utils;

/**
 * 指纹锁界面
 */
public class FingerLockActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {
    /**
     * Failed matches since the last success; it is reset to 0 when a match succeeds.
     */
    int FingerNum = 0;
    /**
     * Value of the data extra; 11 selects the push-message path after success instead of going
     * straight to MainActivity.
     */
    int fromCode = 0;
    /**
     * Push payload read from the MiPushMessage extra; getStringExtra returns null if that extra is
     * absent.
     */
    String MiPushMessage = "";
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;//系统锁屏验证请求码
    KeyguardManager mKeyManager;
    FingerprintManagerCompat manager;
    /**
     * 指纹文本提示
     */
    TextView finger_locak_text;
    /**
     * 指纹图片
     */
    ImageView finger_locak_scan_sv;
    /**
     * 忘记密码
     */
    TextView finger_locak_forget;
    /**
     * Created on the main thread, so messages posted from the fingerprint callback and from the
     * delay thread are handled there and may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.arg1) {
                case 0:
                    //验证界面出现后 验证成功跳转至首页
                    intent(MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 1:
                    FingerNum = 0;
                    finger_locak_scan_sv.setBackgroundResource(R.mipmap.finger_scan_show_on);
                    finger_locak_text.setText("指纹验证成功");
                    finger_locak_text.setTextColor(0xff399e32);
                    break;
                case 2:
                    // Worked count: failures 1, 2 and 3 show 2, 1 and 0 chances left. On the
                    // fourth, 3 - 4 = -1, so no message is shown and the logout branch below runs.
                    FingerNum = FingerNum + 1;
                    if (3 - FingerNum > -1) {
                        finger_locak_text.setText("指纹验证失败,您还有" + (3 - FingerNum) + "次机会");
                        finger_locak_text.setTextColor(0xfff25900);
                        finger_locak_text.startAnimation(anim);
                        finger_locak_scan_sv.setBackgroundResource(R.mipmap.finger_scan_show_error);
                    }
                    if (FingerNum > 3) {
                        // Clears the app login, token and headers, turns the fingerprint flag off,
                        // then opens LoginActivity and closes this screen.
                        MyApp.getInstance().logout();
                        Config.setToken("");
                        Config.clearHeader();
                        Config.setFinger(false);
                        Config.setFirstOpenSoftWare(false);
                        intent(LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 3:
                    // If Utils.MiPushTang returns false, the screen goes to MainActivity;
                    // otherwise it only closes itself.
                    if (!Utils.MiPushTang(MyApp.getInstance(), MiPushMessage)) {
                        intent(MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        FingerLockActivity.this.finish();
                    }
                    break;
                default:
                    break;
            }

        }

    };
    Animation anim;
    /**
     * 取消指纹验证
     */
    CancellationSignal mCancellationSignal = new CancellationSignal();
    /**
     * TODO 验证回调
     */
    FingerprintManagerCompat.AuthenticationCallback mSelfCancelled = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {

        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {

        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            Message msg = new Message();
            // Shows the success state at once; navigation follows from the delay thread below.
            msg.arg1 = 1;
            handler.sendMessage(msg);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The 800 ms pause keeps the success icon and text on screen before the
                        // screen changes.
                        Thread.sleep(800);
                        Message mss = new Message();
                        if (fromCode == 11) {
                            mss.arg1 = 3;
                        } else {
                            mss.arg1 = 0;
                        }
                        handler.sendMessage(mss);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        }

        @Override
        public void onAuthenticationFailed() {
            Message message = new Message();
            // Each rejected finger posts one failure message; the error and help callbacks above
            // post nothing.
            message.arg1 = 2;
            handler.sendMessage(message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_lock);
        setView();
    }

    private void setView() {
        manager = FingerprintManagerCompat.from(this);
        mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        finger_locak_text = (TextView) findViewById(R.id.finger_locak_text);
        finger_locak_forget = (TextView) findViewById(R.id.finger_locak_forget);
        finger_locak_scan_sv = (ImageView) findViewById(R.id.finger_locak_scan_sv);
        finger_locak_forget.setOnClickListener(this);
        anim = AnimationUtils.loadAnimation(this, R.anim.finger_text);
        anim.setAnimationListener(this);
        // Defaults to 0 when the extra is missing, which leads to MainActivity after a successful
        // match.
        fromCode = getIntent().getIntExtra("data", 0);
        MiPushMessage = getIntent().getStringExtra("MiPushMessage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCancellationSignal = new CancellationSignal();
        // Listening restarts on every resume, so returning from another app asks for the finger
        // again.
        startListening(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scan while the screen is hidden; onResume starts a new one.
        mCancellationSignal.cancel();
    }

    /**
     * TODO 判断验证权限
     */
    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        //判断是否有指纹权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return;
        // Without USE_FINGERPRINT permission the method returns before this call and no scan
        // starts. Here flags 0 and a null handler are passed, and onResume supplies a null
        // cryptoObject, so the match is not bound to any key.
        manager.authenticate(cryptoObject, 0 /* flags */, mCancellationSignal, mSelfCancelled, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows a toast only for results of request code 0, with different text for RESULT_OK and
        // for any other result code.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                // 密码正确
                Toast.makeText(this, "识别成功", Toast.LENGTH_SHORT).show();
            } else {
                // 密码错误
                Toast.makeText(this, "识别失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finger_locak_forget:
                // Same clearing as after the fourth failure, but LoginActivity also receives
                // gotoMain true and code -1, and this screen is not finished.
                MyApp.getInstance().logout();
                Config.setToken("");
                Config.clearHeader();
                Config.setFinger(false);
                Config.setFirstOpenSoftWare(false);
                intent(LoginActivity.class);
                intent.putExtra("gotoMain", true);
                intent.putExtra("code", -1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the failure-text animation ends, the fingerprint image goes back to its plain icon,
        // replacing the error image set on failure.
        finger_locak_scan_sv.setBackgroundResource(R.mipmap.finger_scan_show);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
