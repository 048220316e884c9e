/*
 * Runs the startup login sequence and ends every completed path by telling HomeView to move on.
 * DataInit runs on the preferences before the read-key request is made, and that request's
 * response is stored by the model. If a token then exists, a second request fetches the user's
 * login info before navigating. Success or failure at either step reaches GotoNest when a view is
 * attached.
 */
package presenter.impl;

import android.content.SharedPreferences;

import com.telsabex.Config;
import com.telsabex.model.FragmentHomeModel;
import com.telsabex.model.LoginModel;
import com.telsabex.model.modleImpl.FragmentHomeModelImpl;
import com.telsabex.model.modleImpl.LoginModleImpl;
import com.telsabex.ui.view.HomeView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;

import presenter.FragmentHomePresenter;

public class FragmentHomePresenterImpl implements FragmentHomePresenter {

    FragmentHomeModel model;
    HomeView view;

    public FragmentHomePresenterImpl(HomeView view) {
        model = new FragmentHomeModelImpl();
        this.view = view;
    }

    @Override
    public void LoginInit(final SharedPreferences editor) {
        model.DataInit(editor);
        model.getReadKey(new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                LogUtil.e("登录信息:" + data);
                // Stores the response through the model first; the token check below comes after
                // it.
                model.setUserInfo(data, editor);
                LoginModel loginModel = new LoginModleImpl();
                // An empty token skips the second request and navigates at once.
                if (Config.getToken().equals("")) {
                    if (view != null) {
                        LogUtil.e("跳转【1】");
                        view.GotoNest();
                    }
                } else {
                    // A second request, keyed by the token, fetches login info. Navigation waits
                    // for it and happens on its failure too.
                    loginModel.setUserInfo(Config.getToken(), new HttpUtils.httpCallback() {
                        @Override
                        public void NetworkSuccess(String data) {
                            LogUtil.e("==" + data);
                            LoginModel loginModel = new LoginModleImpl();
                            // A fresh LoginModleImpl applies the reply; the outer loginModel
                            // instance is not reused here.
                            loginModel.setAppLoginInfo(data);
                            if (view != null) {
                                LogUtil.e("跳转【2】");
                                view.GotoNest();
                            }
                        }

                        @Override
                        public void NetworkFail(String data) {
                            if (view != null) {
                                LogUtil.e("跳转【3】");
                                view.GotoNest();
                            }
                        }

                        @Override
                        public void onStart() {

                        }
                    });
                }
            }

            @Override
            public void NetworkFail(String data) {
                // A failed read-key request still navigates, without storing anything.
                if (view != null) {
                    view.GotoNest();
                }

            }

            @Override
            public void onStart() {

            }
        });
    }


}
