/*
 * Presenter contract for the startup login step, given a SharedPreferences instance.
 */
package presenter;

import android.content.SharedPreferences;

public interface FragmentHomePresenter {

    /**
     * 登录
     */

    void LoginInit(SharedPreferences editor);

}
