/*
 * Declares one paged request, answered asynchronously through an HttpUtils.httpCallback.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface RecommendModel {
    /**
     * 获取推荐人员名单
     * @param page
     */
    void getRecommend(int page, int pageSize, HttpUtils.httpCallback callback);
}
