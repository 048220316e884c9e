package com.telsabex.ui.view;

import com.telsabex.entity.MessaheListBeen;

/**
 * MVP view of the message list; implemented by MessActivity.
 */
public interface MessageListView {
	public void MessageListShow(MessaheListBeen event);
	public void MessageListShwoMore(MessaheListBeen event);
	/**
	 * Spelled TosatMessage; implementers must keep this name, as with MessageListShwoMore.
	 */
	public void TosatMessage(String Message);
	public void DelSuccess(String Message);
	public void showLoading();
	public void hideLoading();
}
