package com.telsabex.ui.view;

import com.telsabex.entity.AccountBean;

/**
 * MVP view of the account screen; implemented by AccountActivity.
 */
public interface AccountView {
	public void ToastMessage(String message);
	public void ToastError();
	/**
	 * Called with the account data to fill the screen.
	 */
	public void ViewSet(AccountBean bean);
}
