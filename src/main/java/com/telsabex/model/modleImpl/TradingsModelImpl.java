/*
 * Posts three paged record queries: lending records filtered by type, all money-in and money-out
 * records, and the user's borrowings. Each fills an args map with ActionUrl, httpRequest and
 * httpAction from Config.getStr, then adds the date range under bengTime and endTime, pageNumber
 * and a fixed pageSize of 10. It then sends the map with post through the shared HttpUtils to the
 * caller's callback, and none of the three appends a token to the URL.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.TradingsModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class TradingsModelImpl implements TradingsModel {
    //我的出借接口
    @Override
    public void getTradingsList(String beginTime, String endTime, int page, int type, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();
        String path = api.getActionUri(mangerAction.findSanInvest);
        args.put("ActionUrl", path + "");
        args.put("httpRequest", Config.getStr(1) + "");
        args.put("httpAction", Config.getStr(926) + "");
        // The start date goes under the key bengTime, the spelling shared by the other record
        // queries.
        args.put("bengTime", beginTime);
        args.put("endTime", endTime);
        args.put("pageNumber", page);
        args.put("pageSize", 10);
        // type is the only filter the caller chooses in this class; the other two methods send an
        // empty string instead.
        args.put("type", type);
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.post(params, callback);
    }

    //交易记录接口，出款入款记录
    @Override
    public void getTradingsALLList(String beginTime, String endTime, int page, HttpUtils.httpCallback callback) {

        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Reuses the recordmoney action that ReAndWiListModelImpl also posts to, with type set to
        // an empty string.
        String path = api.getActionUri(mangerAction.recordmoney);
        args.put("ActionUrl", path + "");
        args.put("httpRequest", Config.getStr(1) + "");
        args.put("httpAction", Config.getStr(924) + "");
        // Appending "" turns a null beginTime or endTime into the text "null" rather than a null
        // value, while the other two methods pass the strings unchanged.
        args.put("bengTime", beginTime + "");
        args.put("endTime", endTime + "");
        args.put("type", "");
        args.put("pageNumber", page);
        args.put("pageSize", 10);
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.post(params, callback);
    }


    //我的借款接口
    @Override
    public void getTradingsMyList(String beginTime, String endTime, int page, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();


        // The body has the same shape as the lending query but goes to the myBorrow action with an
        // empty type.
        String path = api.getActionUri(mangerAction.myBorrow);
        args.put("ActionUrl", path + "");
        args.put("httpRequest", Config.getStr(1) + "");
        args.put("httpAction", Config.getStr(927) + "");
        args.put("bengTime", beginTime);
        args.put("endTime", endTime);
        args.put("type", "");
        args.put("pageNumber", page);
        args.put("pageSize", 10);
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.post(params, callback);

    }


}
