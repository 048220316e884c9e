/*
 * Submits a real-name verification as an HTTP PUT and, separately, records the name and ID number
 * on the app's in-memory user bean.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.AuthenticationNameModel;
import com.telsabex.utils.HttpUtils;

import java.util.HashMap;

public class AuthenticationNameModelImpl implements AuthenticationNameModel {
    @Override
    public void PutAuthen_carded_name(String parm, String parms, String type, HttpUtils.httpCallback call) {

        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // realNameAuth is read from the shared MangerAction singleton at call time, so a path
        // rewritten by FragmentHomeModelImpl.setUserInfo is picked up by every later call here.
        String uri = api.getActionUri(action.realNameAuth);
        map.put("ActionUrl", uri);
        map.put("httpRequest", Config.getStr(2));
        map.put("httpAction", Config.getStr(9060));
        map.put("realName", parm);
        map.put("identificationNo", parms);
        map.put("userType", type);
        httpUtils.put(httpUtils.setParamsUtils(map), call);


    }

    @Override
    public void SetUserRelname(String name, String code) {
        // Only the local user bean changes; nothing is sent to the server here, that is
        // PutAuthen_carded_name's part.
        MyApp.getInstance().getUserBean().setRealName(name);
        MyApp.getInstance().getUserBean().setIdcardNo(code);
    }
}
