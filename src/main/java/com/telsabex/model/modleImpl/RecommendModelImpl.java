/*
 * Posts a request for a page of recommended projects. The project types, the repayment types and a
 * page size of 10 are fixed here, while the caller chooses the page and the child project type.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.RecommendModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class RecommendModelImpl implements RecommendModel {
    @Override
    public void getRecommend(int page, int type, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();


        String path = api.getActionUri(mangerAction.recommendlist);
        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(1));
        args.put("httpAction", Config.getStr(929));
        args.put("pageNumber", page);
        // These filters are sent as literal text: a quoted, comma-separated list of project type
        // codes and a comma-separated list of repayment types, so changing the set means editing
        // these strings.
        args.put("projectType", "'a1','a2','a3','a4','a5','b1','b2','b3','b4','b5'");
        args.put("projectTypeChild", type);
        args.put("repaymentType", "4,5");
        args.put("pageSize", 10);
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.post(params,callback);
    }
}
