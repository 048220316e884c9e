package com.telsabex.ui.view;

/**
 * MVP view of the reward list; implemented by RewardActivity.
 */
public interface RewardView {
	public void ToastMessage(String msg);
	/**
	 * ToastError takes no text; the implementer picks the message.
	 */
	public void ToastError();
	public void ListUpdate(String obj);
	public void ListUpMore(String obj);
}
