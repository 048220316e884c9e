/*
 * Validates a real-name submission locally, sends it through AuthenticationNameModel, and reports
 * the server's reply to Authentication_NameView. The view also shows a progress dialog when the
 * request starts and hides it on failure.
 */
package presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telsabex.R;
import com.telsabex.entity.TipBean;
import com.telsabex.model.AuthenticationNameModel;
import com.telsabex.model.modleImpl.AuthenticationNameModelImpl;
import com.telsabex.ui.view.Authentication_NameView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.RegexUtils;
import com.telsabex.utils.Utils;

import presenter.Authentication_NamePresenter;

public class Authentication_NamePresenterImpl implements Authentication_NamePresenter {

    private Authentication_NameView nameView;
    private AuthenticationNameModel nameModel;

    public Authentication_NamePresenterImpl(Authentication_NameView nameView) {
        nameModel = new AuthenticationNameModelImpl();
        this.nameView = nameView;
    }

    /**
     * 提交信息
     *
     * @param userName
     * @param identityCard
     * @param userType
     */
    @Override
    public void PutAuthen_carded_name(final String userName, final String identityCard, String userType) {
        // Checks run in order and stop at the first failure with one toast, so an empty name is
        // reported even when the ID is also missing. No request is sent unless all three checks
        // pass.
        if (TextUtils.isEmpty(userName)) {
            nameView.ToastMessage("请输入真实姓名");
        } else if (TextUtils.isEmpty(identityCard)) {
            nameView.ToastMessage("请输入身份证号码");
        } else if (!RegexUtils.isIdCard(identityCard)) {
            nameView.ToastMessage("身份证号码格式错误");
        } else {
            nameModel.PutAuthen_carded_name(userName, identityCard, userType, new HttpUtils.httpCallback() {
                @Override
                public void NetworkSuccess(String data) {
                    LogUtil.e("" + data);
                    Gson gson = new Gson();
                    TipBean bean = gson.fromJson(data, TipBean.class);
                    // The server's message is shown for any parsed reply, success or not. A null
                    // parse shows nothing.
                    if (bean != null) {
                        nameView.ToastMessage(bean.getMessage());
                        // Only status 1 counts as success: the name and ID are stored through the
                        // model before the view navigates on.
                        if (1 == bean.getStatus()) {
                            nameModel.SetUserRelname(userName, identityCard);
                            nameView.GotoNext();
                        }
                    }
                }

                @Override
                public void NetworkFail(String data) {
                    // On failure the dialog opened in onStart is hidden before the network-error
                    // toast.
                    nameView.HiedDialog();
                    nameView.ToastMessage(Utils.MessageFid(R.string.net_fail));
                }

                @Override
                public void onStart() {
                    nameView.ShowDialog();
                }
            });
        }
    }


}
