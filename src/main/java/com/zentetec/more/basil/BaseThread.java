package com.zentetec.more.basil;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zentetec.more.utils.HttpClientUtil;

import java.util.Map;

import org.apache.http.client.HttpClient;

/**
 * Class title : 基础线程类。
 * Description : 用于网络请求的处理及返回类。
 */
public class BaseThread extends Thread {

	// 本子线程所代表的接口
	private String action;
	// 本子线程网络请求的标识
	private int type;
	// 本子线程网络请求名值对参数
	private Map params;
	// 本子线程网络请求携带的非标准数据
	private Bundle bundle;
	
	/**
	 * 构造函数。
	 * @param handler 主线程返回接收对象。
	 * @param params 网络请求名值对参数。
	 */
	public BaseThread(Handler handler, Map params) {

		// The handler is ignored; replies always go to BaseActivity.handler.
		this.params = params;
	}
	
	/**
	 * 构造函数。
	 * @param handler 主线程返回接收对象。
	 * @param params 网络请求名值对参数。
	 * @param client 客户端对象。
	 */
	public BaseThread(Handler handler, Map params, HttpClient client) {

		this.params = params;
	}

	/**
	 * 构造函数。
	 * @param action 子线程所代表的接口。
	 * @param params 网络请求名值对参数。
	 */
	public BaseThread(String action, Map params) {

		this.action = action;
		this.params = params;
	}

	/**
	 * 构造函数。
	 * @param action 子线程所代表的接口。
	 * @param params 网络请求名值对参数。
	 * @param type 网络请求的标识。
	 */
	public BaseThread(String action, Map params, int type) {

		this.action = action;
		this.type = type;
		this.params = params;
	}

	/**
	 * 获取子线程所代表的接口标识。
	 * @return action 子线程所代表的接口标识。
	 */
	public String getAction() {
	
		return action;
	}

	/**
	 * 获取Bundle数据。
	 * @return	Bundle数据。
	 */
	public Bundle getBundle() {
	
		return bundle;
	}

	/**
	 * 执行请求线程。
	 */
	@Override
	public void run() {
		// 判断当前请求为 获取验证码图片
		if (type == 100) {
			// Type 100 needs a bundle holding "authimg", or a NullPointerException is thrown here.
			Bitmap bitmap = HttpClientUtil.getInstance().getServiceImage(bundle.getString("authimg"));
			Message message = new Message();
			if (null != bitmap) {
				message.arg1 = 321;
				message.obj = bitmap;
				message.what = 200;
			} else {
				message.arg1 = -1;
				message.what = 404;
			}
			BaseActivity.handler.sendMessage(message);

		}
		// 当请求为数据服务请求
		else {
			// 网络请求
			String data = HttpClientUtil.getInstance().postDote(action, params);
			System.out.println("service_data_result===>" + data);
			Message message = new Message();
			// Success is marked by arg1 321; a null or "TIMEOUT" reply marks failure with -1.
			if (null != data && !"TIMEOUT".equals(data)) {
				message.arg1 = 321;
			} else {
				message.arg1 = -1;
			}
			message.obj = data;
			// The what field carries the request type, which reaches onFresh as code.
			message.what = type;
			message.setData(bundle);
			// 将本次返回数据发送
			BaseActivity.handler.sendMessage(message);
		}
	}
	
	/**
	 * 设置子线程所代表的接口标识。
	 * @param action 子线程所代表的接口标识。
	 */
	public void setAction(String action) {

		this.action = action;
	}

	/**
	 * 设置Bundle数据。
	 * @param bundle Bundle数据。
	 */
	public void setBundle(Bundle bundle) {
	
		this.bundle = bundle;
	}

	/**
	 * 设置本子线程网络请求的标识。
	 * @param type 本子线程网络请求的标识。
	 */
	public void setType(int type) {

		this.type = type;
	}

}
