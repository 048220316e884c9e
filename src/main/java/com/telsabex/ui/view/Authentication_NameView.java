package com.telsabex.ui.view;

/**
 * MVP view of the real-name authentication screen; implemented by Authentication_NameActivity.
 */
public interface Authentication_NameView {
	public void ToastMessage(String message);
	/**
	 * Shown while a request runs; HiedDialog takes it down again.
	 */
	public void ShowDialog();
	public void HiedDialog();
	public void GotoNext();
}
