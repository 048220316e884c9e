/*
 * Handles the user's profile: fetching an upload token, pushing a head image, saving profile
 * fields to the server, logging out, and reading or replacing the user held in memory. The remote
 * calls fill an args map with ActionUrl, httpRequest and httpAction from Config.getStr, convert it
 * with HttpUtils.setParamsUtils and send it through the shared HttpUtils with the caller's
 * callback. UpHeadImage takes an upload token as an argument, and getQiNiuToken is the request in
 * this class that fetches one. The local copy of the user lives in MyApp and is read and written
 * through getLocationUserInfo and setLocationUserInfo.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.UserInfo;
import com.telsabex.model.MyInfoModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class MyInfoModleImpl implements MyInfoModel {

//获取七牛云token
    @Override
    public void getQiNiuToken(HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();
        //Config中有static静态方法，可直接引用：  获取七牛云Token
        String path = api.getActionUri(mangerAction.upload)+Config.getUri(MyApp.getInstance().getUserBean().getToken());


        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(0));
        args.put("httpAction", Config.getStr(918));
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }
//上传七牛云
    @Override
    public void UpHeadImage(String filename, String key, String token, final Utils.QiniuCallBack callBack) {
        // Delegates straight to Utils.QiNiuUP without building a request map, so the result
        // arrives through the QiniuCallBack rather than an httpCallback.
        Utils.getInstance().QiNiuUP(filename, key, token, callBack);
    }

    @Override
    public void setHttpUserInfo(final UserInfo userInfo, final HttpUtils.httpCallback callback) {

        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // No query string is appended here; the profile fields travel as request parameters sent
        // with put.
        String path = api.getActionUri(mangerAction.info);
        LogUtil.e(path + "");

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(2));
        args.put("httpAction", Config.getStr(916));
        // Every field, including the token, is copied from userInfo, so the caller must pass a
        // filled object; any getter that returns null puts a null value into the map.
        args.put("autoInvest", userInfo.getAutoInvest());
        args.put("autoRepay", userInfo.getAutoRepay());
        args.put("firstInvamount", userInfo.getFirstInvamount());
        args.put("firstInvtime", userInfo.getFirstInvtime());
        args.put("gender", userInfo.getGender());
        args.put("headImage", userInfo.getHeadImage());
        args.put("marriage", userInfo.getMarriage());
        args.put("qq", userInfo.getQq());
        args.put("source", userInfo.getSource());

        args.put("token", userInfo.getToken());
        args.put("userEmail", userInfo.getUserEmail());
        args.put("userName", userInfo.getUserName());
        args.put("userType", userInfo.getUserType());
        args.put("weibo", userInfo.getWeibo());
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.put(params, callback);


    }

    @Override
    public void setLocationUserInfo(UserInfo userInfo) {
   // Replaces the user held by MyApp; the other models read their token from that bean, so later
   // requests use whatever is stored here.
   MyApp.getInstance().setUserBean(userInfo);
    }


    @Override
    public void outLogin(HttpUtils.httpCallback callback) {

        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // The logout URL gets no token or query string; only the three action fields are sent.
        String path = api.getActionUri(mangerAction.logout);

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(2));
        args.put("httpAction", Config.getStr(3));
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.put(params, callback);


    }



    @Override
    public UserInfo getLocationUserInfo() {
        // Reads the same MyApp user bean that the request methods take their token from.
        MyApp myApp=MyApp.getInstance();
        UserInfo userInfo=myApp.getUserBean();
        return userInfo;
    }


}
