/*
 * Fetches a page of recharge and withdrawal records with a post whose body holds the date range,
 * record type and paging values. The request goes through the shared HttpUtils, and the result
 * reaches the caller's callback.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.ReAndWiListModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class ReAndWiListModelImpl implements ReAndWiListModel {
    @Override
    public void getRechangeList(String bengTime, String endTime, String type, String pageNumber,
                                String pageSize, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Unlike the GET requests, this one appends no token to the URL.
        String path = api.getActionUri(mangerAction.recordmoney);
        args.put("ActionUrl", path + "");
        args.put("httpRequest", Config.getStr(1) + "");
        args.put("httpAction", Config.getStr(924) + "");
        // All filters are passed on as the caller's strings; the start date uses the key bengTime,
        // the same key TradingsModelImpl uses for this recordmoney action.
        args.put("bengTime", bengTime);
        args.put("endTime", endTime);
        args.put("type", type);
        args.put("pageNumber", pageNumber);
        args.put("pageSize", pageSize);

        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.post(params, callback);
    }
}
