/*
 * Gives subclasses GET and POST helpers on the application's shared asynchronous HTTP client, and
 * tags each request with an integer code chosen by the caller. Each call creates a new
 * NetworkResponse holding that code, which forwards the handler's start, success, failure and
 * finish events to the four abstract callbacks. A subclass therefore tells concurrent requests
 * apart only by the code it passed. An empty success body is replaced by a fixed status-0 payload
 * before it is delivered.
 */
package com.telsabex.fragment;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/*
 * 网络请求Fragment基类
 */
public abstract class BaseNetFragment extends BaseFragment {
    public BaseNetFragment() {
        super();
    }

    /**
     * Logs the full URL to standard output; the POST variants do not log anything.
     */
    public void get(int code, String url) {
        app.getAsyncHttpClient().get(url, new NetworkResponse(code));
        System.out.println("fragment-----url----" + url);
    }

    public void post(int code, String url) {
        app.getAsyncHttpClient().post(url, new NetworkResponse(code));
    }

    public void post(int code, String url, RequestParams params) {
        app.getAsyncHttpClient().post(url, params, new NetworkResponse(code));
    }

    /**
     * 网络请求开始时的回调函数
     *
     * @param code 请求code
     */
    public abstract void onNetworkStart(int code);

    /**
     * 网络请求失败时的回调函数
     *
     * @param code        请求code
     * @param errorString 错误提示信息
     */
    public abstract void onNetworkFail(int code, String errorString);

    /**
     * 网络请求完成时的回调函数
     *
     * @param code 请求code
     */
    public abstract void onNetworkFinish(int code);

    /**
     * 网络请求成功时的回调函数
     *
     * @param code 请求code
     * @param data 返回信息
     */
    public abstract void onNetworkSuccess(int code, String data);

    /**
     * Non-static inner class, so each handler keeps a reference to its fragment and calls that
     * fragment's abstract callbacks; one handler is created per request and carries only that
     * request's code.
     */
    class NetworkResponse extends AsyncHttpResponseHandler {
        private int requestCode = 0;

        public NetworkResponse(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onStart() {
            onNetworkStart(requestCode);
        }

        @Override
        public void onFinish() {
            onNetworkFinish(requestCode);
        }

        @Override
        public void onSuccess(String arg0) {
            // TextUtils.isEmpty is true for both null and a zero-length body; either case becomes
            // a fixed payload with status 0 and a message, so subclasses handle it in their usual
            // status-0 branch.
            if (TextUtils.isEmpty(arg0)) {
                String str = "{\"status\":0;\"message\":\"网络异常\"}";
                onNetworkSuccess(requestCode, str);
            } else {
                onNetworkSuccess(requestCode, arg0);
            }
        }

        @Override
        public void onFailure(Throwable arg0, String arg1) {
            // Only the response text reaches the subclass; the Throwable is dropped, so no
            // exception details are passed on.
            onNetworkFail(requestCode, arg1);
        }
    }
}
