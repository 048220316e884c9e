/*
 * Declares the login request plus three handlers for login-related response JSON, implemented by
 * LoginModleImpl.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface LoginModel {
    void LoginHttp(String phone, String parms, HttpUtils.httpCallback callback);
    void setUserInfo(String Json, HttpUtils.httpCallback callback);
    void setAppLogin(String data);
    void setAppLoginInfo(String data);
}
