/*
 * Loads the logged-in user's account data and pushes it to a user-info screen. ShowUserInfo first
 * checks the app-wide login flag. When it is set, the view is told to show the login name and the
 * model is asked for account data. A successful reply is parsed into an AccountBean that is both
 * shown on the view and stored on the app instance. When not logged in, or when the request fails,
 * the view is sent to login or shown a network error, and EyeClose is called in both cases.
 */
package presenter.impl;

import com.google.gson.Gson;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.entity.AccountBean;
import com.telsabex.model.FragmentUserInfoModel;
import com.telsabex.model.modleImpl.FragmentUserInfoModelImpl;
import com.telsabex.ui.view.FragmentUserInfoView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.Utils;

import presenter.FragmentUserInfoPresentr;

/**
 * 更新用户信息
 */
public class FragmentUserInfoPresentImpl implements FragmentUserInfoPresentr{

    FragmentUserInfoView view;
    FragmentUserInfoModel model;
    private Gson gson=new Gson();
    /**
     * Holds the last parsed account and is overwritten on each successful response.
     */
    private AccountBean bean;

    public FragmentUserInfoPresentImpl(FragmentUserInfoView view){
        this.view=view;
        model=new FragmentUserInfoModelImpl();
    }

    @Override
    public void ShowUserInfo() {

        if (MyApp.getInstance().getIsLogin()) {
            view.LoginName();
            model.GetMnoneyUserInfo(new HttpUtils.httpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void NetworkSuccess(String data) {

                    bean=gson.fromJson(data,AccountBean.class);
                    // A null parse result leaves both the view and the app-wide AccountBean
                    // unchanged.
                    if(bean!=null){
                        view.ViewSet(bean);
                        MyApp.getInstance().setAccountBean(bean);
                    }
                }

                @Override
                public void NetworkFail(String data) {
                    view.ToastMessage(Utils.MessageFid(R.string.net_fail));
                    view.EyeClose();
                }
            });


        }else{
            view.GotoLogin();
            view.EyeClose();
        }

    }

}
