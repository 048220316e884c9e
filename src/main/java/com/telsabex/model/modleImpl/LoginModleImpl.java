/*
 * Handles password login and its follow-up steps. LoginHttp sends the hashed credentials;
 * setUserInfo parses a login reply, stores the user bean and raw JSON, then requests the full user
 * info with the new token. setAppLogin and setAppLoginInfo parse info JSON, copy the token from
 * the current bean into it and mark the app logged in, so they depend on a bean already holding a
 * token. Every handler acts only on status 1.
 */
package com.telsabex.model.modleImpl;

import com.google.gson.Gson;
import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.SHA1;
import com.telsabex.entity.UserInfo;
import com.telsabex.model.LoginModel;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LruJsonCache;
import com.telsabex.utils.MD5;
import com.telsabex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class LoginModleImpl implements LoginModel {
    @Override
    public void LoginHttp(String phone, String parms, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        String uri = api.getActionUri(action.login);
        map.put("ActionUrl", uri);
        map.put("httpRequest", Config.getStr(2));
        map.put("httpAction", Config.getStr(0));
        map.put("phone", phone);
        // Hashed twice: MD5 of the typed password, then SHA1 of that result with the phone
        // appended, e.g. phone "138" and MD5 result d gives SHA1(d + "138").
        map.put("password", SHA1.SHA1Digest(MD5.md5Encryption(parms) + phone));
        httpUtils.put(httpUtils.setParamsUtils(map), callback);

    }

    @Override
    public void setUserInfo(String Json,HttpUtils.httpCallback callback) {
        Gson gson = MyApp.getInstance().getGson();
        API api =API.getInstance();

        MangerAction action =MangerAction.getManger();
        UserInfo info = gson.fromJson(Json, UserInfo.class);
        // A non-1 status only shows the server message as a toast and sends no follow-up request,
        // so the callback is not invoked then.
        if(info!=null){
            if(1==info.getStatus()){
                LruJsonCache instance = new LruJsonCache();
                instance.addJsonToMemoryCache("data",Json);
                MyApp app = MyApp.getInstance();
                app.setUserBean(info);
                // Config.setToken receives the whole response JSON, not just the token field.
                Config.setToken(Json);
                HttpUtils httpUtils = HttpUtils.getHttpUtils();
                Map<String, Object> map = new HashMap<String, Object>();
                // The token from this reply, not an older one, goes into the info query.
                String   uri = api.getActionUri(action.info) + Config.getUri( info.getToken());
                map.put("ActionUrl", uri + "");
                map.put("httpRequest", Config.getStr(0) + "");
                map.put("httpAction", "" + Config.getStr(918));
                httpUtils.get(httpUtils.setParamsUtils(map),callback);
            }else {
                Utils.getInstance().toast(info.getMessage());
            }
        }
    }

    @Override
    public void setAppLogin(String data) {
        Gson gson = MyApp.getInstance().getGson();

        UserInfo info = gson.fromJson(data, UserInfo.class);
        if(info!=null){
            if(1==info.getStatus()){
                MyApp app = MyApp.getInstance();
                LruJsonCache instance = new LruJsonCache();
                instance.addJsonToMemoryCache("data",data);
                // The new bean replaces the old one, so the token is copied over first; without an
                // earlier setUserInfo, the copied token is whatever the old bean held.
                info.setToken(app.getUserBean().getToken());
                app.setUserBean(info);
                app.login();

                // The saved password is cleared only here; setAppLoginInfo leaves it in place.
                Config.clearPassword();
            }
        }
    }

    @Override
    public void setAppLoginInfo(String data) {
        Gson gson = MyApp.getInstance().getGson();
        UserInfo info = gson.fromJson(data, UserInfo.class);
        if(info!=null){
            if(1==info.getStatus()){
                MyApp app = MyApp.getInstance();
                LruJsonCache instance = new LruJsonCache();
                instance.addJsonToMemoryCache("data",data);
                info.setToken(app.getUserBean().getToken());
                app.setUserBean(info);
                app.login();

            }
        }
    }
}
