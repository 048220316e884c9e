/*
 * Declares profile operations: getQiNiuToken requests an upload token that UpHeadImage takes as an
 * argument; the others send UserInfo to the server, read or store it locally, and log out.
 */
package com.telsabex.model;

import com.telsabex.entity.UserInfo;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.Utils;

public interface MyInfoModel {
    void UpHeadImage(String token, String Key, String qiNiutoken, Utils.QiniuCallBack call);
    void getQiNiuToken(HttpUtils.httpCallback callback);
    void setHttpUserInfo(UserInfo userInfo, HttpUtils.httpCallback callback);
    UserInfo getLocationUserInfo();
    void setLocationUserInfo(UserInfo userInfos);
    void outLogin(HttpUtils.httpCallback call);
}
