/*
 * Lets the presenter show progress, move on, or report a message for one input through each of the
 * five error methods, one per field.
 */
package com.telsabex.ui.view;

/**
 * MVP view of the change-phone screen; implemented by PhoneChangeActivity.
 */
public interface PhoneChangeView {
	public void ToastMessage(String message);
	public void GotoNext();
	public void ShowDialog();
	public void HiedDialog();
	public void errorOldPhone(String message);
	public void errorOldPhoneCode(String message);
	public void errorNewPhone(String message);
	public void errorNewPhoneCode(String message);
	public void errorPassWord(String message);
}
