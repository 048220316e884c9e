package com.zentetec.more.utils;

import com.zentetec.more.basil.CookieStore;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 功能:封装AjaxCallBack，直接回调activity
 */
final class CookieAjaxCallBack extends AjaxCallBack {

	private HttpClientUtil clientUtil;
	private final int callType;
	
	CookieAjaxCallBack(HttpClientUtil clientUtil, int callType){
		this.clientUtil = clientUtil;
		this.callType = callType;
	}

	@Override
	public final void onFailure(Throwable t, int errorNo, String strMsg) {
		super.onFailure(t, errorNo, strMsg);
		// The activity is read from HttpClientUtil when the response arrives, so a newer
		// setActivity call redirects the callback.
		if(clientUtil.activity!=null)clientUtil.activity.freshActivity(-1, callType, strMsg, clientUtil.bundle);
	}

	@Override
	public final void onSuccess(Object t) {
		super.onSuccess(t);
		
		//获取cookie
		DefaultHttpClient dhc = (DefaultHttpClient) clientUtil.finalHttp.getHttpClient(); 
		// Saves this client's cookies globally so that later finalPostDate and finalPostImage
		// calls send the same session.
		CookieStore.getInstance().setCookie(dhc.getCookieStore());
		
		if(clientUtil.activity!=null)clientUtil.activity.freshActivity(321, callType, t, clientUtil.bundle);
	}
}
