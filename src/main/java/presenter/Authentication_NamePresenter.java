/*
 * Presenter contract for submitting a user's name, ID card number and user type.
 */
package presenter;

public interface Authentication_NamePresenter {

    void PutAuthen_carded_name(String userName, String identitycard, String userType);
}
