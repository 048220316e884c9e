/*
 * Validates a registration form and drives its submission for a view that shows toasts, field
 * errors, a progress dialog and navigation. TphoneRight is the usual entry: it checks the optional
 * referrer phone, either locally or through a server existence lookup, and then hands off to
 * Register. Register runs the field checks in a fixed order and, once all pass, posts the form
 * through RegisterModel. A reply with status 1 is fed into LoginModleImpl to store the user and
 * set the login state before the view moves on. VerificationCode requests an SMS code separately,
 * and its success starts the view's countdown for the given type.
 */
package presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telsabex.R;
import com.telsabex.entity.TipBean;
import com.telsabex.entity.UserInfo;
import com.telsabex.model.LoginModel;
import com.telsabex.model.RegisterModel;
import com.telsabex.model.modleImpl.LoginModleImpl;
import com.telsabex.model.modleImpl.RegisterModelImpl;
import com.telsabex.ui.view.RegisterView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.RegexUtils;
import com.telsabex.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import presenter.RegisterPresenter;

public class RegisterPresenterImpl implements RegisterPresenter {

    private RegisterView registerView;

    private RegisterModel registerModel = new RegisterModelImpl();


    public RegisterPresenterImpl(RegisterView registerView) {
        this.registerView = registerView;
    }


    /**
     * Checks run top to bottom and stop at the first failure, each showing a toast and, except for
     * the agreement check, a field error; a request is made only when every check passes.
     * codePhone must be non-empty and equal to phone, so a user who edits the phone after
     * requesting a code is stopped here before any request is made.
     */
    @Override
    public void Register(String phone, String password, String code, String Tphone, boolean checkBoolean, final String codePhone) {

        if (TextUtils.isEmpty(phone)) {
            registerView.ToastMessage("请输入手机号");
            registerView.errorPhone("请输入手机号");
        } else if (!RegexUtils.isMobileNO(phone)) {
            registerView.ToastMessage("手机格式错误!");
            registerView.errorPhone("手机格式错误!");
        } else if (TextUtils.isEmpty(code)) {
            registerView.ToastMessage("请输入验证码");
            registerView.errorCode("请输入验证码");
        } else if (codePhone.equals("")) {
            registerView.ToastMessage("请先获取验证码");
            registerView.errorCode("请先获取验证码");
        } else if (!phone.equals(codePhone)) {
            registerView.ToastMessage("此手机号和您接收验证码的手机号不一致");
            registerView.errorPhone("此手机号和您接收验证码的手机号不一致");
        } else if (!checkBoolean) {
            registerView.ToastMessage("请先同意用户协议");
        } else if (TextUtils.isEmpty(password)) {
            registerView.ToastMessage("请输入密码");
            registerView.errorPassWord("请输入密码");
        } else if (password.length() < 6 || password.length() > 20) {
            registerView.ToastMessage("密码由6-20位的数字，字母组成!");
            registerView.errorPassWord("密码由6-20位的数字，字母组成!");
        } else {
            // Tphone is passed on exactly as received, possibly empty or with spaces, because
            // TphoneRight validated only a trimmed copy.
            registerModel.PutResgisterInfo(phone, password, code, Tphone, new HttpUtils.httpCallback() {
                @Override
                public void NetworkSuccess(String data) {
                    Gson gson = new Gson();
                    // Gson returns null for an empty reply, which lands in the generic
                    // network-data toast below.
                    UserInfo tip = gson.fromJson(data, UserInfo.class);


                    if (tip != null) {
                        // Closes the dialog opened in onStart before any status is reported.
                        registerView.HiedDialog();
                        LogUtil.e("注册请求:" + data);

                        // The three status checks are separate ifs: -108 is shown on the phone
                        // field, -110 on the code field, and any other status besides 1 shows
                        // nothing more here.
                        if (tip.getStatus() == -108) {
                            registerView.ToastMessage(tip.getMessage());
                            registerView.errorPhone(tip.getMessage());
                        }
                        if (tip.getStatus() == -110) {
                            registerView.ToastMessage(tip.getMessage());
                            registerView.errorCode(tip.getMessage());
                        }

                        if (tip.getStatus() == 1) {
                            // On status 1 the same raw registration reply goes to the login model,
                            // which answers through its own callback; the login state is set and
                            // the view moves on only after that callback succeeds.
                            LoginModel loginModle = new LoginModleImpl();
                            loginModle.setUserInfo(data, new HttpUtils.httpCallback() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void NetworkSuccess(String data) {

                                    // Receives the data from setUserInfo's callback, not the
                                    // registration reply.
                                    loginModle.setAppLogin(data);
                                    registerView.GotoNext();


                                }

                                @Override
                                public void NetworkFail(String data) {
                                    registerView.ToastMessage("网络数据错误");
                                }
                            });

                        }

                    } else {
                        registerView.ToastMessage("网络数据错误");
                    }
                }

                @Override
                public void NetworkFail(String data) {
                    registerView.ToastMessage(Utils.MessageFid(R.string.net_fail));
                    registerView.HiedDialog();
                }

                @Override
                public void onStart() {
                    // Opens the dialog that the success path (non-null reply) and the failure path
                    // later close.
                    registerView.ShowDialog();
                }
            });
        }


    }

    /**
     * Validates the phone the same way as Register, then requests a code of the given type; type
     * is handed back through NumberStart so the view can start the matching countdown.
     */
    @Override
    public void VerificationCode(String phone, final int type) {


        if (TextUtils.isEmpty(phone)) {
            registerView.ToastMessage("请输入手机号");
            registerView.errorPhone("请输入手机号");
        } else if (!RegexUtils.isMobileNO(phone)) {
            registerView.ToastMessage("手机格式错误!");
            registerView.errorPhone("手机格式错误");
        } else {
            registerModel.GetVerificationCode(phone, type, new HttpUtils.httpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void NetworkSuccess(String data) {
                    LogUtil.e("验证码：" + data);
                    Gson gson = new Gson();
                    TipBean tip = gson.fromJson(data, TipBean.class);
                    if (tip != null) {
                        // The server message is shown whatever the status; only status 1 starts
                        // the countdown, and a null parse result shows nothing.
                        registerView.ToastMessage(tip.getMessage());
                        if (tip.getStatus() == 1) {
                            registerView.NumberStart(type);
                        }
                    }
                }

                @Override
                public void NetworkFail(String data) {
                    registerView.ToastMessage(Utils.MessageFid(R.string.net_fail));
                }
            });
        }

    }

    /**
     * The referrer phone is optional: after trimming, an empty value goes straight to Register, a
     * valid mobile number is first looked up on the server, and anything else is a format error.
     * Example: " " trims to empty and registers with " " as Tphone; "123" fails the regex and
     * never reaches Register.
     */
    @Override
    public void TphoneRight(final String phone, final String password, final String code, final String Tphone, final boolean checkBoolean, final String codePhone) {
        if (RegexUtils.isMobileNO(Tphone.trim()) || Tphone.trim().length() == 0) {

            /**
             * 先判断是否为空与规范
             */
            if (Tphone.trim().length() == 0) {
                /**
                 * 为空直接走注册
                 */
                Register(phone, password, code, Tphone, checkBoolean, codePhone);

            } else {

                /**
                 * 不为空就判断是否存在
                 */
                registerModel.TphoneRight(Tphone, new HttpUtils.httpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void NetworkSuccess(String data) {
                        boolean Type = false;

                        try {
                            JSONObject object = new JSONObject(data);
                            // The lookup reply must be a JSON object with a boolean "exist": false
                            // rejects the referrer on its field, true continues into Register,
                            // which then runs all of its own checks.
                            Type = object.getBoolean("exist");
                            if (!Type) {
                                registerView.ToastMessage("推荐人用户不存在，请重新核对推荐人手机号！");
                                registerView.errorTJphone("推荐人用户不存在，请重新核对推荐人手机号！");

                            } else {
                                Register(phone, password, code, Tphone, checkBoolean, codePhone);

                            }
                        } catch (JSONException e) {
                            // A reply without a parseable "exist" flag ends here after printing
                            // the stack trace, with no call to the view.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void NetworkFail(String data) {
                        registerView.ToastMessage(Utils.MessageFid(R.string.net_fail));
                    }
                });
            }
        } else {
            registerView.ToastMessage("手机格式错误!");
            registerView.errorTJphone("手机格式错误");
        }
    }


}
