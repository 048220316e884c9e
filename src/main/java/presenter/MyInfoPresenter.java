/*
 * Presenter contract for saving a name, a head-image URL or a whole User.
 */
package presenter;

import com.zentetec.more.bean.User;

public interface MyInfoPresenter {
    void saveName(String string);

    void saveHeadImage(String url);

    void saveUserInfo(User user);


}
