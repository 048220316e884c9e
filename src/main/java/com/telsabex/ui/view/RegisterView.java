package com.telsabex.ui.view;

/**
 * MVP view of the register screen; implemented by RegisterActivity.
 */
public interface RegisterView {
	public void ToastMessage(String message);
	public void GotoNext();
	public void NumberStart(int type);
	public void ShowDialog();
	public void HiedDialog();
	/**
	 * One error call per input field, so each message shows at its own field.
	 */
	public void errorPhone(String message);
	public void errorCode(String message);
	public void errorPassWord(String message);
	public void errorTJphone(String message);
}
