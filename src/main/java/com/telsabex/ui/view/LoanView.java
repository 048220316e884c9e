package com.telsabex.ui.view;

/**
 * MVP view of the loan list screen; implemented by LoanActivity.
 */
public interface LoanView {
	public void ToastMessage(String message);
	/**
	 * The Finish and Doing lists each have their own Update and UpMore calls.
	 */
	public void FinishListUpdate(String data);
	public void FinishListUpMore(String data);
	public void DoingListUpdate(String data);
	public void DoingListUpMore(String data);
}
