package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

/**
 * Requests a verification code, then resets the password with it.
 */
public interface UpdatePwdModel {
    /**
     * 获取验证码
     * @param phones
     * @param Pw
     * @param callback
     */

    void GetVerificationCode(String phones, int Pw, HttpUtils.httpCallback callback);
    void PutUpDatePW(String parms, String vode, String Resetpassword, HttpUtils.httpCallback callback);


}
