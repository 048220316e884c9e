/*
 * Declares the home-screen model: loading stored key values from SharedPreferences, requesting
 * them from the server, storing a key response, and an automatic login.
 */
package com.telsabex.model;

import android.content.SharedPreferences;

import com.telsabex.utils.HttpUtils;

public interface FragmentHomeModel {
    /**
     * 初始化应用
     * @param sp
     */
    void DataInit(SharedPreferences sp);

    /**
     * 获取公钥
     */
    void getReadKey(HttpUtils.httpCallback callback);
    void setUserInfo(String data, SharedPreferences sp);
    void UserLogin(HttpUtils.httpCallback httpCallback);
}
