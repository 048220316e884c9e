package com.telsabex.ui.view;

/**
 * Callback for a finished background task; implemented by MyInfoActivity.FinishLoadIcon.
 */
public interface IOnTaskFinish {
	/**
	 * result is untyped; the implementer casts it to what the task produced.
	 */
	public void taskFinished(Object result);
}
