package com.telsabex.ui.view;

import android.widget.PopupWindow;

/**
 * Receives the picked item (index and value) of a popup or list; implemented by VerificationActivity.
 */
public interface RewardListener {
	/**
	 * i is the index of str in the shown list.
	 */
	public void select(PopupWindow p, int i, String str);
}
