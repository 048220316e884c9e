package com.zentetec.more.utils;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 功能:封装AjaxCallBack，直接回调activity
 */
final class ActivityAjaxCallBack extends AjaxCallBack {

	private HttpClientUtil clientUtil;
	private final int callType;
	
	ActivityAjaxCallBack(HttpClientUtil clientUtil, int callType){
		this.clientUtil = clientUtil;
		this.callType = callType;
	}

	@Override
	public final void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// Failure uses the code -1 with the message text; success below uses 321, the same codes
		// as ConnectionUtil.
		if(clientUtil.activity!=null)clientUtil.activity.freshActivity(-1, callType, strMsg, clientUtil.bundle);
	}

	@Override
	public final void onSuccess(Object t) {
		super.onSuccess(t);
		if(clientUtil.activity!=null)clientUtil.activity.freshActivity(321, callType, t, clientUtil.bundle);
	}
}
