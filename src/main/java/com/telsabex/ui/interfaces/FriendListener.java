package com.telsabex.ui.interfaces;

import android.widget.PopupWindow;

/**
 * Popup actions; each receives the popup window that raised it.
 */
public interface FriendListener {
	public void save(PopupWindow p);
	public void share(PopupWindow p);
	public void cancel(PopupWindow p);
}
