/*
 * Passes the result of a FinalHttp image post to BaseActivity.freshActivity, using the type,
 * activity and bundle captured when the request was made. A failure reports code -1 with the
 * message. A success encodes the response text as UTF-8 bytes, decodes them to a bitmap and
 * reports code 321 with both the raw response and the bitmap.
 */
package com.zentetec.more.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zentetec.more.basil.BaseActivity;

import java.io.UnsupportedEncodingException;

import net.tsz.afinal.http.AjaxCallBack;

final class ImageAjaxCallBack extends AjaxCallBack {
	private final int callType;
	// The activity and bundle of the request, taken when it is sent, so that a later setActivity
	// does not take its answer.
	private final BaseActivity activity;
	private final Bundle bundle;
	
	ImageAjaxCallBack(HttpClientUtil clientUtil, int callType){
		this.callType = callType;
		this.activity = clientUtil.activity;
		this.bundle = clientUtil.bundle;
	}
	
	@Override
	public final void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		if(activity!=null)activity.freshActivity(-1, callType, strMsg, bundle);
	}
	
	@Override
	public final void onSuccess(Object t) {
		super.onSuccess(t);
		try {
			byte[] bt = t.toString().getBytes("UTF-8");
			// decodeByteArray returns null when the bytes are not an image, so bm may be null.
			Bitmap bm = BitmapFactory.decodeByteArray(bt, 0, bt.length);
			if(activity!=null)activity.freshActivity(321, callType, t, bundle, bm);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

}
