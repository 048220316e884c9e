/*
 * Shows the gesture-unlock screen and decides where to go after a correct, wrong or abandoned
 * pattern. The integer extra "data" picks the mode: 11 and 12 gate app entry, 701 turns the lock
 * off, 702 hands over to the fingerprint screen, and any other value falls through to the main
 * screen. The remaining-attempts counter lives in Config, so it survives restarts. It is read on
 * resume and on each wrong pattern, and it is written back after each attempt. When it hits zero,
 * the user is sent to LoginActivity with code -1, which routes them on to set a new gesture.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.custom.gesture.LockPatternView;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LockActivity extends BaseActivity implements
		LockPatternView.OnPatternListener, View.OnClickListener {

	private static final String TAG = "LockActivity";
	private String lockPattern;
	private LockPatternView lockPatternView;
	private TextView tipView, accountView, forget_shoushi;
	/**
	 * total mirrors the persisted attempt count from Config.getNum(); code is the mode taken from
	 * the "data" extra.
	 */
	private int total = 5, code = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock);
		code = getIntent().getIntExtra("data", 0);
		LogUtil.e("CODE="+code);
		// Code 11 is the launch path. With the lock off or no token it skips straight to the main
		// screen, or to the push target. Code 12 below only closes this page, returning to
		// whatever opened it.
		if (code == 11) {
			findViewById(R.id.title_id).setVisibility(View.GONE);
			if (!Config.isOpen()|| Config.getToken().equals("")) {
				if (!Utils.MiPushTang(this, getIntent().getStringExtra("MiPushMessage"))) {
					intent(MainActivity.class);
					startActivity(intent);
				}
				finish();
				return;
			}
		}
		if (code == 12) {
			findViewById(R.id.title_id).setVisibility(View.GONE);
			if (!Config.isOpen() || Config.getToken().equals("")) {
				finish();
				return;
			}
		}
		// 锁屏打开异常（手势秘钥不存在）
		String patternString = Config.getShoushi();
		// Without a stored gesture string there is nothing to compare against, so the page skips
		// straight to the main screen.
		if (patternString == null) {
			intent(MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			lockPattern = patternString;
			// Registering with the app lets a later app.clearActivity() close this page along with
			// the others.
			app.addActivity(this);
			back = views.getLinearLayou(R.id.title_back);
			back.setVisibility(View.VISIBLE);
			title = views.getTextView(R.id.title_name);
			title.setText("手势解锁");
			// 初始化手势控件
			lockPatternView = (LockPatternView) findViewById(R.id.lock_patterns);
			lockPatternView.setOnPatternListener(this);
			tipView = (TextView) findViewById(R.id.jietus);
			accountView = (TextView) findViewById(R.id.ac);
			if (!TextUtils.isEmpty(Config.getAccount())) {
				accountView.setText(Config.getPhone(Config.getAccount()));
			}
			forget_shoushi = (TextView) findViewById(R.id.forget_shoushi);
			forget_shoushi.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Forgetting the gesture logs the user out and clears the token, headers and fingerprint
		// flag. Login opens with code -1 and gotoMain true, so a successful login leads to setting
		// a new gesture. This page itself stays open.
		case R.id.forget_shoushi: // 退出系统，重新登录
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
	public void onPatternStart() {
		Config.print(TAG, "onPatternStart");
	}

	@Override
	public void onPatternCleared() {
		Config.print(TAG, "onPatternCleared");
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
		Config.print(TAG, "onPatternCellAdded");
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		Config.print(TAG, "onPatternDetected");
		// The drawn cells are turned into a string and compared with the stored gesture string.
		if (LockPatternView.patternToString(pattern).equals(lockPattern)) {
			if (code == 701) {
				// Mode 701 turns the lock off: it disables the lock flag and clears the stored
				// gesture password.
				Config.setOpen(false);
				Config.clearPassword();
				finish();
			} else if (code == 702) {
				// Mode 702 passes data 12 to the fingerprint screen, so that screen gets the
				// "close only" mode.
				Intent intent = new Intent(this, FingerShowActivity.class);
				intent.putExtra("data", 12);
				startActivity(intent);
				finish();
			} else if (code == 11) {
				Config.setNum(5);
				if (!Utils.MiPushTang(this,
						getIntent().getStringExtra("MiPushMessage"))) {
					intent(MainActivity.class);
					startActivity(intent);
					finish();
				} else {
					finish();
				}
			} else if (code == 12) {
				finish();
			} else {
				intent(MainActivity.class);
				startActivity(intent);
				// The default path resets the attempt counter to 5, as does code 11 above.
				Config.setNum(5);
				finish();
			}
		} else {
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			lockPatternView.clearPattern();
			// Each wrong pattern starts from the stored count, not the field. For example, a
			// stored 5 becomes 4 and shows "4 chances left"; a stored 1 becomes 0 and opens login.
			total = Config.getNum();
			total--;
			if (total <= 0) {
				total = 0;
				Config.setNum(0);
				intent(LoginActivity.class);
				intent.putExtra("code", -1);
				intent.putExtra("gotoMain", true);
				startActivity(intent);
				finish();
			}
			Config.setNum(total);
			tipView.setTextColor(res.getColor(R.color.red_EE5A4E));
			tipView.setText("密码错误,还剩" + total + "次机会");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuiderActivity");
		MobclickAgent.onResume(this);
		// Reloading on resume means a count already at zero locks input as soon as the page is
		// shown again.
		total = Config.getNum();
		if (total == 0) {
			tipView.setTextColor(res.getColor(R.color.red_EE5A4E));
			tipView.setText("密码错误,还剩" + total + "次机会");
			lockPatternView.disableInput();
		}
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuiderActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent motionevent) {
		return super.dispatchTouchEvent(motionevent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. Only mode 12 reacts to it, by finishing and clearing the
		// registered activities. Other keys go to the default handling.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
			if (code == 12) {
				finish();
				app.clearActivity();
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
