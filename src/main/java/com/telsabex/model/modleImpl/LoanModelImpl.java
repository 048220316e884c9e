/*
 * Posts paged loan-list requests to the same getlist action; the two methods differ only in the
 * state field, 6 for getLoandoing and 7 for getLoanfinish. Both derive the type field from the
 * signed-in user's type and send a fixed page size of 10.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.LoanModel;
import com.telsabex.utils.HttpUtils;

import java.util.HashMap;

public class LoanModelImpl implements LoanModel {

    @Override
    public void getLoandoing(int index, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        HashMap<String, Object> map = new HashMap<String, Object>();
        String uri = api.getActionUri(action.getlist);
        map.put("ActionUrl", uri);
        map.put("httpRequest", Config.getStr(1));
        map.put("httpAction", Config.getStr(919));
        // Page number and size go as strings while state and type go as Integers, so
        // setParamsUtils receives mixed value types.
        map.put("pageNumber", String.valueOf(index));
        map.put("pageSize", String.valueOf(10));
        map.put("state", 6);
        // User type 1 maps to type 100 and any other value to 200; e.g. a bean with userType 2
        // sends type 200.
        if (MyApp.getInstance().getUserBean().getUserType() == 1) {
            map.put("type", 100);
        } else {
            map.put("type", 200);
        }
        httpUtils.post(httpUtils.setParamsUtils(map), callback);
    }

    @Override
    public void getLoanfinish(int index, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        HashMap<String, Object> map = new HashMap<String, Object>();
        String uri = api.getActionUri(action.getlist);
        map.put("ActionUrl", uri);
        map.put("httpRequest", Config.getStr(1));
        map.put("httpAction", Config.getStr(919));
        map.put("pageNumber", String.valueOf(index));
        map.put("pageSize", String.valueOf(10));
        // State 7 is the only difference from getLoandoing.
        map.put("state", 7);
        if (MyApp.getInstance().getUserBean().getUserType() == 1) {
            map.put("type", 100);
        } else {
            map.put("type", 200);
        }
        httpUtils.post(httpUtils.setParamsUtils(map), callback);
    }
}
