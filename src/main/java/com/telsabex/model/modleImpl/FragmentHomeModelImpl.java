/*
 * Restores the signing keys and platform id from SharedPreferences, fetches fresh ones from the
 * server, and performs a silent login with saved credentials. DataInit and setUserInfo both push
 * the values into Conts and Config.platmoneymore, and only when all three are non-empty.
 * setUserInfo also persists them under the same "public", "private" and "more" keys DataInit
 * reads, and may rewrite MangerAction paths that other models read later.
 */
package com.telsabex.model.modleImpl;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentetec.more.basil.Conts;
import com.telsabex.Config;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.SHA1;
import com.telsabex.entity.KeyBean;
import com.telsabex.model.FragmentHomeModel;
import com.telsabex.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class FragmentHomeModelImpl implements FragmentHomeModel {
    /**
     * 从本地获取密钥
     * @param sp
     */
    @Override
    public void DataInit(SharedPreferences sp) {
        KeyBean bean = new KeyBean();
        bean.setPublicKeys(sp.getString("public", ""));
        bean.setPrivateKeys(sp.getString("private",""));
        bean.setPlatformMoneymoremore(sp.getString("more", ""));
        // A partial set, such as the empty defaults on a first run, leaves Conts and Config
        // untouched.
        if(!TextUtils.isEmpty(bean.getPrivateKeys())&&!TextUtils.isEmpty(bean.getPublicKeys())
                &&!TextUtils.isEmpty(bean.getPlatformMoneymoremore())){
            Conts.setMddPrivateKey(bean.getPrivateKeys());
            Conts.setMddPublicKey(bean.getPublicKeys());
            Config.platmoneymore = bean.getPlatformMoneymoremore();
        }
    }

    @Override
    public void getReadKey(HttpUtils.httpCallback callback) {
        API api = API.getInstance();
        MangerAction action = MangerAction.getManger();
        HttpUtils httpUtils = HttpUtils.getHttpUtils();
        Map<String, Object> map = new HashMap<String, Object>();
        String uri = api.getActionUri(action.tokeys);
        map.put("ActionUrl", uri);
        map.put("httpRequest", Config.getStr(0));
        map.put("httpAction", Config.getStr(9080));
        httpUtils.get(httpUtils.setParamsUtils(map),callback);
    }

    @Override
    public void setUserInfo(String data, SharedPreferences sp) {
        Gson gson = new Gson();
        // Gson returns null for empty input, hence the null check; malformed JSON throws
        // JsonSyntaxException out of this method.
        KeyBean ad = gson.fromJson(data, KeyBean.class);
        if (ad != null) {
            // Statuses 0, -140, -101, -1 and -135 are matched and ignored; only status 1 with all
            // three values non-empty changes any state.
            if(ad.getStatus()==0){

            }else if(ad.getStatus()==-140){

            }else if(ad.getStatus()==-101){

            }else if(ad.getStatus()==-1){

            }else if(ad.getStatus()==-135){

            }
            else if (ad.getStatus() == 1 && !TextUtils.isEmpty(ad.getPrivateKeys())
                    && !TextUtils.isEmpty(ad.getPublicKeys())   &&!TextUtils.isEmpty(ad.getPlatformMoneymoremore())) {

                Conts.setMddPrivateKey(ad.getPrivateKeys());

                Conts.setMddPublicKey(ad.getPublicKeys());

                Config.platmoneymore= ad.getPlatformMoneymoremore();

                // For platform id "p145" the shared MangerAction paths change: verificationCode
                // becomes "verificationCode/test" and realNameAuth becomes "sys/realName",
                // affecting every later request built from them.
                if("p145".equals(Config.platmoneymore)){
                    MangerAction.getManger().verificationCode ="verificationCode";
                    MangerAction.getManger().verificationCode =MangerAction.getManger().verificationCode+"/test";
                    MangerAction.getManger().realNameAuth =  "sys/realName";
                }
                sp.edit().putString("public",ad.getPublicKeys()).putString("private",ad.getPrivateKeys())
                        .putString("more",ad.getPlatformMoneymoremore()).commit();
            }

        }

    }

    @Override
    public void UserLogin(HttpUtils.httpCallback callback) {

        // Runs only with a saved account and password; otherwise NetworkFail("") is invoked so the
        // caller still gets an answer.
        if(!TextUtils.isEmpty(Config.getAccount())&&!TextUtils.isEmpty(Config.getPassword())){
            API api = API.getInstance();
            MangerAction action = MangerAction.getManger();
            HttpUtils httpUtils= HttpUtils.getHttpUtils();
            Map<String,Object> map = new HashMap<String, Object>();
            String uri = api.getActionUri(action.login);
            map.put("ActionUrl", uri);
            map.put("httpRequest", Config.getStr(2));
            map.put("httpAction", Config.getStr(0));
            map.put("phone", Config.getAccount());
            // Sends SHA1 of the stored password followed by the account; to match what LoginHttp
            // sends for the same account, Config.getPassword() must hold the MD5 of the typed
            // password.
            map.put("password", SHA1.SHA1Digest(Config.getPassword() + Config.getAccount()));
            httpUtils.put(httpUtils.setParamsUtils(map),callback);
        }
    else {
            callback.NetworkFail("");
        }

    }
}
