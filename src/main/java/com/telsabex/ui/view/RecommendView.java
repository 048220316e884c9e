package com.telsabex.ui.view;

/**
 * MVP view of the recommend list; implemented by RecommendActivity.
 */
public interface RecommendView {
	public void ToastMessage(String message);
	/**
	 * The data arrives as a string; the implementer parses it.
	 */
	public void ListUpdate(String data);
	public void ListUpMore(String data);
}
