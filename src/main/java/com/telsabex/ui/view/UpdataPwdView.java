package com.telsabex.ui.view;

/**
 * MVP view of the update-password screen; implemented by UpdatePwdActivity.
 */
public interface UpdataPwdView {
	public void ToastMessage(String message);
	public void GotoNext();
	/**
	 * Unlike RegisterView.NumberStart, this one takes no type.
	 */
	public void NumberStart();
	public void ShowDialog();
	public void HiedDialog();
}
