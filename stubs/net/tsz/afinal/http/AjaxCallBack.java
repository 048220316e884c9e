/*
 * Stand-in for afinal's request callback (see net.tsz.afinal.FinalHttp).
 */
package net.tsz.afinal.http;

/**
 * afinal's class also has onStart and onLoading, which this stub lacks.
 */
public class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
