/*
 * Runs the sign-up form: phone number, a verification code requested by SMS or voice, a password
 * with a show/hide toggle and an optional referrer phone. Code requests go to
 * RegisterPresenter.VerificationCode with NoteType 0 (SMS) or 2 (voice). The presenter calls back
 * NumberStart, which starts a one-second Timer. The timer posts message 1 to handler, which counts
 * totaltime down on the code label and re-enables the request controls at zero. Submitting clears
 * earlier error marks and passes the fields to TphoneRight. The presenter answers through the
 * error methods, which mark a field and animate its message, or through GotoNext on success.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.ui.view.RegisterView;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

import presenter.RegisterPresenter;
import presenter.impl.RegisterPresenterImpl;

public class RegisterActivity extends BaseActivity implements RegisterView,View.OnClickListener,View.OnFocusChangeListener,CheckBox.OnCheckedChangeListener{

	private EditText r_phone = null;
	private EditText t_phone = null;
	private EditText reg_vcode = null;
    private Button finish_register =null;
	private TextView reg_get_vcode = null;
	private TextView reg_get_vcode_note=null;
	private EditText reg_vcode3 = null;
	private CheckBox reg_checkbox = null;
	private CheckBox reg_Tj_Phone_check = null;
	private ImageView register_eyes=null;
	private LinearLayout reshoster_eyes_Lin=null;//眼睛
	private LinearLayout register_code_Rl=null;
	private LinearLayout register_code_tj=null;
	private LinearLayout register_code_ll=null;
	private LinearLayout reg_get_vcode_ll=null;


	private TextView get_xieyi=null;

	private int totaltime = 59;//发送验证码定时器，秒
	private RegisterPresenter registerPresenter;
	/**
	 * The phone number read when a code was last requested. It is sent to the presenter on submit
	 * alongside the number currently typed.
	 */
	private String codePhone="";
	/**
	 * Channel of the last code request: 0 from the SMS control, 2 from the voice control.
	 */
	private int NoteType = 0;
    private Timer timer;
    private TimerTask task;
    /**
     * Created on the thread that builds the activity, so the timer's background ticks are handled
     * on that thread, where the label may be changed.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Trace: NumberStart shows 60s and stopTimer has set totaltime to 59. Ticks
                    // then show 59s down to 1s, leaving totaltime at 0. The following tick
                    // restores the request label, re-enables the note and SMS controls and stops
                    // the timer, about 60 seconds after the request.
                    if (totaltime == 0) {
                        reg_get_vcode_note.setText("获取验证码");
						reg_get_vcode_note.setBackgroundResource(R.mipmap.register_voice);
						reg_get_vcode_note.setEnabled(true);
						reg_get_vcode_ll.setEnabled(true);
                        stopTimer();
                        // Returning here skips the decrement and super.handleMessage; the
                        // stopTimer call above has already reset totaltime to 59.
                        return;
                    } else {
                        switch (NoteType){
                            case 0:
                                reg_get_vcode_note.setText(totaltime + "s");
                                break;
                            case 2:
                                reg_get_vcode_note.setText(totaltime + "s");
                                break;
                        }

                        totaltime--;
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app.addActivity(this);
		setView();
		
	}
	TextView res_phone_text;
	TextView res_code_text;
	TextView res_password_text;
	TextView res_tjPhone_text;

	protected void setView(){
		setContentView(R.layout.activity_registers);
		//找控件
		r_phone = (EditText)findViewById(R.id.r_phone);
		t_phone = (EditText)findViewById(R.id.t_phone);
		reg_vcode = (EditText)findViewById(R.id.reg_vcode);
        finish_register = (Button)findViewById(R.id.finish_register);
	    reg_vcode3 = (EditText)findViewById(R.id.reg_vcode3);
		r_phone = (EditText)findViewById(R.id.r_phone);
		r_phone = (EditText)findViewById(R.id.r_phone);

		reg_get_vcode = (TextView)findViewById(R.id.reg_get_vcode);
		reg_get_vcode_note = (TextView)findViewById(R.id.reg_get_vcode_note);
		reg_checkbox = (CheckBox)findViewById(R.id.reg_checkbox);
		reg_Tj_Phone_check = (CheckBox)findViewById(R.id.reg_Tj_Phone_check);
		register_eyes = (ImageView)findViewById(R.id.register_eyes);
		reshoster_eyes_Lin = (LinearLayout)findViewById(R.id.reshoster_eyes_Lin);
		register_code_Rl=(LinearLayout)findViewById(R.id.register_code_Rl);
		register_code_ll=(LinearLayout)findViewById(R.id.register_code_ll);
		register_code_tj=(LinearLayout)findViewById(R.id.register_code_tj);
		reg_get_vcode_ll=(LinearLayout)findViewById(R.id.reg_get_vcode_ll);
		get_xieyi=(TextView)findViewById(R.id.get_xieyi);

		res_phone_text=(TextView)findViewById(R.id.res_phone_text);
		res_code_text=(TextView)findViewById(R.id.res_code_text);
		res_password_text=(TextView)findViewById(R.id.res_password_text);
		res_tjPhone_text=(TextView)findViewById(R.id.res_tjPhone_text);

		get_xieyi.setOnClickListener(this);
		reg_get_vcode_ll.setOnClickListener(this);
		finish_register.setOnClickListener(this);
		reshoster_eyes_Lin.setOnClickListener(this);
		reg_get_vcode_note.setOnClickListener(this);
		reg_vcode.setOnFocusChangeListener(this);
		reg_vcode3.setOnFocusChangeListener(this);

		back=views.getLinearLayou(R.id.title_back);      // 页面引导键
		back.setVisibility(View.VISIBLE);
		title=views.getTextView(R.id.title_name);
		title.setText(R.string.zhuce);
		reg_checkbox.setChecked(true);
		reg_Tj_Phone_check.setChecked(false);
		// true means the password is hidden; the eye control flips it.
		register_eyes.setTag(true);
		// The referrer row starts hidden and unchecked; onCheckedChanged shows or hides it.
		register_code_tj.setVisibility(View.GONE);//推荐人
		reg_Tj_Phone_check.setOnCheckedChangeListener(this);//推荐人
		//p层实例化
		registerPresenter= new RegisterPresenterImpl(RegisterActivity.this);
		SpannableString ss = new SpannableString("我已阅读并同意《星云金融超市注册服务协议》");
		// Characters 7 to 20 are the bracketed agreement title at the end of the string; the
		// exclusive end of 21 equals the string length.
		ss.setSpan(new ForegroundColorSpan(0xFF00B4FF), 7, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		get_xieyi.setText(ss);
		// Played on each error label when the presenter reports a field error.
		anim = AnimationUtils.loadAnimation(this, R.anim.finger_text);
		res_phone_text.setVisibility(View.GONE);
		res_code_text.setVisibility(View.GONE);
		res_password_text.setVisibility(View.GONE);
		res_tjPhone_text.setVisibility(View.GONE);
	}
	Animation anim;

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.reg_get_vcode_note://验证码(语音)
			LogUtil.e("点击点击");
			NoteType = 2;
			codePhone = r_phone.getText().toString();
			registerPresenter.VerificationCode(codePhone, NoteType);
			break;
		case R.id.reshoster_eyes_Lin://   眼睛状态--
			// Hidden to visible: the open-eye icon is shown and a visible-password input type is
			// set, so the text appears in clear. The tag becomes false.
			if((boolean)register_eyes.getTag()){
				register_eyes.setBackgroundResource(R.mipmap.register_eyes_open);
				register_eyes.setTag(!(boolean)register_eyes.getTag());
				reg_vcode3.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
			}else{
				register_eyes.setBackgroundResource(R.mipmap.register_eyes_close);
				// The tag is false on this branch, so this sets it back to true while restoring
				// the masked password input type.
				register_eyes.setTag(((boolean)register_eyes.getTag())?false:true);
				reg_vcode3.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			break;
	case R.id.reg_get_vcode_ll://验证码（短信）
			LogUtil.e("点击点击");
			NoteType=0;
			codePhone = r_phone.getText().toString();
			registerPresenter.VerificationCode(codePhone,NoteType);
		break;
		case R.id.finish_register://完成注册
			// Earlier error labels and red borders are cleared first, so only errors from this
			// attempt remain visible.
			res_phone_text.setVisibility(View.GONE);
			res_code_text.setVisibility(View.GONE);
			res_password_text.setVisibility(View.GONE);
			res_tjPhone_text.setVisibility(View.GONE);
			r_phone.setBackgroundResource(R.drawable.bg_edittext);
			register_code_ll.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
			register_code_Rl.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
			register_code_tj.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
			String phone1 = r_phone.getText().toString().trim();
			String tphone="";
			String code = reg_vcode.getText().toString().trim();
			String password = reg_vcode3.getText().toString().trim();
			Boolean chek = reg_checkbox.isChecked();
			// The referrer phone is sent only while its checkbox is ticked; otherwise an empty
			// string is passed.
			if(reg_Tj_Phone_check.isChecked()){
				tphone=t_phone.getText().toString().trim();
			}
			registerPresenter.TphoneRight(phone1,password,code,tphone,chek,codePhone);
			break;
		case R.id.get_xieyi://协议
			// The extras below go on the inherited intent field, with the agreement page address
			// under "data" and the bundle under "b".
			intent(WebActivity.class);
			Bundle b = new Bundle();
			b.putString("data","https://api.loanhub.example/xieyi.html");
			b.putString("","注册协议");
			intent.putExtra("b", b);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void ToastMessage(String message) {
		toast.toast(message);
	}

	@Override
	public void GotoNext() {
		// On success, opens the gesture password screen with a data extra of 709, shows a toast,
		// closes this screen and dismisses the progress dialog.
		intent(GesturePwdActivity.class);
		intent.putExtra("data",709);
		startActivity(intent);
		toast.toast("您好，您的518元红包已发送至您的账户");
		finish();
		hideProgressDialog();

	
	}

	@Override
	public void NumberStart(int type) {
		// The SMS (0) and voice (2) requests start the same countdown; any other type leaves the
		// controls as they are. 60s is shown at once because the first tick comes one second
		// later.
		if(type==0){
			startTimer();
			reg_get_vcode_note.setBackgroundResource(R.mipmap.reg_get_vcode_open);
			reg_get_vcode_note.setText("60s");
		}else if(type==2){
			startTimer();
			reg_get_vcode_note.setBackgroundResource(R.mipmap.reg_get_vcode_open);
			reg_get_vcode_note.setText("60s");
		}
	}

	@Override
	public void ShowDialog() {
		showProgressDialog("正在注册...");
	}

	@Override
	public void HiedDialog() {
		hideProgressDialog();
	}

	@Override
	public void errorPhone(String message) {
		r_phone.setBackgroundResource(R.drawable.error_edit_edtitext);
		res_phone_text.setVisibility(View.VISIBLE);
		res_phone_text.startAnimation(anim);
		res_phone_text.setText(message);
	}

	@Override
	public void errorCode(String message) {
		register_code_ll.setBackgroundResource(R.drawable.error_edit_edtitext);
		res_code_text.setVisibility(View.VISIBLE);
		res_code_text.startAnimation(anim);
		res_code_text.setText(message);
	}

	@Override
	public void errorPassWord(String message) {
		register_code_Rl.setBackgroundResource(R.drawable.error_edit_edtitext);
		res_password_text.setVisibility(View.VISIBLE);
		res_password_text.startAnimation(anim);
		res_password_text.setText(message);
	}

	@Override
	public void errorTJphone(String message) {
		register_code_tj.setBackgroundResource(R.drawable.error_edit_edtitext);
		res_tjPhone_text.setVisibility(View.VISIBLE);
		res_tjPhone_text.startAnimation(anim);
		res_tjPhone_text.setText(message);
	}

	public void startTimer() {
		// Any running countdown is stopped first; stopTimer nulls both so a fresh TimerTask
		// is made, since a cancelled one cannot be rescheduled.
		stopTimer();
		// After stopTimer both fields are null, so a new Timer and task are created on every
		// start.
		if (timer == null) {
			timer = new Timer();
		}
		if (task == null) {
			task = new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					// run executes on the Timer's own thread, so it only posts a message and
					// leaves label changes to handler.
					handler.sendMessage(message);
				}
			};

		}

		if (timer != null && task != null) {
			// First tick after one second, then one per second. The three code controls stay
			// disabled until handler re-enables the note and SMS controls at zero.
			timer.schedule(task, 1000, 1000);
			reg_get_vcode.setEnabled(false);
			reg_get_vcode_ll.setEnabled(false);
			reg_get_vcode_note.setEnabled(false);
		}
	}

	/**
	 * Cancels and drops both the task and the timer, and resets the count so the next countdown
	 * starts from 59.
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
		totaltime = 59;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()){
			case R.id.reg_vcode://焦点变化
				if(hasFocus){
					register_code_ll.setBackgroundResource(R.drawable.contact_edit_edittext_focused);
				}else{
					register_code_ll.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
				}
				break;
			case R.id.reg_vcode3://焦点变化
				if(hasFocus){
					register_code_Rl.setBackgroundResource(R.drawable.contact_edit_edittext_focused);
				}else{
					register_code_Rl.setBackgroundResource(R.drawable.contact_edit_edittext_normal);
				}
				break;
			default:break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){//推荐人
			register_code_tj.setVisibility(View.VISIBLE);
		}else{
			// Hiding the referrer row also empties its field, so a later re-check starts blank.
			register_code_tj.setVisibility(View.GONE);
			t_phone.setText("");
		}
	}
}
