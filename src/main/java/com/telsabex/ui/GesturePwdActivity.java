/*
 * Lets the user draw an unlock pattern, confirm it, and store it through Config. onPatternDetected
 * drives a small step machine in updateView. The first drawing of at least four cells is kept in
 * choosePattern, the preview grid is rebuilt from it, and the view asks for the pattern again. The
 * second drawing is then compared with the first. The int extra "data", held in code, decides
 * which exits are offered and where the screen goes once the pattern is saved.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.CustomDialog;
import com.telsabex.custom.gesture.LockPatternView;
import com.telsabex.entity.SetData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Title:手势密码开启界面
 */
public class GesturePwdActivity extends BaseActivity implements
        LockPatternView.OnPatternListener, View.OnClickListener {
	private Button set = null;
	private CommonAdapter<Integer> adapter;
	private GridView grid;
	private LockPatternView lockPatternView;
	/**
	 * First accepted drawing; null until a drawing of at least four cells arrives, and reset to
	 * null only by STEP_1.
	 */
	private List<LockPatternView.Cell> choosePattern;
	private TextView cancel, ok, text, jietu;
	/**
	 * Set by onPatternDetected from comparing the second drawing with choosePattern, then read by
	 * the STEP_4 branch of updateView.
	 */
	private boolean confirm = false;

	private static final String TAG = "LockSetupActivity";
	private static final int STEP_1 = 1;
	private static final int STEP_2 = 2;
	private static final int STEP_3 = 3;
	private static final int STEP_4 = 4;

	private int step;
	/**
	 * Passed to both Config.setNum and Config.setNum1 when the pattern is saved.
	 */
	private int total = 5;
	private int code = 0;
	private CustomDialog cd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesturepwd);
		app.addActivity(this);
		code = getIntent().getIntExtra("data", 0);
		back = views.getLinearLayou(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText("设置手势密码");
		grid = (GridView) findViewById(R.id.gest_grid);
		// The first preview is built from Config.getPos(null), before any pattern exists; STEP_2
		// rebuilds it from the drawn pattern string.
		adapter = SetData.getInstance().getGest_Data(this,
				Config.getGestData(Config.getPos(null)));
		grid.setAdapter(adapter);
		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
		lockPatternView.setOnPatternListener(this);
		cd = new CustomDialog(this, R.layout.dialog, R.style.theme_dialog);
		text = (TextView) cd.findViewById(R.id.dialog_text);
		text.setText(Html
				.fromHtml("<big><font color='#646464'>跳过手势密码</font></big><br/><br/>如需再次设置手势密码,"
						+ "请前往我的->设置->密码管理->开启手势密码"));
		cancel = (TextView) cd.findViewById(R.id.dialog_cancel);
		cancel.setTextColor(res.getColor(R.color.blue_4949FF));
		ok = (TextView) cd.findViewById(R.id.dialog_ok);
		ok.setTextColor(res.getColor(R.color.blue_4949FF));
		ok.setText("确定");
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
		jietu = (TextView) findViewById(R.id.jietu);
		set = (Button) findViewById(R.id.title_message);
		set.setBackground(null);
		set.setTextSize(12);
		set.setTextColor(res.getColor(R.color.tu));
		set.setVisibility(View.VISIBLE);
		// Code 701 hides the skip button, so the user must finish drawing or leave another way.
		if (code == 701) {
			set.setVisibility(View.GONE);
		}
		set.setText("跳过");
		set.setOnClickListener(this);

		// For code 709 these listeners replace the ones set above. Skip no longer opens the
		// dialog, and both back and skip go to Authentication_NameActivity and finish this screen.
		if (code == 709) {
			set.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					intent(Authentication_NameActivity.class);
					startActivity(intent);
					finish();
				}
			});
			set.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					intent(Authentication_NameActivity.class);
					startActivity(intent);
					finish();
				}
			});
		}
		step = STEP_1;
		updateView();
	}

	/**
	 * STEP_2 is transient: it refreshes the preview grid, sets STEP_3 and recurses, so the view
	 * never rests in STEP_2.
	 */
	private void updateView() {
		switch (step) {
		case STEP_1:
			choosePattern = null;
			confirm = false;
			lockPatternView.clearPattern();
			lockPatternView.enableInput();
			break;
		case STEP_2:
			lockPatternView.disableInput();
			adapter = SetData.getInstance().getGest_Data(
					this,
					Config.getGestData(Config.getPos(LockPatternView
							.patternToString(choosePattern))));
			grid.setAdapter(adapter);
			step = STEP_3;
			updateView();
			break;
		case STEP_3:
			jietu.setText("请再次输入手势密码确认");
			lockPatternView.clearPattern();
			lockPatternView.enableInput();
			break;

		case STEP_4:
			// On a match the pattern string is saved, and the exit depends on code. With 900 the
			// screen stays open, 701 and 709 finish back to the caller, and any other value opens
			// MainActivity and clears the tracked activities.
			if (confirm) {
				lockPatternView.disableInput();
				Config.setOpen(true);
				Config.setPassword(LockPatternView.patternToString(choosePattern));
				Config.setNum(total);
				Config.setNum1(total);
				if(code == 900) {

				} else if(code == 701||code == 709){
					Config.setOpen(true);
					Config.setNum1(5);
					Config.setFinger(false);
					finish();
				} else {
					intent(MainActivity.class);
					intent.putExtra("code", 0);
					startActivity(intent);
					finish();
					app.clearActivity();
				}
			} else {
				// choosePattern is kept and step stays STEP_4. The next drawing is therefore
				// compared with the first one again, without starting over.
				lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
				lockPatternView.enableInput();
				jietu.setTextColor(res.getColor(R.color.red_EE5A4E));
				jietu.setText("与上一次绘制不一致，请重新绘制");
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_message:
			cd.show();
			break;
		case R.id.dialog_cancel:
			cd.dismiss();
			break;
		// Confirming the skip saves no pattern and opens MainActivity with code 0, the same target
		// as the default success path.
		case R.id.dialog_ok:
			intent(MainActivity.class);
			intent.putExtra("code", 0);
			startActivity(intent);
			finish();
			app.clearActivity();
			break;
		}
	}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

	}

	@Override
	public void onPatternCleared() {

	}

	@Override
	public void onPatternStart() {
	}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {
		// A drawing that is too short only shows an error. step and choosePattern stay unchanged,
		// so this check guards both the first and the confirming drawing.
		if (pattern.size() < 4) {
			jietu.setTextColor(res.getColor(R.color.red_EE5A4E));

			jietu.setText("至少连接4个点，请重试");

			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
		} else if (choosePattern == null) {
			// Copied into a new list, so the stored first drawing is a separate list from the one
			// the view passes in.
			choosePattern = new ArrayList<LockPatternView.Cell>(pattern);
			Config.print(TAG, "choosePattern = "+Arrays.toString(choosePattern.toArray()));
			step = STEP_2;
			updateView();
		} else {
			Config.print(TAG, "choosePattern = "+Arrays.toString(choosePattern.toArray()));
			Config.print(TAG, "pattern = "+Arrays.toString(pattern.toArray()));
			// List.equals compares element by element in order, so the same cells drawn in a
			// different order count as a mismatch.
			if (choosePattern.equals(pattern)) {
				Config.print(TAG, "pattern = "+Arrays.toString(pattern.toArray()));
				confirm = true;
			} else {
				confirm = false;
			}
			step = STEP_4;
			updateView();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GuiderActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GuiderActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return (keyCode == KeyEvent.KEYCODE_BACK) ? false : super.onKeyDown(
				keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
