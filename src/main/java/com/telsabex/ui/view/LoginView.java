package com.telsabex.ui.view;

/**
 * MVP view of the login screen; implemented by LoginActivity.
 */
public interface LoginView {
	public void showLoading();
	public void hideLoading();
	public void showError();
	public void gotoNext();
	/**
	 * errorPhone and errorPassword each carry the text for that field.
	 */
	public void errorPhone(String message);
	public void errorPassword(String message);
}
