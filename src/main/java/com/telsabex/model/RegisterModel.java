/*
 * Declares the registration steps: a phone-number check, a verification-code request, and
 * submitting the registration with the received SMS code.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface RegisterModel {
    void PutResgisterInfo(String parms, String phone, String GetSmsCode, String parm, HttpUtils.httpCallback call);
    void GetVerificationCode(String phone, int code, HttpUtils.httpCallback call);
    void TphoneRight(String phone, HttpUtils.httpCallback callback);
}
