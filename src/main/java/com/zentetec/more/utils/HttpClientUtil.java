/*
 * Holds the activity and bundle that FinalHttp callbacks report to, and posts to the server in two
 * ways. The postDote overloads and getServiceImage block and return text or a bitmap; here they
 * run on worker threads started by HttpAsyncTask and ImageFetchTask. The final* methods return at
 * once and answer through ActivityAjaxCallBack, ImageAjaxCallBack or CookieAjaxCallBack. Each
 * callback copies activity and bundle when it is built, so setActivity and setBundle must be
 * called before the request.
 */
package com.zentetec.more.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseHttpClient;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.basil.CookieStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpClientUtil {

	// 实例
	private static HttpClientUtil instance;

	//上下文
	BaseActivity activity;

	//回调信息
	Bundle bundle;

	//finalhttp工具
	FinalHttp finalHttp = new FinalHttp();
	
	private HttpClientUtil() {
	}

	/**
	 * The instance is created on first use, and every caller, worker threads included, shares it
	 * and its FinalHttp.
	 */
	public static HttpClientUtil getInstance() {
		if (instance == null) {
			instance = new HttpClientUtil();
		}
		return instance;
	}
	
	/**
	 * @param urlnamePrex:url地址参数,或url地址
	 * @param map 需要发送的数据包，可传入null，表示没有Post包
	 * @param client 请求的client
	 */
	public static String postDote(String urlnamePrex, Map map, HttpClient client) {

		System.out.println("test===>开始连接数据");
		// 确定url地址
		String resultCode=null;
		// appendString returns the service URL alone when the path is empty, blank or "null".
		HttpPost post = new HttpPost(StringUtil.appendString(Conts.getServiceUrl(), urlnamePrex));
		System.out.println("url===>"+StringUtil.appendString(Conts.getServiceUrl(), urlnamePrex));

		try {
			
			// 如果存在额外参数，加入请求
			if (map != null) {
				Iterator keys = map.keySet().iterator();
				String key;
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				while (keys.hasNext()) {
					// Keys and values are cast to String, so a map holding other types throws
					// ClassCastException, which is not caught here.
					key = (String) keys.next();
					BasicNameValuePair bnp = new BasicNameValuePair(key, (String) map.get(key));
					System.out.println(key+"----->"+(String) map.get(key));
					list.add(bnp);
				}
				// The pairs are sent as a UTF-8 form body; for example, name=a b becomes name=a+b.
				post.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
			}
			
			HttpResponse httpResponse = client.execute(post);
			httpResponse.getStatusLine().getStatusCode();
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				resultCode = EntityUtils.toString(httpResponse.getEntity());
			}
						
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			resultCode	="TIMEOUT";

		}
		// Null when the status is not 200 or on an encoding or protocol error; "TIMEOUT" on any
		// other IOException.
		return resultCode;
	}
	
	/**
	 * 加载网络图片
	 * @param urlPath  图片地址
	 */
	public Bitmap getServiceImage(String urlPath) {
		// 确定url地址
		Bitmap bmp = null;
		if(StringUtil.isEmpty(urlPath))urlPath = StringUtil.appendString(Conts.getServiceUrl(), "/merchant/checkCode.jsp");	//如果路径为空走默认的图片
		HttpPost post = new HttpPost(urlPath);
		
		try {
			//获取响应
			HttpResponse httpResponse = BaseHttpClient.getHttpClient().execute(post);
			//合法性验证
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				InputStream is = httpResponse.getEntity().getContent();
				// decodeStream gives null for a body that is not a decodable image, so bmp may be
				// null even after a 200.
				bmp = BitmapFactory.decodeStream(is);
				is.close();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bmp;
	}
	
	/**
	 * url地址必须是完整的网络地址
	 * @param urlName  完整路径
	 * @param map  需要发送的数据包，可传入null，表示没有Post包
	 * @return 返回结果
	 */
	public  String postDote(String urlName, Map map) {

		// 确定url地址
		String resultCode = null;
		HttpPost post = new HttpPost(urlName);

		try {
			
			HttpClient client = BaseHttpClient.getHttpClient();
			// 如果存在额外参数，加入请求
			if (map != null) {
				Iterator keys = map.keySet().iterator();
				String key;
				List<NameValuePair> list = new ArrayList<NameValuePair>();
				while (keys.hasNext()) {
					key = (String) keys.next();
					BasicNameValuePair bnp = new BasicNameValuePair(key, (String) map.get(key));
					list.add(bnp);
				}
				
				post.setEntity(new UrlEncodedFormEntity(list, "utf-8"));
			}
			HttpResponse httpResponse = client.execute(post);
			// Only a 200 returns the body. Other statuses and encoding or protocol errors give
			// "ERROR", and IOException gives "TIMEOUT"; HttpAsyncTask maps these to onError(-1)
			// and onError(0).
			if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				resultCode = EntityUtils.toString(httpResponse.getEntity());
			}else{
				resultCode = "ERROR";
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			resultCode = "ERROR";
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			resultCode = "ERROR";
		} catch (IOException e) {
			e.printStackTrace();
			resultCode = "TIMEOUT";
		}
		return resultCode;
	}
	
	/**
	 * finalhttp工具post请求
	 * @param url	请求地址
	 * @param map	请求包
	 * @param type	请求类型标识
	 */
	public void finalPostDate(String url, Map map, int type){
		//组装请求包
		String targetUrl = StringUtil.appendString(Conts.getServiceUrl(), url);
		AjaxParams params = new AjaxParams(map);

		//连接
		finalHttp.configCookieStore(CookieStore.getInstance().getCookie());
		// The cookie store is set on the shared FinalHttp just before, so this post carries the
		// cookies held in CookieStore, such as those saved by CookieAjaxCallBack.
		finalHttp.post(targetUrl, params, new ActivityAjaxCallBack(this, type));
	}
	
	/**
	 * finalhttp工具post请求，获取图片
	 * @param url	请求地址
	 * @param type	请求类型标识
	 */
	public void finalPostImage(String url, int type){
		//组装请求包
		String targetUrl = StringUtil.appendString(Conts.getServiceUrl(), url);

		//连接
		finalHttp.configCookieStore(CookieStore.getInstance().getCookie());
		// Sends no parameters; ImageAjaxCallBack turns the response text into a bitmap.
		finalHttp.post(targetUrl, new ImageAjaxCallBack(this, type));
	}
	
	/**
	 * finalhttp工具post请求，获得连接中的cookie
	 * @param url	请求地址
	 * @param map	请求包
	 * @param type	请求类型标识
	 */
	public void finalNewPostDate(String url, Map map, int type){
		//组装请求包
		String targetUrl = StringUtil.appendString(Conts.getServiceUrl(), url);
		// No cookie store is set before this post; on success CookieAjaxCallBack saves the
		// client's cookies into CookieStore for later posts.
		AjaxParams params = new AjaxParams(map);

		//连接
		finalHttp.post(targetUrl, params, new CookieAjaxCallBack(this, type));
	}

	/**
	 * Only requests started after this call report here, because each callback keeps the activity
	 * it copied when it was built.
	 */
	public void setActivity(BaseActivity activity) {
		this.activity = activity;
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public BaseActivity getActivity() {
		return activity;
	}

	public Bundle getBundle() {
		return bundle;
	}
	
	
}
