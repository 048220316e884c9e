package com.zentetec.more.view;

import android.view.View;

/**
 * 必须指定的侦听器抽象接口
 */
public interface SlideButton$OnSlideClickListener {

	/**
	 * 打开事件调用
	 * @param paramView
	 */
	void onOpen(View paramView);

	/**
	 * 关闭事件调用
	 * @param paramView
	 */
	void onClose(View paramView);
	
}
