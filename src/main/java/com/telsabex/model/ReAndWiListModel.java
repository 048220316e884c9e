/*
 * Declares one paged list request whose paging values and type are all passed as strings.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface ReAndWiListModel {
    void getRechangeList(String token, String pageSize, String pageNumber, String type, String requestId, HttpUtils.httpCallback httpCallback);
}
