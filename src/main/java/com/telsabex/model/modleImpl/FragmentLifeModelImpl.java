/*
 * Builds two paged GET requests for home-page lists; each appends a query from Config.getUri to an
 * action path taken from the shared MangerAction and hands the map to HttpUtils.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.FragmentLifeModel;
import com.telsabex.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class FragmentLifeModelImpl implements FragmentLifeModel {

    @Override
    public void GetListData(int GetCode, int mIndex, int pageSise, String Callback, String Type, HttpUtils.httpCallback httpCallback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        // Config.getUri's result is appended straight after the action path; the size value passed
        // to it is the constant 10 whatever arguments the caller gives.
        String uri = api.getActionUri(action.indexHomePage) + Config.getUri(mIndex, 10, Callback, Type);
        map.put("ActionUrl", uri);
        map.put("httpRequest", "" + Config.getStr(0));
        map.put("httpAction", "" + Config.getStr(895));
        httpUtils.get(httpUtils.setParamsUtils(map),httpCallback);

    }

    @Override
    public void GetTranferTip(int GetCode, int mIndex, int pageSise, HttpUtils.httpCallback httpCallback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        // Same shape as GetListData but against transferHomePage, with no Callback or Type in the
        // query and its own request code.
        String uri = api.getActionUri(action.transferHomePage) + Config.getUri( mIndex, 10);
        map.put("ActionUrl", uri + "");
        map.put("httpRequest", Config.getStr(0)+ "");
        map.put("httpAction", Config.getStr(925)+ "");
        httpUtils.get(httpUtils.setParamsUtils(map), httpCallback);
    }
}
