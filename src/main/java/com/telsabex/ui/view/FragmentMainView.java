package com.telsabex.ui.view;

/**
 * MVP view of the home tab; implemented by FragementMain.
 */
public interface FragmentMainView {
	public void ToastMessage(String message);
	/**
	 * The data arrives as a string; the implementer parses it.
	 */
	public void SetBanner(String data);
	public void SetRollNews(String data);
	public void SetBiaoInfo(String data);
	public void HttpError();
}
