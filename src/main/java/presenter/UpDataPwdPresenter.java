/*
 * Presenter contract for requesting a verification code and updating a password using the old
 * password, the new password and a code.
 */
package presenter;

public interface UpDataPwdPresenter {


    void VerificationCode(String PhoneNumber, int Type);

    void UpPWd(String oldPwd, String newPwd, String code);

}
