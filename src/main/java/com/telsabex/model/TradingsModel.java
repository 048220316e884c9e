package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

/**
 * Lists trades in a date range, either mine, all, or the set chosen by what.
 */
public interface TradingsModel {
    /**
     * 获取我的交易列表
     *
     * @param startDate
     * @param endDate
     * @param index
     * @param callback
     */
    void getTradingsMyList(String startDate, String endDate, int index, HttpUtils.httpCallback callback);

    /**
     * 获取全部交易列表
     *
     * @param startDate
     * @param endDate
     * @param index
     * @param callback
     */
    void getTradingsALLList(String startDate, String endDate, int index, HttpUtils.httpCallback callback);

    /**
     * * 获取全部交易列表
     * @param startDate
     * @param endDate
     * @param index
     * @param what
     * @param callback
     */
    void getTradingsList(String startDate, String endDate, int index, int what, HttpUtils.httpCallback callback);
}
