/*
 * Links an email address to the account in two network steps. Request 905 sends a code to the
 * typed address and starts a 60-second resend countdown. Request 906 submits the address and code;
 * on success it stores the email on the user bean, sets result 1 and closes. A java.util.Timer
 * ticks once a second on its own thread and posts to handler, which updates the countdown text on
 * the thread that created it. The email that last requested a code is remembered, and submission
 * is refused if the typed address differs.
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
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.TipBean;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.RegexUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 邮箱认证
 * 
 */
public class MailAuthActivity extends BaseNetActivity implements View.OnClickListener {
	private TextView mail_get_vcode = null;
	private Button submit_mail = null;
	private EditText mail_acc = null, mail_code = null;
	/**
	 * Seconds left before the code can be requested again. The countdown resets it to 60 and
	 * handler decrements it.
	 */
	private int totaltime = 60;
	private Timer timer = null;
	private TimerTask task = null;
	/**
	 * The address that last requested a code. Submit compares against it, and an empty value
	 * matches no valid email.
	 */
	private String email = "";

	API api=API.getInstance();
	MangerAction action=MangerAction.getManger();
	HttpUtils httpUtils= HttpUtils.getHttpUtils();
	/**
	 * Shared parameter map used by the submit path. The code-request path builds its own local
	 * map.
	 */
	Map<String,Object> map=new HashMap<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		app.addActivity(this);
		setListener();
		initData();
	}

	protected void setView() {
		setContentView(R.layout.activity_mail_auth);
		mail_acc = (EditText) findViewById(R.id.mail_acc);
		mail_code = (EditText) findViewById(R.id.mail_code);
		mail_get_vcode = (TextView) findViewById(R.id.mail_get_vcode);
		submit_mail = (Button) findViewById(R.id.submit_mail);
		submit_mail.setOnClickListener(this);
		mail_get_vcode.setOnClickListener(this);
		View view = findViewById(R.id.mail_auth_title);
		TitleSet(view, "邮箱认证");
	}

	protected void setListener() {

	}

	protected void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MailAuthActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MailAuthActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onNetworkStart(int requestCode) {
		if(requestCode==906){
			showProgressDialog("正在提交验证...");
		}
	}

	@Override
	public void onNetworkSuccess(int requestCode, String data) {
		hideProgressDialog();
		Config.print("mail++++"+success, data);
		if(requestCode==905){
			// On status 1 the countdown is restarted. stopTimer runs first because startTimer
			// reuses a non-null task, and a TimerTask that was already scheduled or cancelled
			// cannot be scheduled again.
			TipBean tip=gson.fromJson(data,TipBean.class);
			if(tip!=null){
				toast.toast(tip.getMessage());
				if (tip.getStatus() == 1) {
					totaltime = 60;
					mail_get_vcode.setText(60 + "s");
					mail_get_vcode.setEnabled(false);
					mail_get_vcode.setBackgroundResource(R.mipmap.reg_get_vcode_open);
					stopTimer();
					startTimer();
				}
			}
		}else if(requestCode==906){
			TipBean tip=gson.fromJson(data,TipBean.class);
			if(tip!=null){
				toast.toast(tip.getMessage());
				if(1==tip.getStatus()){
					// The email is read from the field again, which matched the requesting address
					// when submit was validated.
					app.getUserBean().setUserEmail(mail_acc.getText().toString().trim());
					setResult(1);
					finish();
				}
			}
		}
	}

	@Override
	public void onNetworkFail(int requestCode, String reason) {
		hideProgressDialog();
		Config.print("mail++++"+fail,reason);
		toast.toast("网络异常");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer here stops ticks from reaching handler after the page is gone.
		stopTimer();
	}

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
		// First tick comes one second after start, then one every second.
		if (timer != null && task != null)
			timer.schedule(task, 1000, 1000);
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
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// Trace: starting at 60, the ticks show 60s, 59s … 1s while totaltime falls to 0.
				// The next tick re-enables the button and stops the timer, so the button stays
				// locked for about 61 seconds.
				if (totaltime == 0) {
					mail_get_vcode.setText("获取验证码");
					mail_get_vcode.setEnabled(true);
					mail_get_vcode
							.setBackgroundResource(R.mipmap.register_voice);
					stopTimer();
					return;
				} else {
					mail_get_vcode.setText(totaltime + "s");
					totaltime--;
				}

			}
			super.handleMessage(msg);
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mail_get_vcode: // 获取邮箱验证码
			String mail = mail_acc.getText().toString().trim();

			if (TextUtils.isEmpty(mail)) {
				toast.toast("请输入邮箱");

			} else if (!RegexUtils.isEmail(mail)) {
				toast.toast("邮箱格式错误!");
			} else {
				// The address is remembered before the request returns, so submit checks against
				// the last address sent, even if the send failed.
				this.email = mail;
				API api=API.getInstance();
				MangerAction action=MangerAction.getManger();
				HttpUtils httpUtils= HttpUtils.getHttpUtils();
				Map<String,Object> map=new HashMap<>();
				String urls = api.getActionUri(action.mail) + Config.getUri(mail,user.getToken());
				map.put("ActionUrl",urls);
				map.put("httpRequest", Config.getStr(0));
				map.put("httpAction", Config.getStr(905));
				get(905, HttpUtils.setParamsUtils(map));
			}
			break;
		case R.id.submit_mail: // 提交邮箱验证码
			String mails = mail_acc.getText().toString().trim();
			// This local code is the typed verification code, not a request code.
			String code = mail_code.getText().toString().trim();
			if (TextUtils.isEmpty(mails)) {
				toast.toast("请输入邮箱");
			}else if (!RegexUtils.isEmail(mails)) {
				toast.toast("邮箱格式错误!");
			} else if (TextUtils.isEmpty(code)) {
				toast.toast("请输入验证码");
			} else if (!email.equals(mails)) {
				toast.toast("此邮箱和您接收验证码的邮箱不一致");
			} else {
				String urls =api.getActionUri(action.mailAuth);
				map.put("ActionUrl",urls);
				map.put("httpRequest", Config.getStr(2));
				map.put("httpAction", Config.getStr(906));
				map.put("email",mails);
				map.put("code",code);
				put(906, HttpUtils.setParamsUtils(map));
			}
			break;
		default:
			break;
		}
	}
}
