package com.telsabex.ui.view;

import com.telsabex.entity.MoneyBean;

/**
 * MVP view of the money overview screen; implemented by MoneyShowActivity.
 */
public interface MoneyShowView {
	public void ToastMessage(String Message);
	/**
	 * ToastError takes no text, unlike ToastMessage; the implementer supplies it.
	 */
	public void ToastError();
	public void ViewSet(MoneyBean bean);
}
