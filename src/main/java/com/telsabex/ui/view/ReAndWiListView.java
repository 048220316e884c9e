package com.telsabex.ui.view;

/**
 * MVP view of the recharge and withdrawal list; implemented by ReAndWiListActivity.
 */
public interface ReAndWiListView {
	public void ToastMessage(String message);
	public void ListUpdate(String result);
	public void ListUpMore(String result);
	/**
	 * SearError takes no message, unlike ToastMessage.
	 */
	public void SearError();
}
