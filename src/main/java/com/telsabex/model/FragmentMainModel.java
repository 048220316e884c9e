package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

/**
 * Requests the banner, rolling news and biao info for the main screen.
 */
public interface FragmentMainModel {
    /**
     * 初始化 Banner
     */
    void getBanner(HttpUtils.httpCallback callback);

    /**
     * 获取滚动新闻
     * @param callback
     */
    void getRollNews(HttpUtils.httpCallback callback);

    /**
     *  获取标信息
     * @param callback
     */
    void getSetBiaoInfo(HttpUtils.httpCallback callback);
}
