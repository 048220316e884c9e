package com.zentetec.more.utils;

import android.os.Bundle;

import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.CookieStore;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 功能:封装AjaxCallBack，直接回调activity
 */
final class CookieAjaxCallBack extends AjaxCallBack {

	private HttpClientUtil clientUtil;
	private final int callType;
	// The activity and bundle of the request, taken when it is sent, so that a later setActivity
	// does not take its answer.
	private final BaseActivity activity;
	private final Bundle bundle;
	
	CookieAjaxCallBack(HttpClientUtil clientUtil, int callType){
		this.clientUtil = clientUtil;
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
		
		//获取cookie
		DefaultHttpClient dhc = (DefaultHttpClient) clientUtil.finalHttp.getHttpClient(); 
		// Saves this client's cookies globally so that later finalPostDate and finalPostImage
		// calls send the same session.
		CookieStore.getInstance().setCookie(dhc.getCookieStore());
		
		if(activity!=null)activity.freshActivity(321, callType, t, bundle);
	}
}
