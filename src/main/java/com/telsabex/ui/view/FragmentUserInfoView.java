package com.telsabex.ui.view;

import com.telsabex.entity.AccountBean;

/**
 * MVP view of the user tab; implemented by FragmentUserInfo.
 */
public interface FragmentUserInfoView {
	public void ToastMessage(String message);
	/**
	 * Takes the same AccountBean as AccountView.ViewSet.
	 */
	public void ViewSet(AccountBean bean);
	public void EyeClose();
	public void EyeOpen();
	public void GotoLogin();
	public void LoginName();
}
