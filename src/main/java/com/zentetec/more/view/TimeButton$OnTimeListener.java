package com.zentetec.more.view;

import android.view.View;

/**
 * 监听器定义
 * 
 */
public interface TimeButton$OnTimeListener {
	
	/**
	 * 启动倒计时时
	 * 
	 * @param paramView
	 */
	public abstract int onStartTime(View paramView);

	/**
	 * 结束倒计时时
	 * 
	 * @param paramView
	 */
	public abstract int onStopTime(View paramView);

	/**
	 * 执行倒计时时
	 * 
	 * @param paramInt
	 * @param paramView
	 */
	public abstract int onTime(int paramInt, View paramView);

}
