/*
 * Fetches the user's money account info through FragmentUserInfoModel and parses the JSON into an
 * AccountBean with Gson. The bean is handed to the AccountView and also stored on the MyApp
 * singleton. A network failure only triggers the view's error toast.
 */
package presenter.impl;

import com.google.gson.Gson;
import com.telsabex.MyApp;
import com.telsabex.entity.AccountBean;
import com.telsabex.model.FragmentUserInfoModel;
import com.telsabex.model.modleImpl.FragmentUserInfoModelImpl;
import com.telsabex.ui.view.AccountView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;

public class AccountPresenterImpl {

    private Gson gson;
    private AccountBean bean;
    FragmentUserInfoModel model;
    AccountView view;

    public AccountPresenterImpl(AccountView view) {
        this.view = view;
        gson = new Gson();
        model = new FragmentUserInfoModelImpl();
    }


    public void ShowUserInfo() {
        model.GetMnoneyUserInfo(new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                LogUtil.e("==[1]==" + data);
                bean = gson.fromJson(data, AccountBean.class);
                // A null parse result, such as from an empty body, leaves both the view and the
                // stored bean unchanged.
                if (bean != null) {
                    view.ViewSet(bean);
                    MyApp.getInstance().setAccountBean(bean);
                }
            }

            @Override
            public void NetworkFail(String data) {
                view.ToastError();
            }

            @Override
            public void onStart() {

            }
        });
    }
}
