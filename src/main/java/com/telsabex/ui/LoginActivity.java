/*
 * Signs the user in with phone and password through LoginPresenter, or through QQ, Weibo or WeChat
 * via ShareSDK. Next steps come from the intent extras. The LoginView callbacks (showLoading,
 * hideLoading, showError, errorPhone, errorPassword, gotoNext) are how the presenter reports back;
 * gotoNext sends the user to the gesture setup, the main screen, or nowhere, based on the "code"
 * extra. The ShareSDK callbacks do not touch views directly. Instead they post message codes
 * through UIHandler, and handleMessage turns them into toasts.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;
import com.telsabex.R;
import com.telsabex.ui.view.LoginView;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import presenter.LoginPresenter;
import presenter.impl.LoginPresenterImpl;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseActivity implements Handler.Callback,
		PlatformActionListener, LoginView, View.OnClickListener {
	private TextView username_text, userpwd_text, onClick_forgetpassword;
	private EditText username, userpwd;
	private Button onClick_login;
	private LinearLayout onClick_reg, qq, xinlang, weixin;
	String name, pwd;
	/**
	 * Message codes for handleMessage. MSG_LOGIN carries the Platform in msg.obj; the others only
	 * pick a toast.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	private ImageView iconView;
	private LoginPresenter loginPresenter = null;
	/**
	 * gotoMain is set by the lock screen. It changes the title style, and it makes Back go to the
	 * main screen instead of just closing.
	 */
	private boolean gotoMain;
	
	private int code; // -1 跳转到手势密码页面，900 仅关闭本页，其余跳转到首页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		app.addActivity(this);
		// The presenter gets this activity as its LoginView, so results come back through the
		// overridden view methods below.
		loginPresenter = new LoginPresenterImpl(this);
	}

	protected void setView() {
		setContentView(R.layout.activity_login);
		qq = (LinearLayout) findViewById(R.id.qq);
		xinlang = (LinearLayout) findViewById(R.id.xinlang);
		weixin = (LinearLayout) findViewById(R.id.weixin);
		username = (EditText) findViewById(R.id.username);
		userpwd = (EditText) findViewById(R.id.userpwd);
		onClick_reg = (LinearLayout) findViewById(R.id.onClick_reg);
		onClick_login = (Button) findViewById(R.id.onClick_login);
		onClick_forgetpassword = (TextView) findViewById(R.id.onClick_forgetpassword);
		username_text = (TextView) findViewById(R.id.username_text);
		userpwd_text = (TextView) findViewById(R.id.userpwd_text);
		// 绑定点击监听
		qq.setOnClickListener(this);
		xinlang.setOnClickListener(this);
		weixin.setOnClickListener(this);
		onClick_reg.setOnClickListener(this);
		onClick_login.setOnClickListener(this);
		onClick_forgetpassword.setOnClickListener(this);
		code = getIntent().getIntExtra("code", 0);
		// 页面资源初始化
		View title = findViewById(R.id.Login_title);
		gotoMain = getIntent().getBooleanExtra("gotoMain", false);
		if (gotoMain) {
			TitleSetLogiN(title, "登录", this);
			LogUtil.e("=====[返回主页面]=======");
		} else {
			TitleSet(title, "登录");
		}
		// The shake animation must be loaded here, before the presenter can call errorPhone or
		// errorPassword, which both play it.
		anim = AnimationUtils.loadAnimation(this, R.anim.finger_text);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.onClick_forgetpassword:
			intent(UpdatePwdActivity.class);
			intent.putExtra("pwd", "忘记密码");
			startActivity(intent);
			break;
		case R.id.onClick_login:
			// Error labels and field backgrounds are reset before each attempt, so only the errors
			// from this attempt show.
			username_text.setVisibility(View.INVISIBLE);
			userpwd_text.setVisibility(View.INVISIBLE);
			username.setBackgroundResource(R.drawable.bg_edittext);
			userpwd.setBackgroundResource(R.drawable.bg_edittext);
			name = username.getText().toString().trim();
			pwd = userpwd.getText().toString().trim();
			loginPresenter.Login(name, pwd);
			break;
		case R.id.onClick_reg: // 注册
			intent(RegisterActivity.class);
			startActivity(intent);
			// Registration replaces this page, so finishing here drops login from the back stack.
			finish();
			break;
		case R.id.qq: // QQ 登录
			ThirdLogin(QZone.NAME, 100);
			break;
		case R.id.xinlang: // 新浪微博
			ThirdLogin(SinaWeibo.NAME, 100);
			break;
		case R.id.weixin: // 微信
			ThirdLogin(Wechat.NAME, 100);
			break;
		}
	}

	/**
	 * 第三方 授权登录
	 */
	public void ThirdLogin(String Name, int codes) {
		Platform pf = ShareSDK.getPlatform(this, Name);
		// If the platform is already authorized and has a stored user id, the auth flow is skipped
		// and MSG_LOGIN is posted right away. Otherwise showUser starts auth, and the result comes
		// back through onComplete, onError or onCancel.
		if (pf.isValid()) {// 判断指定平台是否已经完成授权
			String userId = pf.getDb().getUserId();
			if (!TextUtils.isEmpty(userId)) {// 已存在标识则直接跳转到登录操作
				login(pf, null);
				return;
			}
		}
		pf.setPlatformActionListener(this); // 设置监听器
		pf.SSOSetting(true);
		pf.showUser(null);
	}

	public void onComplete(final Platform platform, int action,
			HashMap<String, Object> res) {
		// Only the user-info action is handled. On success, MSG_AUTH_COMPLETE is queued before
		// MSG_LOGIN, so the toast comes before the login step.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(platform, res);
		}
	} 

	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		t.printStackTrace();
	}

	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	private void login(Platform plat, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this); // 发送消息
	}

	public boolean handleMessage(Message msg) {
		// msg.obj is only set for MSG_LOGIN. For the other codes plat is null and is never used.
		Platform plat = (Platform) msg.obj;
		switch (msg.what) {
		case MSG_USERID_FOUND: {
			toast.toast(R.string.userid_found);
		}
			break;
		case MSG_LOGIN: {
			String nickName = plat.getDb().get("nickname");
			String iconNetWorkUrl = plat.getDb().getUserIcon();
			String gender = plat.getDb().getUserGender();
			String account = plat.getDb().getUserId();
		}
			break;
		case MSG_AUTH_CANCEL: {
			toast.toast(R.string.auth_cancel);
		}
			break;
		case MSG_AUTH_ERROR: {
			toast.toast(R.string.auth_error);
		}
			break;
		case MSG_AUTH_COMPLETE: {
			toast.toast(R.string.auth_complete);
		}
			break;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void showLoading() {
		showProgressDialog("正在登录...");
	}

	@Override
	public void hideLoading() {
		hideProgressDialog();
	}

	@Override
	public void showError() {
		toast.toast(R.string.net_fail);
	}

	@Override
	public void gotoNext() {
		LogUtil.e("跳转页面方法="+code);
		// For example, the lock screen passes -1, so a successful login leads to setting a new
		// gesture. Code 900 only closes this page, and 0 (the default when no extra is given)
		// opens the main screen with code 0.
		if (code == -1) {
			intent(GesturePwdActivity.class);
			startActivity(intent);
		}else if(code != 900){
			intent(MainActivity.class);
			intent.putExtra("code", 0);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void errorPhone(String message) {
		username.setBackgroundResource(R.drawable.error_edit_edtitext);
		username_text.setVisibility(View.VISIBLE);
		username_text.startAnimation(anim);
		username_text.setText(message);
	}

	@Override
	public void errorPassword(String message) {
		userpwd.setBackgroundResource(R.drawable.error_edit_edtitext);
		userpwd_text.setVisibility(View.VISIBLE);
		userpwd_text.startAnimation(anim);
		userpwd_text.setText(message);
	}

	Animation anim;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 回退键
			if (gotoMain) {
				// From the lock flow, Back clears every registered activity and opens the main
				// screen instead of returning to the lock screen.
				app.clearActivity();
				intent(MainActivity.class);
				startActivity(intent);
			} else {
				finish();
			}
		}
		return false;
	}
}
