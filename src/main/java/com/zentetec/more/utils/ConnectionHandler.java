/*
 * Takes the bitmap that an image fetch thread posts and hands it, with ConnectionUtil's shared
 * type and bundle, to ConnectionUtil's current activity.
 */
package com.zentetec.more.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 功能:封装网络连接后刷新
 */
final class ConnectionHandler extends Handler {
	private ConnectionUtil connUtil;

	ConnectionHandler(ConnectionUtil connUtil) {
		this.connUtil = connUtil;
	}

	@Override
	public final void handleMessage(Message msg) {
		//错误
		if (msg.obj == null) {
			// No bitmap came back, so the activity gets code -1.
			ConnectionUtil.activity.freshActivity(-1, ConnectionUtil.type, -1);
		} else {
			ConnectionUtil.activity.freshActivity(321, ConnectionUtil.type, null, connUtil.bundle, msg.obj);
		}
	}
}
