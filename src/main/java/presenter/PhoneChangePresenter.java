/*
 * Presenter contract for requesting a verification code and submitting a phone change.
 */
package presenter;

/**
 * 更改手机号
 **/
public interface PhoneChangePresenter {

    void VerificationCode(int ch_Purpose, String number);

    void ChangePhone(String ch_Phone, String ch_Code, String ch_Pwd,String ch_UserID,String clientIP);

}
