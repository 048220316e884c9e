/*
 * Runs a fingerprint check as soon as the screen opens and turns each outcome into an integer
 * message on a main-thread Handler, which updates the scan images and text and carries out the
 * follow-up chosen by the "data" extra. The authentication callback only posts messages, with arg1
 * from 0 to 3. All view changes and Config writes happen in handleMessage. A success shows the
 * success images, applies the action for the incoming code, and a background thread posts a finish
 * message 800 ms later. The end of the failure animation restores the neutral images, and
 * onDestroy cancels the shared CancellationSignal so the scan stops.
 */
package com.telsabex.ui;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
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
import com.telsabex.custom.ScanImageView;
import com.telsabex.utils.LogUtil;

public class FingerShowActivity extends BaseActivity implements Animation.AnimationListener{
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;
    FingerprintManagerCompat manager;
    KeyguardManager mKeyManager;
    View title;
    ScanImageView finder_show_scan_sv;
    TextView finger_show_text;
    ImageView finger_show_imageView;
    Animation anim;
    /**
     * Action selector read from the "data" extra, 0 when the extra is absent. Case 1 of
     * handleMessage acts on 701, 702, 12 and 11; any other value only shows the success images
     * before the delayed finish.
     */
    int Code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_show);
        Code = getIntent().getIntExtra("data",0);
        setView();
        //初始化指纹管理器
        manager = FingerprintManagerCompat.from(this);
        //初始化管理受保护的键盘的密钥管理器
        mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Called with a null CryptoObject, so the check only reports whether an enrolled finger
        // matched and no crypto operation is tied to it. It must run after manager is assigned,
        // because startListening calls manager.authenticate.
        startListening(null);
    }

    private void setView(){
        title = findViewById(R.id.finger_show_title);
        TitleSet(title,"指纹解锁");
        finder_show_scan_sv = (ScanImageView)findViewById(R.id.finder_show_scan_sv);
        finger_show_text = (TextView)findViewById(R.id.finger_show_text);
        finger_show_imageView = (ImageView)findViewById(R.id.finger_show_imageView);
        // One Animation instance is reused for every failed attempt. The activity is its listener
        // so that onAnimationEnd can reset the images.
        anim = AnimationUtils.loadAnimation(FingerShowActivity.this,R.anim.finger_text);
        anim.setAnimationListener(this);
    }

    /***************************************
     * 当指纹识别被调用时判断识别的结果该怎么处理
     ***************************************/
    CancellationSignal mCancellationSignal = new CancellationSignal();
    //Callback
    FingerprintManagerCompat.AuthenticationCallback mSelfCancelled;
    // 有指纹权限时开始监听指纹识别
    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Without the USE_FINGERPRINT permission nothing is registered and no message is ever
        // posted, so the screen keeps its initial images. The CancellationSignal passed below is
        // created once per activity instance and cancelled in onDestroy.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {

            // A new callback is built on each call and kept in mSelfCancelled. Each method only
            // posts a Message, and the view work happens in handleMessage on the main thread.
            mSelfCancelled = new FingerprintManagerCompat.AuthenticationCallback() {
                //指纹识别调用错误时的处理
                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Only lockout errors end in the full logout in case 3; other errors show the
                    // system message, and a cancelled prompt shows nothing.
                    if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT
                            || errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT) {
                        toast.toast("尝试次数过多,请稍后尝试");
                        Message msg = new Message();
                        msg.arg1=3;
                        handler.sendMessage(msg);
                    } else if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        // String.valueOf turns a null errString into the text "null" instead of
                        // throwing.
                        toast.toast(String.valueOf(errString));
                    }
                }

                // Help hints from the sensor are ignored, so the user sees nothing until a match,
                // a failed attempt or an error arrives.
                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                }

                // 指纹识别调用成功的处理方法
                @Override
                public void onAuthenticationSucceeded(
                        FingerprintManagerCompat.AuthenticationResult result) {
                    // arg1 = 1 shows the success state and runs the code-specific action at once.
                    Message msg = new Message();
                    msg.arg1=1;
                    handler.sendMessage(msg);
                    // A plain thread sleeps 800 ms so the success state stays visible, then posts
                    // arg1 = 0, which finishes the activity. If the thread is interrupted, the
                    // finish message is not sent. For codes 702 and 11, case 1 has already called
                    // finish.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(800);
                                Message mss = new Message();
                                mss.arg1=0;
                                handler.sendMessage(mss);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                }
                // 指纹识别调用失败的处理
                @Override
                public void onAuthenticationFailed() {
                    // A finger that doesn't match does not end the scan. arg1 = 2 shows the error
                    // state while the sensor keeps listening for another try.
                    Message message = new Message();
                    message.arg1 = 2;
                    handler.sendMessage(message);
                }
            };

            manager.authenticate(cryptoObject, 0, mCancellationSignal,mSelfCancelled, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS (0) show a toast; any other
        // request code is ignored.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "识别成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "识别失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Created as a field on the main thread, so this Handler is bound to the main looper. Messages
     * from the sleeper thread and from the fingerprint callback are handled here, where changing
     * views is allowed. arg1 selects the state: 0 finish, 1 success, 2 failed attempt, 3 lockout.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1){
                case 0:
                    finish();
                    break;
                case 1:
                    finder_show_scan_sv.setBackgroundResource(R.mipmap.finger_scan_show_on);
                    finger_show_text.setText("指纹验证成功");
                    finger_show_imageView.setBackgroundResource(R.mipmap.finger_scan_on);
                    LogUtil.e("Code=[]"+Code);
                    // The code checks are separate ifs rather than else-if, but the values are
                    // distinct, so at most one branch runs for a given Code.
                    if(Code==701){
                        Config.setFinger(false);
                    }
                    if(Code==702){
                        // For 702 the code opens GesturePwdActivity with 701 as its "data" extra
                        // and closes this screen.
                        intent(GesturePwdActivity.class);
                        intent.putExtra("data",701);
                        startActivity(intent);
                        finish();
                    }
                    // For 12 the code turns the fingerprint flag on, turns the open flag off and
                    // clears the header. The activity then waits for the delayed finish.
                    if(Code==12){
                        Config.setFinger(true);
                        Config.setOpen(false);
                        Config.clearHeader();
                    }
                    if(Code==11){
                        intent(MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 2:
                    finger_show_text.setText("指纹验证失败");
                    // When this animation ends, onAnimationEnd swaps the images back to neutral,
                    // so the error images only last as long as the animation.
                    finger_show_text.startAnimation(anim);
                    finder_show_scan_sv.setBackgroundResource(R.mipmap.finger_scan_show_error);
                    finger_show_imageView.setBackgroundResource(R.mipmap.finger_scan_error);
                    break;
                case 3:
                    // A lockout error clears the stored account, password, token and
                    // flags, then returns to login with "gotoMain" set.
                    MyApp.getInstance().logout();
                    Config.clearAccoutAndPassword();
                    Config.clearPassword();
                    Config.setToken("");
                    Config.clearHeader();
                    Config.setFirstOpenSoftWare(false);
                    Config.setLongActivty(true);
                    Config.setFinger(false);
                    Config.setOpen(false);
                    Config.setFistActivity();
                    intent(LoginActivity.class);
                    intent.putExtra("gotoMain",true);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Cancelling stops the pending authenticate call, so the sensor stops listening after the
        // screen closes. A cancel can still report FINGERPRINT_ERROR_CANCELED, which
        // onAuthenticationError ignores.
        mCancellationSignal.cancel();
        super.onDestroy();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Restores the neutral scan images after the failure animation. The failure text stays
        // until the next result changes it.
        finder_show_scan_sv.setBackgroundResource(R.mipmap.finger_scan_show);
        finger_show_imageView.setBackgroundResource(R.mipmap.finger_scan);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
