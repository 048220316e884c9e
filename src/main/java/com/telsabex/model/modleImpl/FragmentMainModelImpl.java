/*
 * Fetches the main screen's banners, rolling news and mainBiao data with three GET requests that
 * differ only in action path, query suffix and request code. Each reads its path from the
 * MangerAction singleton at call time, builds the ActionUrl, httpRequest and httpAction map for
 * HttpUtils.setParamsUtils, and passes the callback through unchanged.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.FragmentMainModel;
import com.telsabex.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class FragmentMainModelImpl implements FragmentMainModel {


    @Override
    public void getBanner(HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        // The query uses the fixed arguments 0 and 10, so callers cannot choose which banners are
        // paged in.
        String uri = api.getActionUri(action.banners) + Config.getUri(0, 10);
        // Appending "" only yields a String; if uri were null the map would hold the text "null"
        // rather than null.
        map.put("ActionUrl", uri + "");
        map.put("httpRequest", Config.getStr(0)+ "");
        map.put("httpAction", "" + Config.getStr(897));
        httpUtils.get(httpUtils.setParamsUtils(map), callback);
    }

    @Override
    public void getRollNews(HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        // The query is built from the single constant argument 1 instead of caller paging values.
        String uri = api.getActionUri(action.mainNews) + Config.getUri(1);
        map.put("ActionUrl",  uri+ "");
        map.put("httpRequest", Config.getStr(0)+ "");
        map.put("httpAction", "" + Config.getStr(898));
        httpUtils.get(httpUtils.setParamsUtils(map), callback);
    }

    @Override
    public void getSetBiaoInfo(HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils= HttpUtils.getHttpUtils();
        Map<String,Object> map = new HashMap<String, Object>();
        // No query suffix is appended; the bare action URI is requested.
        String uri = api.getActionUri(action.mainBiao);
        map.put("ActionUrl", uri+ "");
        map.put("httpRequest", Config.getStr(0)+ "");
        map.put("httpAction", "" + Config.getStr(920)+ "");
        httpUtils.get(httpUtils.setParamsUtils(map), callback);
    }




}
