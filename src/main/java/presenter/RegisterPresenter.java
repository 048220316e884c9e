/*
 * Presenter contract with a verification-code request plus two calls, Register and TphoneRight,
 * that take identical registration form fields.
 */
package presenter;

public interface RegisterPresenter {


    void VerificationCode(String PhoneNumber,int Type) ;

    void Register(String PhoneNumber, String wd, String identyCode, String pwd, boolean iChecked, String straker);

    void TphoneRight(String PhoneNumber, String wd, String identyCode, String pwd, boolean iChecked, String straker);

}
