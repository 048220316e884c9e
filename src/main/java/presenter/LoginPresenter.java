/*
 * Presenter contract for logging in with a user name and password.
 */
package presenter;

public interface LoginPresenter {

    void Login(String UserName, String PassWord);

}
