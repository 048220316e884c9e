/*
 * Fetches a bitmap on its own thread and posts it, or null on failure, to ConnectionUtil's
 * handler, which reports it to the activity.
 */
package com.zentetec.more.utils;

import android.graphics.Bitmap;
import android.os.Message;

/**
 * 功能:获取图片
 */
final class ImageFetchTask implements Runnable {
	
	private ConnectionUtil connUtil;
	private String url;

	public ImageFetchTask(ConnectionUtil connUtil, String url) {
		this.connUtil = connUtil;
		this.url = url;
	}

	@Override
	public final void run() {
		Bitmap bmp = HttpClientUtil.getInstance().getServiceImage(url);

		Message msg = new Message();
		msg.obj = bmp;
		connUtil.handler.sendMessage(msg);
	}
}
