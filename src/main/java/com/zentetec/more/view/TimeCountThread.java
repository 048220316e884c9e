/*
 * A background loop that ticks a button's countdown once a second through the button's handler.
 */
package com.zentetec.more.view;

/**
 * 倒计时器类
 * 
 */
final class TimeCountThread extends Thread {
	private TimeButton timeButton;
	
	TimeCountThread(TimeButton button) {
		super();
		this.timeButton = button;
	}
	
	@Override
	public final void run() {
		while (this.timeButton.running) {
			// Each pass sleeps, posts the current time, then decrements. So a time of 3 posts 3,
			// 2, 1 and 0, and the loop stops at -1.
			while ((this.timeButton.status == 2) && (this.timeButton.time >= 0)) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				this.timeButton.handler.sendEmptyMessage(this.timeButton.time);
				TimeButton tb = this.timeButton;
				tb.time--;
			}
		}
	}
}
