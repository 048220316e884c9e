/*
 * Requests a page of rewards filtered by status with a GET. The token, page, a fixed page size of
 * 10 and the status all go in the URL, and the request is sent through the shared HttpUtils.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.RewardModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class RewardModelImpl implements RewardModel {
    @Override
    public void getRewardList(int page, int statue, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // The argument order differs from the message list, with the token first; for example,
        // page 2 and statue 1 give getUri(token, 2, 10, 1).
        String path = api.getActionUri(mangerAction.reward_hongbao) + Config.getUri(
                MyApp.getInstance().getUserBean().getToken(), page, 10, statue);

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(0) + "");
        args.put("httpAction", Config.getStr(102) + "");
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }
}
