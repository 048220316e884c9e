/*
 * Declares one account-data request, answered through an HttpUtils.httpCallback.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface FragmentUserInfoModel {
    void GetMnoneyUserInfo(HttpUtils.httpCallback httpCallback);
}
