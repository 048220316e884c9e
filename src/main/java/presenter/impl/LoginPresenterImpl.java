/*
 * Validates login input, sends the login request and, on success, stores the user and moves the
 * view on. A successful reply is parsed into UserInfo. Status -111 and -160 are reported as a
 * password error and a user-name error. Any other status starts a second model call, setUserInfo,
 * whose success result is passed to setAppLogin before the view navigates on. The loading
 * indicator is shown in onStart and hidden when the first request ends, whichever way it ends.
 */
package presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.telsabex.MyApp;
import com.telsabex.entity.UserInfo;
import com.telsabex.model.LoginModel;
import com.telsabex.model.modleImpl.LoginModleImpl;
import com.telsabex.ui.view.LoginView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;

import presenter.LoginPresenter;

/**
 * 功能:登录
 */
public class LoginPresenterImpl implements LoginPresenter {

    private LoginView loginView;
    private LoginModel loginModle;

    public LoginPresenterImpl (LoginView loginView){
        this.loginView=loginView;
        this.loginModle=new LoginModleImpl();
    }

    @Override
    public  void Login(String name, String password){

       Utils toast= Utils.getInstance();
       // The name is checked before the password, so an empty name is reported even when the
       // password is empty too. Each empty-field case shows a toast and marks the matching field,
       // and no request is sent.
       if(TextUtils.isEmpty(name)){
           toast.toast("请输入用户名");
           loginView.errorPhone("请输入用户名");
       }else if(TextUtils.isEmpty(password)){
           toast.toast("请输入密码");
           loginView.errorPassword("请输入密码");
       }else{
           loginModle.LoginHttp(name, password, new HttpUtils.httpCallback() {
               @Override
               public void onStart() {
                   loginView.showLoading();
               }

               @Override
               public void NetworkSuccess(String data) {

                   LogUtil.e("登录判断："+data);
                   loginView.hideLoading();

                   Gson gson= MyApp.getInstance().getGson();
                   UserInfo info=gson.fromJson(data,UserInfo.class);

                   // Only these two status values are treated as errors. Every other value,
                   // whatever it is, counts as a successful login and goes on to the second call.
                   if(info.getStatus()==-111){
                       loginView.errorPassword("密码错误");
                   }else if(info.getStatus()==-160){
                       loginView.errorPhone("用户名不存在");
                   }else{
                       // The raw login response string, not the parsed info, is handed to
                       // setUserInfo. The view only moves on after this second call succeeds; on
                       // its failure nothing happens and the user stays on the login screen.
                       loginModle.setUserInfo(data, new HttpUtils.httpCallback() {
                           @Override
                           public void onStart() {

                           }

                           @Override
                           public void NetworkSuccess(String data) {
                               LogUtil.e("登录情况:"+data);
                               loginModle.setAppLogin(data);
                               loginView.gotoNext();
                           }

                           @Override
                           public void NetworkFail(String data) {

                           }
                       });
                   }
               }

               @Override
               public void NetworkFail(String data) {
                   loginView.hideLoading();
                   loginView.showError();
               }

           });
       }
    }

}
