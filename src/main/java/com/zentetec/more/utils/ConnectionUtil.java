package com.zentetec.more.utils;

import android.os.Bundle;
import android.os.Handler;

import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;

import java.util.Map;

/**
 * 网络通信封装
 */
public class ConnectionUtil implements HttpAsyncTask.ConnCallBack {

	//实例
	private static ConnectionUtil instance = null;
	
	//上下文
	static BaseActivity activity;
	//回调处理
	Handler handler = new ConnectionHandler(this);
	
	//回调信息
	Bundle bundle;
	/**
	 * Shared by every call, so a second image request started before the first answers overwrites the
	 * type that both callbacks report. Post requests keep their own type.
	 */
	static int type;
	
	private ConnectionUtil(){}
	
	/**
	 * 得到实例
	 * @param activity	调用实例的上下文
	 * @return
	 */
	public static ConnectionUtil getInstance(BaseActivity activity) {
		// One instance serves all screens; each call replaces the static activity, so image callbacks go
		// to whichever activity asked last. Post callbacks go to the activity that started the request.
		if(instance==null)instance = new ConnectionUtil();
		ConnectionUtil.activity = activity;
		return instance;
	}
	
	/**
	 * 功能:连接获取图片
	 * @param url	图片地址
	 * @param type	连接类型标志
	 */
	public void connImage(String url, int type){
		ConnectionUtil.type = type;
		new Thread(new ImageFetchTask(this, url)).start();
	}
	
	/**
	 * post连接封装
	 * @param url	地址
	 * @param map	键值对数据
	 * @param type	连接类型码
	 */
	public void connPost(String url, Map map, int type){
		ConnectionUtil.type = type;
		HttpAsyncTask task = new HttpAsyncTask();
		final int reqType = type;
		final BaseActivity reqActivity = activity;
		task.setConnCallBack(new HttpAsyncTask.ConnCallBack() {
			@Override
			public void onSuccess(String result) {
				reqActivity.freshActivity(321, reqType, result, bundle);
			}
			@Override
			public void onError(int error) {
				reqActivity.freshActivity(-1, reqType, error);
			}
			@Override
			public void onProgress(Integer... values) {
				reqActivity.freshActivity(2, reqType, (Object[])values);
			}
		});
		// The relative path is prefixed with the service URL here, so
		// HttpClientUtil.postDote(String, Map) receives a full address.
		url = StringUtil.appendString(Conts.getServiceUrl(), url);
		task.execute(url, map);
	}

	//连接成功回调
	@Override
	public void onSuccess(String result) {
		// 321 is the success code passed to freshActivity; the bundle set through setBundle
		// travels with it.
		activity.freshActivity(321, type, result, bundle);
	}
	//连接失败
	@Override
	public void onError(int error) {
		// error is -1 for a non-200 status or request error and 0 for an IOException, as mapped by
		// HttpAsyncTask.
		activity.freshActivity(-1, type, error);
	}

	@Override
	public void onProgress(Integer... values) {
		activity.freshActivity(2, type, (Object[])values);
	}

	/**
	 * 设置回调信息
	 * @param bundle
	 */
	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}
	
	
}
