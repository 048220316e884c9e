package com.zentetec.more.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.http.AjaxCallBack;

final class ImageAjaxCallBack extends AjaxCallBack {
	private HttpClientUtil clientUtil;
	private final int callType;
	
	ImageAjaxCallBack(HttpClientUtil clientUtil, int callType){
		this.clientUtil = clientUtil;
		this.callType = callType;
	}
	
	@Override
	public final void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if(clientUtil.activity!=null)clientUtil.activity.freshActivity(-1, callType, strMsg, clientUtil.bundle);
	}
	
	@Override
	public final void onSuccess(Object t) {
		super.onSuccess(t);
		try {
			// The image is rebuilt from the response's string form encoded as UTF-8, so the
			// decoded Bitmap may be null.
			byte[] bt = t.toString().getBytes("UTF-8");
			Bitmap bm = BitmapFactory.decodeByteArray(bt, 0, bt.length);
			// The raw response and the decoded Bitmap are both passed, with the Bitmap last.
			if(clientUtil.activity!=null)clientUtil.activity.freshActivity(321, callType, t, clientUtil.bundle, bm);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
