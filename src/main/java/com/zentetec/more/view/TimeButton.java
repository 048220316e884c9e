/*
 * A button that counts down seconds, sharing its countdown fields with a background thread and a
 * handler. The thread decrements time once a second while status is 2 and posts each value to the
 * handler. The handler updates the text, calls the listener and sets status to 1 at zero.
 * startTime either starts a new thread or reuses the live one.
 */
package com.zentetec.more.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.zentetec.more.R;

/**
 * 自定义组建输入验证码倒计时
 */
public class TimeButton extends Button implements View.OnClickListener{

	/**
	 * 倒计时时间
	 */
	volatile int time;
	/**
	 * 倒计时状态
	 */
	volatile int status;
	private TimeCountThread timeThread;
	/**
	 * Keeps the counting thread's outer loop alive. dissTime clears it, but the thread checks it
	 * only after its inner countdown loop ends.
	 */
	volatile boolean running = true;
	/**
	 * Created while the view is being constructed, so it handles messages on that thread's looper.
	 * This is where the counting thread's ticks reach the view.
	 */
	Handler handler = new TimeButtonHandler(this);
	OnTimeListener onTimeListener;
	
	public TimeButton(Context context) {
		super(context);
	}
	
	public TimeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TimeButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}
	
	/**
	 * 停止倒计时
	 */
	public void dissTime() {
		running = false;
	}

	/**
	 * 获取 onTimeListener 属性值.
	 */
	public OnTimeListener getOnTimeListener() {
		return onTimeListener;
	}

	/**
	 * 获取倒计时状态
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * 获取timer的时间属性
	 */
	public int getTime() {
		return time;
	}

	/**
	 * 自定义属性
	 * 
	 * @param attrs
	 */
	protected void init(AttributeSet attrs) {
		// status and time are set only when their attributes are present; without them both stay
		// 0. The thread is always created here but starts only when the status attribute is 2.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TimeButton);
		int count = typedArray.getIndexCount();
		for (int i = 0; i < count; i++) {
			int attr = typedArray.getIndex(i);
			if (typedArray.getIndex(i) == R.styleable.TimeButton_timestatus) {
				status = typedArray.getInt(attr, 2);
			} else if (typedArray.getIndex(i) == R.styleable.TimeButton_time) {
				time = typedArray.getInt(attr, 30);
			}
		}
		typedArray.recycle();
		timeThread = new TimeCountThread(this);
		if (status == 2) {
			timeThread.start();
		}
		if (getText().toString() == null || "".equals(getText().toString())) {
			setText("发送短信验证码");
		}
	}

	@Override
	public void onClick(View view) {
		
	}

	/**
	 * 设置 onTimeListener 属性值.
	 * @param paramOnTimeListener
	 */
	public void setOnTimeListener(
			OnTimeListener paramOnTimeListener) {
		onTimeListener = paramOnTimeListener;
	}

	/**
	 * 设置倒计时状态
	 * @param i
	 */
	public void setStatus(int i) {
		status = i;
	}

	/**
	 * 设置timer的时间属性
	 * @param i
	 */
	public void setTime(int i) {
		time = i;
	}
	
	/**
	 * 启动倒计时
	 * @param time 时间 s
	 */
	public void startTime(int time) {
		// A live thread is reused: its time is reset only if the last countdown finished (status
		// 1), and during a running countdown the new time is ignored. Otherwise a fresh thread
		// starts counting from the given time.
		if (timeThread != null && timeThread.isAlive()) {
			running = true;
			if (status == 1) {
				this.time = time;
				status = 2;
			}
		} else {
			this.time = time;
			timeThread = new TimeCountThread(this);
			status = 2;
			running = true;
			timeThread.start();
		}

	}

	/**
	 * 监听器定义
	 * 
	 */
	public interface OnTimeListener {
	
		/**
		 * 启动倒计时时
		 * 
		 * @param paramView
		 */
		public abstract int onStartTime(View paramView);

		/**
		 * 结束倒计时时
		 * 
		 * @param paramView
		 */
		public abstract int onStopTime(View paramView);

		/**
		 * 执行倒计时时
		 * 
		 * @param paramInt
		 * @param paramView
		 */
		public abstract int onTime(int paramInt, View paramView);

	}
}
