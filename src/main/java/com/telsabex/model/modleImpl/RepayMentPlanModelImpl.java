/*
 * Requests the repayment plan for one item with a GET. The item id and the token of the user held
 * in MyApp go into the URL, and the caller's callback is passed to the shared HttpUtils.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.RepayMentPlanModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class RepayMentPlanModelImpl implements RepayMentPlanModel {
    //还款计划接口
    @Override
    public void getRePlanList(String id, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Config.getUri takes the id first and then the token, and reading the token requires a
        // user bean to be set in MyApp.
        String path = api.getActionUri(mangerAction.repaymentplan) + Config.getUri(id, MyApp.getInstance().getUserBean().getToken());
        args.put("ActionUrl", path + "");
        args.put("httpRequest", Config.getStr(0) + "");
        args.put("httpAction", Config.getStr(907) + "");
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }
}
