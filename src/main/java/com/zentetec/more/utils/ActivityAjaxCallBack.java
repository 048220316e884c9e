package com.zentetec.more.utils;

import android.os.Bundle;

import com.zentetec.more.basil.BaseActivity;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 功能:封装AjaxCallBack，直接回调activity
 */
final class ActivityAjaxCallBack extends AjaxCallBack {

	private final int callType;
	// The activity and bundle of the request, taken when it is sent, so that a later setActivity
	// does not take its answer.
	private final BaseActivity activity;
	private final Bundle bundle;
	
	ActivityAjaxCallBack(HttpClientUtil clientUtil, int callType){
		this.callType = callType;
		this.activity = clientUtil.activity;
		this.bundle = clientUtil.bundle;
	}

	@Override
	public final void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Failure uses the code -1 with the message text; success below uses 321, the same codes
		// as ConnectionUtil.
		if(activity!=null)activity.freshActivity(-1, callType, strMsg, bundle);
	}

	@Override
	public final void onSuccess(Object t) {
		super.onSuccess(t);
		if(activity!=null)activity.freshActivity(321, callType, t, bundle);
	}
}
