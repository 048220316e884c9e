package com.telsabex.ui.view;

/**
 * MVP view of the repayment plan; implemented by RepaymentPlanActivity.
 */
public interface RepaymentPlanView {
	public void ToastMessage(String msg);
	/**
	 * The data arrives as a string; the implementer parses it.
	 */
	public void ListUpdate(String obj);
	public void ListUpMore(String obj);
	public void SearError();
}
