/*
 * Sends HTTP requests through xUtils and builds their signed headers. The get, post, delete and
 * put methods each hand the raw response text to an httpCallback. Before that, they check the JSON
 * "ret" field and call the app's logout for four listed codes. setParamsUtils and setMapUtils both
 * take a map of request data and pick JSON body fields by the "httpRequest" and "httpAction"
 * values. Both collect nonce, time, action URL, request kind, user agent, body and token in a
 * fixed order, then MD5 the concatenation into the "Toe" header. The instance methods go through
 * the lazily created singleton, while put and the builders are static.
 */
package com.telsabex.utils;

import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.Gson;
import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.TelsaBexUrlManager;
import com.telsabex.custom.SHA1;
import com.telsabex.entity.UserInfo;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * HttpUtils工具类 设计为单例模式
 *
 * xUtils POST请求
 */
public class HttpUtils {

    /**
     * Private, so the holder's instance is the only one.
     */
    private HttpUtils() {
    }

    /**
     * Holder idiom: the nested class is loaded and sInstance created only on the first
     * getHttpUtils call, and class initialization runs once under the JVM's class-loading lock.
     */
    private static class HttpUtilsHolder {
        private static final HttpUtils sInstance = new HttpUtils();
    }

    //获取HttpUtils实例
    public static HttpUtils getHttpUtils() {
        return HttpUtilsHolder.sInstance;
    }

    // get请求方式 获取网络数据
    public void get(RequestParams params, final httpCallback callback) {

        // Runs asynchronously. The callback sees exactly one NetworkSuccess or NetworkFail,
        // because get also reports cancellation as a failure.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // getInt throws JSONException when "ret" is missing or not a number, or when
                    // the body is not a JSON object. That case is only printed, and the text still
                    // reaches NetworkSuccess.
                    int ret = object.getInt("ret");
                    // These four codes log the app out, but the response is still forwarded below.
                    // Callers therefore receive the body even after logout.
                    if (ret == -140 || ret == -101 || ret == -1 || ret == -135) {
                        LogUtil.e("GET:" + s);
                        MyApp.getInstance().logout();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called for every successful transport, whatever "ret" holds, so callers must
                // check "ret" themselves.
                callback.NetworkSuccess(s);
            }

            @Override
            public void onError(final Throwable throwable, final boolean b) {
                // The failure message comes from the net_fail string resource, and the throwable
                // is dropped.
                callback.NetworkFail(Utils.MessageFid(R.string.net_fail));
            }

            @Override
            public void onCancelled(final Callback.CancelledException e) {
                // Only get turns cancellation into a failure callback. In post, delete and put a
                // cancelled request leaves the callback uncalled.
                callback.NetworkFail(Utils.MessageFid(R.string.net_fail));
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // post后台异步请求
    public void post(RequestParams params, final httpCallback callback) {

        // Same response handling as get, except that cancellation produces no callback.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int ret = object.getInt("ret");
                    if (ret == -140 || ret == -101 || ret == -1 || ret == -135) {
                        LogUtil.e("POST:" + s);
                        MyApp.getInstance().logout();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.NetworkSuccess(s);
            }

            @Override
            public void onError(final Throwable throwable, final boolean b) {
                callback.NetworkFail(Utils.MessageFid(R.string.net_fail));
            }

            @Override
            public void onCancelled(final Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //网络请求回调的接口
    public interface httpCallback {
        /**
         * None of the request methods here calls onStart. They only call NetworkSuccess or
         * NetworkFail.
         */
        void onStart();

        void NetworkSuccess(String result);

        void NetworkFail(String message);
    }

    public void delete(RequestParams params, final httpCallback callback) {

        // Sent with the DELETE verb. The "ret" check matches get and post but writes no log line
        // before logout.
        x.http().request(HttpMethod.DELETE, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int ret = object.getInt("ret");
                    if (ret == -140 || ret == -101 || ret == -1 || ret == -135) {
                        MyApp.getInstance().logout();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.NetworkSuccess(s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                callback.NetworkFail(Utils.MessageFid(R.string.net_fail));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Static, unlike get, post and delete, so callers use HttpUtils.put directly rather than the
     * singleton.
     */
    public static void put(RequestParams params, final httpCallback callback) {
        x.http().request(HttpMethod.PUT, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(final String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    int ret = object.getInt("ret");
                    if (ret == -140 || ret == -101 || ret == -1 || ret == -135) {
                        LogUtil.e("PUT:" + s);
                        MyApp.getInstance().logout();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.NetworkSuccess(s);
            }

            @Override
            public void onError(final Throwable throwable, final boolean b) {
                // Uses a fixed literal message instead of the net_fail resource used by the other
                // methods.
                callback.NetworkFail("网络异常");
            }

            @Override
            public void onCancelled(final Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Builds a ready-to-send RequestParams. The map must hold "ActionUrl", "httpRequest" and, for
     * kinds 1 and 2, "httpAction", with the numbers stored as decimal strings. The body fields are
     * chosen by those numbers. The headers and the signature use one shared nonce, timestamp and
     * user agent, so all three values must stay the same between the header and the signature
     * list.
     */
    public static RequestParams setParamsUtils(Map<String, Object> map1) {
        RequestParams params;
        // Order of entries matters, because getUsernameMD5 joins them in insertion order: nonce,
        // time, action URL, request kind, UA, body JSON, then token.
        ArrayList<String> listUrl = new ArrayList();
        // The full URL is basehttp followed by ActionUrl, but the signature uses ActionUrl alone.
        String urls = TelsaBexUrlManager.basehttp + (String)map1.get("ActionUrl");
        params = new RequestParams(urls);
        JSONObject map = new JSONObject();
        listUrl.clear();
        String time = getTime();
        String radom = getRadom();
        // The same random value goes into the UA string and the Nonce header, so it appears twice
        // in the signed data.
        String ua = getUa(radom);
        listUrl.add(radom);
        listUrl.add(time);
        listUrl.add((String) map1.get("ActionUrl"));
        // This parse sits outside any try, so a missing or non-numeric "httpRequest" throws
        // NumberFormatException to the caller.
        listUrl.add(Config.getHttp(Integer.valueOf((String) map1.get("httpRequest"))));
        listUrl.add(ua);

        // Only kinds 1 and 2 set a body. Any other kind sends no body and adds no body entry to
        // the signature.
        switch (Integer.valueOf((String) map1.get("httpRequest"))) {
            case 1:
                // Any exception inside this block skips both the body and its signature entry, for
                // example a bad "httpAction" or a failed Gson or JSON step. The request is then
                // built without them.
                try {
                    // An httpAction with no matching case leaves the object empty, so the body and
                    // signed entry are "{}".
                    switch (Integer.valueOf((String) map1.get("httpAction"))) {
                        case 904: //获取某种类型交易记录
                            map.put("bengTime", map1.get("bengTime"));
                            map.put("endTime", map1.get("endTime"));
                            map.put("pageNumber", map1.get("pageNumber"));
                            map.put("pageSize", map1.get("pageSize"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            map.put("type", map1.get("type"));
                            break;
                        case 909: //用户注册
                            map.put("phone", map1.get("phone"));
                            // The stored password is SHA1 of the MD5 hex of the password joined
                            // with the phone. For password "abc" and phone "p", that is
                            // SHA1(MD5("abc") + "p").
                            map.put("password", SHA1.SHA1Digest(MD5.md5Encryption((String) map1.get("password")) + (String) map1.get("phone")));
                            map.put("verificationCode", map1.get("verificationCode"));
                            map.put("recommendId", map1.get("recommendId"));
                            // Registration through this builder always reports source 3 and
                            // includes the current token.
                            map.put("source", 3);
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;

                        case 910: //意见反馈
                            map.put("userSuggestion", map1.get("userSuggestion"));
                            map.put("userPhone", map1.get("userPhone"));
                            map.put("title", map1.get("title"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 915: //立即投资
                            map.put("investAmount", map1.get("investAmount"));
                            map.put("loanID", map1.get("loanID"));
                            map.put("investPWD", map1.get("investPWD"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 919://当前用户竞投项目列表
                            map.put("pageNumber", map1.get("pageNumber"));
                            map.put("pageSize", map1.get("pageSize"));
                            map.put("state", map1.get("state"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            map.put("type", map1.get("type"));
                            break;
                        case 920://使用加息券投资
                            map.put("loanID", map1.get("loanID"));
                            map.put("investAmount", map1.get("investAmount"));
                            map.put("redEnvelopeId", map1.get("redEnvelopeId"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 924: //红包交易记录
                            map.put("bengTime", map1.get("bengTime"));
                            map.put("endTime", map1.get("endTime"));
                            map.put("pageNumber", map1.get("pageNumber"));
                            map.put("pageSize", map1.get("pageSize"));
                            map.put("type", map1.get("type"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 926://查询可用红包
                            map.put("bengTime", map1.get("bengTime"));
                            map.put("endTime", map1.get("endTime"));
                            map.put("pageNumber", map1.get("pageNumber"));
                            map.put("pageSize", map1.get("pageSize"));
                            map.put("type", map1.get("type"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;

                        case 927: //查询可用加息券
                            map.put("bengTime", map1.get("bengTime"));
                            map.put("endTime", map1.get("endTime"));
                            map.put("pageNumber", map1.get("pageNumber"));
                            map.put("pageSize", map1.get("pageSize"));
                            map.put("type", map1.get("type"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 929: //首页投资列表
                            map.put("pageSize", map1.get("pageSize"));
                            map.put("pageNumber", map1.get("pageNumber"));
                            map.put("projectType", map1.get("projectType"));
                            map.put("projectTypeChild", map1.get("projectTypeChild"));
                            map.put("repaymentType", map1.get("repaymentType"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 930: //修改提现申请
                            map.put("bankid", map1.get("bankid"));
                            map.put("banknames", map1.get("banknames"));
                            map.put("citysss", map1.get("citysss"));
                            map.put("fromType", map1.get("fromType"));
                            map.put("money", map1.get("money"));
                            map.put("numbank", map1.get("numbank"));
                            map.put("provinces", map1.get("provinces"));
                            map.put("type", map1.get("type"));
                            map.put("withdrType", map1.get("withdrType"));
                            // This second put replaces the caller's fromType, so the body always
                            // carries "Android".
                            map.put("fromType", "Android");
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 932: //计算逾期利息
                            map.put("loanID", map1.get("loanID"));
                            map.put("loanSmallNum", map1.get("loanSmallNum"));
                            map.put("repayPhase", map1.get("repayPhase"));
                            map.put("repaymentTime", map1.get("repaymentTime"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;

                    }

                    // The exact string sent as the body is also signed, so both come from the same
                    // map.toString() result.
                    listUrl.add(map.toString());
                    params.setBodyContent(map.toString());


                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    switch (Integer.valueOf((String) map1.get("httpAction"))) {
                        // Unlike the other password fields, this one goes out as given, without
                        // the MD5/SHA1 step.
                        case 0:
                            map.put("phone", map1.get("phone"));
                            map.put("password", map1.get("password"));
                            break;
                        case 3://退出登录
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 906://设置/修改邮箱
                            map.put("email", map1.get("email"));
                            map.put("code", map1.get("code"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 908://用户修改手机
                            map.put("oldPhone", map1.get("oldPhone"));
                            map.put("oldPhoneCode", map1.get("oldPhoneCode"));
                            map.put("newPhone", map1.get("newPhone"));
                            map.put("newPhoneCode", map1.get("newPhoneCode"));
                            map.put("oldPassword", SHA1.SHA1Digest(MD5.md5Encryption((String) map1.get("oldPassword")) + (String) map1.get("oldPhone")));
                            map.put("newPassword", SHA1.SHA1Digest(MD5.md5Encryption((String) map1.get("oldPassword")) + (String) map1.get("newPhone")));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 909:
                            map.put("userPhone", map1.get("userPhone"));
                            map.put("newPassword", SHA1.SHA1Digest(MD5.md5Encryption((String) map1.get("newPassword")) + (String) map1.get("userPhone")));
                            map.put("verificationCode", map1.get("verificationCode"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            // Logs the full request URL for this action.
                            LogUtil.e(urls);
//                            userPhone	string	用户手机
//                            newPassword	string			用户密码
//                            verificationCode	string			验证码
//                            token
                            break;
                        case 9060:
                            map.put("realName", map1.get("realName"));
                            map.put("identificationNo", map1.get("identificationNo"));
                            map.put("userType", map1.get("userType"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 916: //更新用户信息
                            map.put("autoInvest", map1.get("autoInvest"));
                            map.put("autoRepay", map1.get("autoRepay"));
                            map.put("firstInvamount", map1.get("firstInvamount"));
                            map.put("firstInvtime", map1.get("firstInvtime"));
                            map.put("gender", map1.get("gender"));
                            map.put("headImage", map1.get("headImage"));
                            map.put("marriage", map1.get("marriage"));
                            map.put("qq", map1.get("qq"));
                            map.put("source", map1.get("source"));
                            // Here the token comes from the caller's map, not from the stored user
                            // bean.
                            map.put("token", map1.get("token"));
                            map.put("userEmail", map1.get("userEmail"));
                            map.put("userName", map1.get("userName"));
                            map.put("userType", map1.get("userType"));
                            map.put("weibo", map1.get("weibo"));
                            break;
                        case 918://完善个人信息
                            // Replaces the whole body with the Gson serialization of the current
                            // user bean, so every serialized bean field is sent.
                            String jsons = new Gson().toJson(MyApp.getInstance().getUserBean());
                            map = new JSONObject(jsons);
                            break;
                        case 931:
                            map.put("registerType", 1);
                            map.put("identificationNo", MyApp.getInstance().getUserBean().getIdcardNo());
                            // remark1 repeats the same UA string sent in the User-Agent header,
                            // including its nonce.
                            map.put("remark1", ua);
                            map.put("remark2", "");
                            map.put("remark3", "");
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;

                    }

                    listUrl.add(map.toString());
                    params.setBodyContent(map.toString());

                } catch (Exception ex) {
                }
                break;
        }
        // Headers are added after the body so the User-Agent, Timestamp and Nonce values match the
        // signed entries.
        params.addHeader("User-Agent", ua);
        params.addHeader("Content-Type", "application/json");
        params.addHeader("Timestamp", time);
        params.addHeader("Nonce", radom);
        // The token header and signature entry are added only for a non-null, non-empty token.
        // Logged-out requests are therefore signed without it.
        if (!(MyApp.getInstance().getUserBean().getToken() == null) && !MyApp.getInstance().getUserBean().getToken().equals("")) {
            params.addHeader("token", MyApp.getInstance().getUserBean().getToken());
            // The token goes last, after the body, matching the order getUsernameMD5 expects.
            listUrl.add(MyApp.getInstance().getUserBean().getToken());

        }
        // Computed last, once every signed entry is in the list.
        params.addHeader("Toe", getUsernameMD5(listUrl));

        return params;
    }

    /**
     * Produces only the header values, as a map, for a caller that sends the request itself.
     * PhoneUa is prefixed to the generated UA with a "/". Kind 0 is signed with a literal "{}"
     * body. The token comes from the JSON stored by Config.getToken(), not from the user bean.
     */
    public static HashMap<String, String> setMapUtils(Map<String, Object> map1, String PhoneUa) {
        HashMap<String, String> mapCall = new HashMap<>();
        ArrayList<String> listUrl = new ArrayList();
        RequestParams params;
        params = new RequestParams();
        JSONObject map = new JSONObject();
        listUrl.clear();
        String time = getTime();
        String radom = getRadom();
        // For PhoneUa "X" and nonce "42", the UA is "X/android_..._42". The suffix below is then
        // appended.
        String ua = PhoneUa + "/" + getUa(radom);
        listUrl.add(radom);
        listUrl.add(time);
        listUrl.add((String) map1.get("ActionUrl"));
        listUrl.add(Config.getHttp(Integer.valueOf((String) map1.get("httpRequest"))));
        // The signed UA and the User-Agent header both carry the same suffix, so they must be
        // changed together.
        listUrl.add(ua + "_exampleAPP");

        switch (Integer.valueOf((String) map1.get("httpRequest"))) {
            case 0://无参数
                // Kind 0 has no body, but "{}" still takes the body's place in the signed string.
                listUrl.add("{}");
                break;
            case 1:
                try {
                    switch (Integer.valueOf((String) map1.get("httpAction"))) {
                        case 904: //获取某种类型交易记录
                            map.put("bengTime", map1.get("bengTime"));
                            map.put("endTime", map1.get("endTime"));
                            map.put("pageNumber", map1.get("pageNumber"));
                            map.put("pageSize", map1.get("pageSize"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            map.put("type", map1.get("type"));
                            break;
                        case 909: //用户注册
                            map.put("phone", map1.get("phone"));
                            map.put("password", SHA1.SHA1Digest(MD5.md5Encryption((String) map1.get("password")) + (String) map1.get("phone")));
                            map.put("verificationCode", map1.get("verificationCode"));
                            map.put("recommendId", map1.get("recommendId"));
                            // Unlike setParamsUtils, registration here sends no source or token
                            // field.
                            break;

                        case 910: //意见反馈
                            map.put("userSuggestion", map1.get("userSuggestion"));
                            map.put("userPhone", map1.get("userPhone"));
                            map.put("title", map1.get("title"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 915: //立即投资
                            map.put("investAmount", map1.get("investAmount"));
                            map.put("loanID", map1.get("loanID"));
                            map.put("investPWD", map1.get("investPWD"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 919://当前用户竞投项目列表
                            map.put("pageNumber", map1.get("pageNumber"));
                            map.put("pageSize", map1.get("pageSize"));
                            map.put("state", map1.get("state"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            map.put("type", map1.get("type"));
                            break;
                        case 920://使用加息券投资
                            map.put("loanID", map1.get("loanID"));
                            map.put("investAmount", map1.get("investAmount"));
                            map.put("redEnvelopeId", map1.get("redEnvelopeId"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;

                    }
                    listUrl.add(map.toString());
                    params.setBodyContent(String.valueOf(new StringEntity(map.toString(), "UTF-8")));

                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    switch (Integer.valueOf((String) map1.get("httpAction"))) {
                        case 0:
                            map.put("phone", map1.get("phone"));
                            map.put("password", map1.get("password"));
                            break;
                        case 3://退出登录
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 906://设置/修改邮箱
                            map.put("email", map1.get("email"));
                            map.put("code", map1.get("code"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 908://用户修改手机
                            map.put("oldPhone", map1.get("oldPhone"));
                            map.put("oldPhoneCode", map1.get("oldPhoneCode"));
                            map.put("newPhone", map1.get("newPhone"));
                            map.put("newPhoneCode", map1.get("newPhoneCode"));
                            map.put("oldPassword", SHA1.SHA1Digest(MD5.md5Encryption((String) map1.get("oldPassword")) + (String) map1.get("oldPhone")));
                            map.put("newPassword", SHA1.SHA1Digest(MD5.md5Encryption((String) map1.get("oldPassword")) + (String) map1.get("newPhone")));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 909:
                            map.put("userPhone", map1.get("userPhone"));
                            map.put("newPassword", SHA1.SHA1Digest(MD5.md5Encryption((String) map1.get("newPassword")) + (String) map1.get("userPhone")));
                            map.put("verificationCode", map1.get("verificationCode"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 9060:
                            // Only this builder URL-encodes realName as UTF-8 before it is placed
                            // in the body.
                            map.put("realName", URLEncoder.encode((String) map1.get("realName"),"UTF-8"));
                            map.put("identificationNo", map1.get("identificationNo"));
                            map.put("userType", map1.get("userType"));
                            map.put("token", MyApp.getInstance().getUserBean().getToken());
                            break;
                        case 916: //更新用户信息
                            map.put("autoInvest", map1.get("autoInvest"));
                            map.put("autoRepay", map1.get("autoRepay"));
                            map.put("firstInvamount", map1.get("firstInvamount"));
                            map.put("firstInvtime", map1.get("firstInvtime"));
                            map.put("gender", map1.get("gender"));
                            map.put("headImage", map1.get("headImage"));
                            map.put("marriage", map1.get("marriage"));
                            map.put("qq", map1.get("qq"));
                            map.put("source", map1.get("source"));
                            map.put("token", map1.get("token"));
                            map.put("userEmail", map1.get("userEmail"));
                            map.put("userName", map1.get("userName"));
                            map.put("userType", map1.get("userType"));
                            map.put("weibo", map1.get("weibo"));
                            break;
                        case 918://完善个人信息
                            String jsons = new Gson().toJson(MyApp.getInstance().getUserBean());
                            map = new JSONObject(jsons);
                            break;
                    }

                    listUrl.add(map.toString());
                    params.setBodyContent(String.valueOf(new StringEntity(map.toString(), "UTF-8")));
                } catch (Exception ex) {
                }
                break;

        }
        mapCall.put("User-Agent", ua + "_exampleAPP");
        mapCall.put("Timestamp", time);
        mapCall.put("Nonce", radom);
        // The "uri" entry is the bare ActionUrl, without basehttp.
        mapCall.put("uri", (String) map1.get("ActionUrl"));

        // Parses the stored token JSON into UserInfo. The null checks cover a missing object or a
        // missing or empty token.
        UserInfo info = new Gson().fromJson(Config.getToken(), UserInfo.class);
        if (!(info == null) && !(info.getToken() == null) && !info.getToken().equals("")) {
            mapCall.put("token", info.getToken());
            listUrl.add(info.getToken());
        }
        // The signature covers the suffixed UA, the body or "{}", and the token when present.
        mapCall.put("Toe", getUsernameMD5(listUrl));
        return mapCall;
    }

    private static String getTime() {
        // Whole seconds since the Unix epoch, as a decimal string. Milliseconds are dropped by
        // integer division.
        return System.currentTimeMillis() / 1000 + "";
    }

    /**
     * 生成 TOE
     */
    private static String getUsernameMD5(ArrayList<String> md5) {
        // Joins every entry in list order with no separator, then returns the MD5 of the result.
        // For ["42", "T", "/a"], it hashes "42T/a". Reordering the entries changes the hash.
        String[] key = new String[md5.size()];
        for (int i = 0; i < key.length; i++) {
            key[i] = md5.get(i);
        }
        // An empty list gives the MD5 of the empty string.
        String valueStrings = "";
        for (String value : key) {
            valueStrings += value;
        }
        String usernameMD5 = MD5.md5Encryption(valueStrings);
        return usernameMD5;
    }

    /**
     * 获取ua
     */
    public static String getUa(String radom) {
        String platform = "android";
        String ua_name = null;
        String ua_code = null;
        String res = null;
        String mobile_name = Build.MODEL;
        String mobile_version = Build.VERSION.RELEASE;
        try {
            PackageInfo packInfo = MyApp.getInstance().getPackageManager().getPackageInfo(MyApp.getInstance().getPackageName(), 0);
            ua_name = packInfo.versionName;
            ua_code = String.valueOf(packInfo.versionCode);
            // Format: android_release_versionCode_versionName_model_sdkInt_nonce, joined with
            // underscores.
            res = platform + "_" + mobile_version + "_" + ua_code + "_" + ua_name + "_" + mobile_name + "_" + Build.VERSION.SDK_INT + "_" + radom;
        } catch (Exception e) {
            // On failure res stays null. The callers then concatenate it as the text "null".
            e.printStackTrace(System.err);
        }
        return res;
    }

    public static String getRadom() {
        // Math.random() is in [0, 1), so after scaling and truncation the nonce is "0" to "99".
        // For example, 0.4273 gives 42.7, which truncates to "42".
        return String.valueOf((int) (Math.random() * 100));
    }
}
