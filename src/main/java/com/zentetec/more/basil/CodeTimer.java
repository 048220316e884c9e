package com.zentetec.more.basil;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;

/**
 * Class title : 计时器。
 */
public class CodeTimer extends CountDownTimer {

	// 本次计时器标识
	public static final int TIME_CODE = 2015;
	// 主线程通信
	private Handler handler;
	// 剩余计时值
	private int remaining;
	// 消息对象
	private Message message;

	/**
	 * 构造函数。
	 * @param millisInFuture 定时时长总计。
	 * @param countDownInterval 定时器间隔时间。
	 * @param handler 主线程。
	 * @param activity 当前活动。
	 */
	public CodeTimer(long millisInFuture, long countDownInterval, Handler handler, BaseActivity activity) {

		// The activity argument is not kept.
		super(millisInFuture, countDownInterval);
		this.handler = handler;
	}
	
	/**
	 * 获取剩余时间值。
	 * @return 剩余时间值。
	 */
	public int getTimer() {
		
		// The value is in ticks as set by setTimer, not in milliseconds.
		return remaining;
	}

	@Override
	public void onFinish() {

	}

	@Override
	public void onTick(long millisUntilFinished) {
		// 新建消息并设置标识
		message = new Message();
		// The message carries the value before the decrement. Example: setTimer(3) sends 3, 2, 1,
		// and the fourth tick finishes.
		message.what = TIME_CODE;
		// 当次时间
		message.obj = remaining--;
		// 判断剩余时间不小于0
		if (remaining >= 0) {
			// 将倒计时数据消息实时回调给主线程
			handler.sendMessage(message);
		}
		// 当剩余次数小于0的时候表示完成，调用onFinish方法
		else {
			// 倒计时完成
			onFinish();
		}
	}
	
	/**
	 * 设置总时间值。
	 * @param time 总时间值。
	 */
	public void setTimer(int time) {
		
		this.remaining = time;
	}

}
