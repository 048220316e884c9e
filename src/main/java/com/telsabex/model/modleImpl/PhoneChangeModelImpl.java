/*
 * Supports changing the account phone number in two steps: request a verification code for a
 * number, then send the old and new numbers with their codes and the current password in one put
 * request. Both calls fill an args map with ActionUrl, httpRequest and httpAction, convert it with
 * HttpUtils.setParamsUtils and send it through the shared HttpUtils with the caller's callback.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.PhoneChangeModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class PhoneChangeModelImpl implements PhoneChangeModel {
    @Override
    public void GetVerificationCode(String phoneNum, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Only the phone number is appended by Config.getUri; this method does not read the user
        // bean.
        String path = api.getActionUri(mangerAction.verificationCode)+Config.getUri(phoneNum);

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(0));
        args.put("httpAction", Config.getStr(907));
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }

    @Override
    public void ChangePhoneInfo(String oldphone, String oldcode, String NewPhone, String newCode, String psd, HttpUtils.httpCallback callback) {

        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        String path = api.getActionUri(mangerAction.phone);

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(2));
        args.put("httpAction", Config.getStr(908));
        // The five inputs map one to one onto body fields, and psd is sent under the key
        // oldPassword.
        args.put("oldPhone", oldphone);
        args.put("oldPhoneCode", oldcode);
        args.put("newPhone", NewPhone);
        args.put("newPhoneCode", newCode);
        args.put("oldPassword", psd);
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.put(params,callback);
    }
}
