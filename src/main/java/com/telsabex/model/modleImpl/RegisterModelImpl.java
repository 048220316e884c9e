/*
 * Drives registration through three requests: one asks for a verification code, one checks a
 * referrer phone, and one posts the registration details. Each method fills an args map with
 * ActionUrl, httpRequest and httpAction, converts it with HttpUtils.setParamsUtils and sends it
 * through the shared HttpUtils, leaving the outcome to the caller's callback. None of the three
 * reads the MyApp user bean, so they do not depend on a stored user.
 */
package com.telsabex.model.modleImpl;

import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.model.RegisterModel;
import com.telsabex.utils.HttpUtils;

import org.xutils.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

public class RegisterModelImpl implements RegisterModel {
    //检测验证码获取成功失败
    @Override
    public void GetVerificationCode(String phoneNum, int num, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Config.getUri appends the phone number and then num to the verification-code URL.
        String path = api.getActionUri(mangerAction.verificationCode) + Config.getUri(phoneNum, num);

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(0));
        args.put("httpAction", Config.getStr(907));
        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }

    //请求注册  phone,password,verificationCode,recommendId
    @Override
    public void PutResgisterInfo(String phone, String psd, String code, String Tphone, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        String path = api.getActionUri(mangerAction.register);

        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(1));
        args.put("httpAction", Config.getStr(909));
        args.put("phone", phone);
        args.put("password", psd);
        args.put("verificationCode", code);
        // The referrer argument Tphone is sent under the key recommendId.
        args.put("recommendId", Tphone);

        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.post(params, callback);

    }

    @Override
    public void TphoneRight(String Tphone, HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction mangerAction = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> args = new HashMap<>();

        // Tphone is appended to the TphoneRight URL and sent with get; the method returns nothing,
        // and the callback receives the reply.
        String path = api.getActionUri(mangerAction.TphoneRight)+ Config.getUri(Tphone);
        args.put("ActionUrl", path);
        args.put("httpRequest", Config.getStr(0));
        args.put("httpAction", Config.getStr(907));

        RequestParams params = HttpUtils.setParamsUtils(args);
        httpUtils.get(params, callback);
    }


}
