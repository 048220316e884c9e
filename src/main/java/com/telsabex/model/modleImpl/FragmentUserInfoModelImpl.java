/*
 * Requests the signed-in user's capital data with a GET whose query carries the session token from
 * MyApp's user bean.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.FragmentUserInfoModel;
import com.telsabex.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class FragmentUserInfoModelImpl implements FragmentUserInfoModel {
    @Override
    public void GetMnoneyUserInfo(HttpUtils.httpCallback httpCallback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils= HttpUtils.getHttpUtils();
        Map<String,Object> map = new HashMap<String, Object>();
        // The token is read at call time, so this needs a populated user bean: before login it
        // sends whatever token the bean holds, and a null bean would throw NullPointerException.
        String uri = api.getActionUri(action.capital) + Config.getUri(MyApp.getInstance().getUserBean().getToken());
        map.put("ActionUrl", uri+ "");
        map.put("httpRequest",Config.getStr(0) + "");
        map.put("httpAction", "" + Config.getStr(914)+ "");
        httpUtils.get(httpUtils.setParamsUtils(map), httpCallback);
    }
}
