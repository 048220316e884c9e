/*
 * Presenter contract with a single call that shows the user's info.
 */
package presenter;

public interface FragmentUserInfoPresentr {

    void ShowUserInfo();

}
