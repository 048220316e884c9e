/*
 * Declares a single request whose result arrives through an HttpUtils.httpCallback.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface MoneyShowModel {
    /**
     * 获取签名结果查询
     * @param callback
     */
    void getMoneyShow(HttpUtils.httpCallback callback);
}
