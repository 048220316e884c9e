/*
 * Resets a password in two steps: request a verification code for a phone number, then send the
 * phone, new password and code with a put request. Both methods fill an args map with ActionUrl,
 * httpRequest and httpAction, convert it with HttpUtils.setParamsUtils and send it through the
 * shared HttpUtils with the caller's callback.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.UpdatePwdModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdModeImpl implements UpdatePwdModel {
    @Override
    public void GetVerificationCode(String phoneNum, int num, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Config.getUri appends the phone number and num to the URL, in the same way as the code
        // request in RegisterModelImpl.
        String path = api.getActionUri(mangerAction.verificationCode) + Config.getUri(phoneNum, num);

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(2));
        args.put("httpAction", Config.getStr(907));
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }

    @Override
    public void PutUpDatePW(String phoneNum, String newPW, String code, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        String path = api.getActionUri(mangerAction.resetPassword);

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(2));
        args.put("httpAction", Config.getStr(909));
        // The phone goes under userPhone here rather than phone as in registration, and no token
        // is sent because this method does not read the user bean.
        args.put("userPhone", phoneNum);
        args.put("newPassword", newPW);
        args.put("verificationCode", code);
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.put(params,callback);

    }
}
