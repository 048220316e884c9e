/*
 * Shows a three-page swipe-through introduction. When the user chooses to start, it marks the
 * first launch as done and moves on to LockActivity with data 11. The first two pages are plain
 * views with image backgrounds, and the third is inflated from a layout.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.adapter.GuiderAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title:引导界面
 */
public class GuiderActivity extends BaseActivity {
	private ViewPager vp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		app.addActivity(this);
		vp.setAdapter(new GuiderAdapter(getPages()));
		vp.setCurrentItem(0); // 设置默认显示第0个页卡
	}

	private void setView() {
		setContentView(R.layout.activity_guider);
		
		vp = (ViewPager) findViewById(R.id.vp_);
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

	/** 获取页卡view集合 */
	private List<View> getPages() {
		List<View> result = new ArrayList<View>();
		// One MATCH_PARENT params object is shared by both image pages so each fills the pager.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		//前两页使用静态的图片资源
		View view = new View(this);
		view.setLayoutParams(params);
		view.setBackgroundResource(R.mipmap.guider_1);
		result.add(view);
		
		View view1 = new View(this);
		view1.setLayoutParams(params);
		view1.setBackgroundResource(R.mipmap.guider_2);
		result.add(view1);
		
		View view2 =View.inflate(this, R.layout.item_guider, null);
		result.add(view2);
		
		return result;
	}
	/** 直接体验 */
	public void experience(View v) {
		// The first-open flag is cleared before leaving. finish removes the guide from the back
		// stack, so it cannot be returned to.
		Config.setFirstOpenSoftWare(false);
		intent(LockActivity.class);
		intent.putExtra("data", 11);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is not passed to super, so the guide cannot be left with the back key; experience
		// is the way out.
		return (keyCode == KeyEvent.KEYCODE_BACK) ? false : super.onKeyDown(
				keyCode, event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
