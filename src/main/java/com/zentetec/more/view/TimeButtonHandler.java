/*
 * Runs on the looper of the thread that built the button. It turns each countdown tick, carried in
 * message.what, into button text and listener calls.
 */
package com.zentetec.more.view;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时器监听类
 * 
 */
final class TimeButtonHandler extends Handler {
	private TimeButton timeButton;
	private boolean started;

	TimeButtonHandler(TimeButton button) {
		super();
		this.timeButton = button;
	}
	
	@Override
	public final void handleMessage(Message message) {
		// The first tick after a reset calls onStartTime and later ticks call onTime. A tick of 0
		// calls onStopTime, sets status to 1 and resets started.
		int iTime = message.what;
		timeButton.setText(iTime + "秒后重发");
		if (iTime == 0) {
			if (timeButton.onTimeListener != null) {
				timeButton.onTimeListener.onStopTime(timeButton);
			}
			timeButton.status = 1;
			started = false;
		} else if (!started) {
			started = true;
			if (timeButton.onTimeListener != null) {
				timeButton.onTimeListener.onStartTime(timeButton);
			}
		} else {
			if (timeButton.onTimeListener != null)
				timeButton.onTimeListener.onTime(iTime, timeButton);
		}

	}
}
