/*
 * Runs one form post off the main thread through HttpClientUtil.postDote and turns its text result
 * into callback calls on the main thread. params[0] is the full URL and params[1] an optional map.
 * "ERROR" becomes onError(-1), "TIMEOUT" becomes onError(0), and any other result goes to
 * onSuccess.
 */
package com.zentetec.more.utils;

import android.os.AsyncTask;

import java.util.Map;

/**
 * 功能:异步网络连接
 */
public class HttpAsyncTask extends AsyncTask<Object, Integer, String>{
	//回调接口
	private ConnCallBack callBack;

	@Override
	protected String  doInBackground(Object... params) {
		//分离数据
		String url = String.valueOf(params[0]);
		// A null second parameter gives a post with no body.
		Map map = params[1]!=null?(Map)params[1]:null;

		//启动连接
		String result = HttpClientUtil.getInstance().postDote(url, map);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if("ERROR".equals(result)){
			if(callBack!=null)callBack.onError(-1);
		}else if("TIMEOUT".equals(result)){
			if(callBack!=null)callBack.onError(0);
		}else{
			if(callBack!=null)callBack.onSuccess(result);
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		if(callBack!=null)callBack.onProgress(values);
	}
	
	public ConnCallBack getConnCallBack() {
		return callBack;
	}

	public void setConnCallBack(ConnCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 连接回调接口
	 */
	public interface ConnCallBack {
		//连接成功
		void onSuccess(String data);
		//连接失败
		void onError(int error);
		//连接进度
		void onProgress(Integer ... values);
		
	}

}
