package com.telsabex.ui.view;

/**
 * MVP view of the personal info screen; implemented by MyInfoActivity.
 */
public interface MyInfoView {
	public void ToastMessage(String Message);
	public void ToastError();
	public void ShowDialog();
	public void HiedDialog();
	/**
	 * Receives the address of the head image to show.
	 */
	public void UpDataHeard(String url);
	public void outLogin();
}
