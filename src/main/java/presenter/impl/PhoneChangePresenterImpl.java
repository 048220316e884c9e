/*
 * Validates and submits a change of the account's bound phone number, and requests verification
 * codes for either phone. ChangePhone checks its five inputs in a fixed order and reports only the
 * first problem it finds, both as a toast and as an error on the matching field. Only when all
 * checks pass does it show a dialog and send the change. VerificationCode uses type to pick which
 * field shows the error, 0 for the old phone and 1 for the new one, and then asks the model to
 * send a code.
 */
package presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telsabex.R;
import com.telsabex.entity.TipBean;
import com.telsabex.model.PhoneChangeModel;
import com.telsabex.model.modleImpl.PhoneChangeModelImpl;
import com.telsabex.ui.view.PhoneChangeView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.RegexUtils;
import com.telsabex.utils.Utils;

import presenter.PhoneChangePresenter;

public class PhoneChangePresenterImpl implements PhoneChangePresenter {

    PhoneChangeView view;
    PhoneChangeModel model;
    Gson gson=new Gson();

    public PhoneChangePresenterImpl(PhoneChangeView view){
        this.view=view;
        model=new PhoneChangeModelImpl();
    }

    @Override
    public void ChangePhone(String oldphone, String oldcode,String newphone,
                            String newcode,String password) {

        // Order matters here. Both phones are checked for emptiness before format, format before
        // codes, and the same-number check before the password. For example, with a valid old
        // phone, an empty new phone and an empty old code, only the empty new phone is reported.
        if(TextUtils.isEmpty(oldphone)){
            view.ToastMessage("请输入手机号");
            view.errorOldPhone("请输入手机号");
        }else if(TextUtils.isEmpty(newphone)){
            view.ToastMessage("请输入手机号");
            view.errorNewPhone("请输入手机号");
        }else if(!RegexUtils.isMobileNO(oldphone)){
            view.ToastMessage("手机格式错误!");
            view.errorOldPhone("手机格式错误!");
        }else if(!RegexUtils.isMobileNO(newphone)){
            view.ToastMessage("手机格式错误!");
            view.errorNewPhone("手机格式错误!");
        }else if(TextUtils.isEmpty(oldcode)){
            view.ToastMessage("请输入验证码!");
            view.errorOldPhoneCode("请输入验证码!");
        }else if(TextUtils.isEmpty(newcode)){
            view.ToastMessage("请输入验证码");
            view.errorNewPhoneCode("请输入验证码");
        }else if(newphone.equals(oldphone)){
            view.ToastMessage("此手机号和您接收验证码的手机号一致");
            view.errorNewPhone("此手机号和您接收验证码的手机号一致");
        }else if(TextUtils.isEmpty(password)){
            view.ToastMessage("新密码不可为空");
            view.errorPassWord("新密码不可为空");
        }else{
            view.ShowDialog();
            model.ChangePhoneInfo(oldphone, oldcode, newphone, newcode, password, new HttpUtils.httpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void NetworkSuccess(String data) {
                    LogUtil.e("   "+data);
                    TipBean tip=gson.fromJson(data,TipBean.class);
                    // The dialog is hidden after every success callback, even when the reply does
                    // not parse. Only status 1 moves the view on; any other status leaves the user
                    // on the form with the server's message.
                    if(tip!=null){
                        view.ToastMessage(tip.getMessage());
                        if(tip.getStatus()==1){
                            view.GotoNext();
                        }
                    }
                    view.HiedDialog();
                }

                @Override
                public void NetworkFail(String data) {
                    view.HiedDialog();
                    view.ToastMessage(Utils.MessageFid(R.string.net_fail));
                }
            });
        }

    }

    @Override
    public void VerificationCode(int type, String phone) {

        if(TextUtils.isEmpty(phone)){
            view.ToastMessage("请输入手机号");
            // Any type other than 0 or 1 still shows the toast but marks no field.
            if(type==0){
                view.errorOldPhone("请输入手机号");
            }
            if (type==1){
                view.errorNewPhone("请输入手机号");
            }
        }else if (!RegexUtils.isMobileNO(phone)) {
            view.ToastMessage("手机格式错误!");
            if(type==0){
                view.errorOldPhone("手机格式错误");
            }
            if(type==1){
                view.errorNewPhone("手机格式错误");
            }

        }else{
            //获取验证码
            model.GetVerificationCode(phone, new HttpUtils.httpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void NetworkSuccess(String data) {

                    LogUtil.e("验证码CALL"+data);
                    Gson gson=new Gson();
                    TipBean tip=gson.fromJson(data,TipBean.class);
                    // The server's message is shown whatever it says. A failed code request below
                    // shows nothing.
                    if(tip!=null){
                        view.ToastMessage(tip.getMessage());
                    }
                }

                @Override
                public void NetworkFail(String data) {

                }
            });
        }

    }
}
