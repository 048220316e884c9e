/*
 * Builds and sends the in-site message requests: one method fetches a page of messages and the
 * other deletes the messages the user has marked. Both fill an args map with ActionUrl,
 * httpRequest and httpAction, turn it into RequestParams through HttpUtils.setParamsUtils, and
 * pass it with the caller's callback to the shared HttpUtils instance. The token is read from the
 * user bean held by MyApp, so a user must be set there before either call.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.MessaheListBeen;
import com.telsabex.model.MessageListModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;
import com.telsabex.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListModelImp implements MessageListModel {
    //站内信接口
    @Override
    public void getMessageList(int page, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Config.getUri appends the page number, a fixed page size of 10 and the token to the
        // action URI, so paging travels in the URL rather than as body fields.
        String path =api.getActionUri(mangerAction.pageUserMsgs)+ Config.getUri(page, 10,
                MyApp.getInstance().getUserBean().getToken());
        args.put("ActionUrl", path + "");
        args.put("httpRequest", Config.getStr(0) + "");
        args.put("httpAction", Config.getStr(895) + "");
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }

    //删除站内信接口
    @Override
    public void delMessageList(List<MessaheListBeen.PageEntity.ContentEntity> listData, HttpUtils.httpCallback callback) {
        // Only entries with isSeldel() true are joined, comma-separated; for example, selected ids
        // 7 and 12 give "7,12", and the empty check keeps a leading comma out.
        String ids = "";
        for (MessaheListBeen.PageEntity.ContentEntity messageList : listData) {
            if (messageList.isSeldel()) {
                if (ids.equals("")) {
                    ids = ids + messageList.getId();
                } else {
                    ids = ids + "," + messageList.getId();
                }
            }
        }
        // If nothing is selected or listData is empty, no request is sent and the callback is
        // never called.
        if (!ids.equals("")) {
            API api = API.getInstance();
            MangerAction mangerAction = MangerAction.getManger();
            HttpUtils httpUtils = HttpUtils.getHttpUtils();
            Map<String, Object> args = new HashMap<>();
            String path = api.getActionUri(mangerAction.deleteUserMsgs) + Config.getUri(MyApp.getInstance().getUserBean().getToken(), ids);
            LogUtil.e(path);
            args.put("ActionUrl", path + "");
            args.put("httpRequest", Config.getStr(3) + "");
            args.put("httpAction", Config.getStr(912) + "");
            RequestParams params = HttpUtils.setParamsUtils(args);
            httpUtils.delete(params, callback);
        }
    }


}
