/*
 * Declares a verification-code request for a new phone number and the change request that submits
 * that code.
 */
package com.telsabex.model;

import com.telsabex.utils.HttpUtils;

public interface PhoneChangeModel {
    void GetVerificationCode(String newPhone, HttpUtils.httpCallback call);
    void ChangePhoneInfo(String token, String newPhone,
                         String Vcode, String verName, String newCode, HttpUtils.httpCallback call);
}
