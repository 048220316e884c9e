package com.zentetec.more.basil;

import android.os.Handler;
import android.os.Message;

/**
 * Class title : 基础Handler。
 * Description : 该类用于接收子线程网络请求后的反馈数据，并回调给当前活动。
 */
public class BaseHandler extends Handler {

	// Activity界面类对象
	private BaseActivity activity;

	/**
	 * 默认构造函数。
	 */
	public BaseHandler() {

	}

	/**
	 * 构造函数。
	 * @param activity Activity界面类对象。
	 */
	public BaseHandler(BaseActivity activity) {

		// The shared handler is built with the no-argument constructor and bound later through
		// setActivity.
		this.activity = activity;
	}

	/**
	 * 获取 Activity界面类对象。
	 * @return Activity界面类对象。
	 */
	public BaseActivity getActivity() {

		return activity;
	}
	
	@Override
	public void handleMessage(Message msg) {

		// arg1 maps to action, what to code, obj to message. If no activity is set, this throws
		// NullPointerException.
		super.handleMessage(msg);
		// 刷新当前的活动方法
		activity.freshActivity(msg.arg1, msg.what, msg.obj, msg.getData());
	}
	
	/**
	 * 设置Activity界面类对象。
	 * @param activity  Activity界面类对象。
	 */
	public void setActivity(BaseActivity activity) {

		// BaseActivity.onCreate calls this, so replies go to the most recently created activity.
		this.activity = activity;
	}

}
