/*
 * Callbacks for save, share and cancel, each given its popup window.
 */
package com.telsabex.ui.view;

import android.widget.PopupWindow;

public interface FriendListener {
	public void save(PopupWindow p);
	public void share(PopupWindow p);
	public void cancel(PopupWindow p);
}
