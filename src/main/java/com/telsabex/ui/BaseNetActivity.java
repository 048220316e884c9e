/*
 * Adds xUtils HTTP helpers to BaseActivity. Each of get, put and post first calls onNetworkStart
 * with the caller's request code, then sends the request through x.http(). The result comes back
 * to onNetworkSuccess with the response body, or to onNetworkFail with a fixed network-error
 * message. The request code passes through the callback unchanged, so one activity can run several
 * requests and tell the replies apart.
 */
package com.telsabex.ui;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 有网络请求的Activity
 *
 */
public abstract class BaseNetActivity extends BaseActivity {

    public abstract void onNetworkSuccess(int requestCode, String data);

    /**
     * Optional progress hook with an empty default, so subclasses need not override it.
     */
    public void onNetworkLoading(int requestCode, long total, long current, boolean isUploading) {

    }

    public abstract void onNetworkFail(int requestCode, String reason);

    public abstract void onNetworkStart(int requestCode);

    public void get(final int requestCode, RequestParams params) {
        // Called before the request is sent, so a subclass can, for example, show a progress
        // dialog before any reply arrives.
        onNetworkStart(requestCode);
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
                // Cancellation is reported like an error, with the same message, so subclasses
                // cannot tell the two apart by the reason text.
                onNetworkFail(requestCode, "网络异常");
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                onNetworkFail(requestCode, "网络异常");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                onNetworkSuccess(requestCode, arg0);
            }

        });
    }

    public void put(final int requestCode, RequestParams params) {
        onNetworkStart(requestCode);
        // PUT goes through the generic request call with an explicit method; its callbacks behave
        // exactly as in get.
        x.http().request(HttpMethod.PUT, params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
                onNetworkFail(requestCode, "网络异常");
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                onNetworkFail(requestCode, "网络异常");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                onNetworkSuccess(requestCode, arg0);
            }

        });
    }

    public void post(final int requestCode, RequestParams params) {
        onNetworkStart(requestCode);
        // Same flow as get, with the params sent as a POST.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
                onNetworkFail(requestCode, "网络异常");
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                onNetworkFail(requestCode, "网络异常");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String arg0) {
                onNetworkSuccess(requestCode, arg0);
            }

        });
    }

}
