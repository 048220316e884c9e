package com.telsabex.ui.view;

import android.widget.PopupWindow;

/**
 * Avatar popup actions (take photo, pick, save, cancel); implemented by MyInfoActivity.
 */
public interface BListener {
	/**
	 * Each action gets the popup that raised it, for the handler to close.
	 */
	public void paizhao(PopupWindow p);
	public void xuanze(PopupWindow p);
	public void baocun(PopupWindow p);
	public void cancel(PopupWindow p);
}
