/*
 * Drives a password reset for a view that has toast, dialog, countdown and navigation methods.
 * VerificationCode requests a code for a validated phone and starts the view's countdown on status
 * 1. UpPWd then submits the phone, new password and code through UpdatePwdModel. A successful
 * reset logs the app out and sets a Config flag before navigating, so the next screen starts from
 * a logged-out state.
 */
package presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.entity.TipBean;
import com.telsabex.entity.UserInfo;
import com.telsabex.model.UpdatePwdModel;
import com.telsabex.model.modleImpl.UpdatePwdModeImpl;
import com.telsabex.ui.view.UpdataPwdView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.RegexUtils;
import com.telsabex.utils.Utils;

import presenter.UpDataPwdPresenter;

public class UpDataPwdPresenterImpl implements UpDataPwdPresenter {
    private UpdataPwdView view;
    private UpdatePwdModel model = new UpdatePwdModeImpl();


    public UpDataPwdPresenterImpl(UpdataPwdView view) {
        this.view = view;
    }

    /**
     * Only emptiness of the phone and password is checked here. Phone format, password length and
     * the code are not checked, so an empty code still goes to the server.
     */
    @Override
    public void UpPWd(String phone, String password, String code) {

        LogUtil.e("phone=" + phone);
        LogUtil.e("code=" + code);
        if (TextUtils.isEmpty(phone)) {
            view.ToastMessage("请输入手机号!");
        } else if (TextUtils.isEmpty(password)) {
            view.ToastMessage("请输入新密码!");
        } else {
            model.PutUpDatePW(phone, password, code, new HttpUtils.httpCallback() {
                @Override
                public void onStart() {
                    // Opens the dialog that the reply handlers close.
                    view.ShowDialog();
                }

                @Override
                public void NetworkSuccess(String data) {
                    Gson gson = new Gson();
                    UserInfo tip = gson.fromJson(data, UserInfo.class);
                    if (tip != null) {
                        view.HiedDialog();
                        // The server message is shown for every parsed reply. Only status 1 logs
                        // out, sets the flag and navigates, in that order, so the logout finishes
                        // before GotoNext runs.
                        view.ToastMessage(tip.getMessage());
                        if (tip.getStatus() == 1) {
                            MyApp app = MyApp.getInstance();
                            app.logout();
                            Config.setLongActivty(true);
                            view.GotoNext();
                        }
                    }
                }

                @Override
                public void NetworkFail(String data) {
                    // A network failure shows the shared net_fail string and closes the dialog.
                    view.ToastMessage(Utils.MessageFid(R.string.net_fail));
                    view.HiedDialog();
                }
            });
        }
    }

    /**
     * Same checks and flow as the registration code request, except that NumberStart takes no
     * argument, so Type is used only by the model.
     */
    @Override
    public void VerificationCode(String phone, int Type) {
        if (TextUtils.isEmpty(phone)) {
            view.ToastMessage("请输入手机号");
        } else if (!RegexUtils.isMobileNO(phone)) {
            view.ToastMessage("手机格式错误!");
        } else {
            model.GetVerificationCode(phone, Type, new HttpUtils.httpCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void NetworkSuccess(String data) {
                    Gson gson = new Gson();
                    TipBean tip = gson.fromJson(data, TipBean.class);
                    if (tip != null) {
                        // The message is shown whatever the status; only status 1 starts the
                        // countdown.
                        view.ToastMessage(tip.getMessage());
                        if (tip.getStatus() == 1) {
                            view.NumberStart();
                        }
                    }
                }

                @Override
                public void NetworkFail(String data) {
                    view.ToastMessage(Utils.MessageFid(R.string.net_fail));
                }
            });
        }
    }

}
