/*
 * Declares two paged list requests, each answered asynchronously through an
 * HttpUtils.httpCallback.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface FragmentLifeModel {
    void GetListData(int GetCode, int mIndex, int pageSise, String Callback, String Type, HttpUtils.httpCallback httpCallback);
    void GetTranferTip(int GetCode, int mIndex, int pageSise, HttpUtils.httpCallback httpCallback);
}
