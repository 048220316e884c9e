/*
 * Requests the money-display data with a GET through HttpUtils, putting the phone number of the
 * user held in MyApp into the action URL.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.MoneyShowModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class MoneySHowModelImpl implements MoneyShowModel {
    @Override
    public void getMoneyShow(HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Unlike the token-based requests, this URL carries the user's phone number, so the user
        // bean must hold one before this is called.
        String path = api.getActionUri(mangerAction.doloanbQ) +Config.getUri(MyApp.getInstance().getUserBean().getUserPhone());
        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(0));
        args.put("httpAction", Config.getStr(918));
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }
}
