package com.telsabex.ui.view;

/**
 * MVP view of the trading records screen; implemented by TradingsActivity.
 */
public interface TradingsView {
	public void ToastMessage(String message);
	public void ToastError();
	/**
	 * Three lists, plain, Company and My, each with its own Update and UpMore pair.
	 */
	public void ListUpdate(String json);
	public void ListUpMore(String json);
	public void CompanyListUpdate(String json);
	public void CompanyListUpMore(String json);
	public void MyListUpdate(String json);
	public void MyListUpMore(String json);
}
