/*
 * Stand-in for afinal's FinalHttp (afinal is not served here): posts the request for real on a
 * worker thread with an Apache HttpClient and calls the callback on the main thread with the answer
 * as text, or with the failure.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Sends each POST on its own thread through one shared DefaultHttpClient, whose cookie store
 * carries across requests, then calls back on the main looper: statuses below 300 go to onSuccess
 * with the UTF-8 body, other statuses and exceptions to onFailure.
 */
public class FinalHttp {
    private final DefaultHttpClient httpClient = new DefaultHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public void configCookieStore(CookieStore cookieStore) {
        if (cookieStore != null) {
            httpClient.setCookieStore(cookieStore);
        }
    }

    public void post(String url, AjaxCallBack<? extends Object> callBack) {
        post(url, null, callBack);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void post(final String url, final AjaxParams params, final AjaxCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpPost post = new HttpPost(url);
                    if (params != null) {
                        post.setEntity(params.getEntity());
                    }
                    HttpResponse response = httpClient.execute(post);
                    final int status = response.getStatusLine().getStatusCode();
                    final String body = response.getEntity() == null ? ""
                            : EntityUtils.toString(response.getEntity(), "UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (status < 300) {
                                callBack.onSuccess(body);
                            } else {
                                callBack.onFailure(null, status, body);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, 0, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
