/*
 * Handles changes on the profile screen: renaming the user and replacing the head image. Both
 * flows read the locally stored UserInfo from the model, change one field and send the whole
 * object back with setHttpUserInfo. The head-image flow chains three async steps: fetch an upload
 * token, upload the file with it, then save the resulting image URL to the user record. A dialog
 * shown in the first onStart is hidden when the failure or final callbacks run. saveUserInfo has
 * an empty body.
 */
package presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zentetec.more.bean.User;
import com.telsabex.entity.TipBean;
import com.telsabex.entity.UserInfo;
import com.telsabex.model.modleImpl.MyInfoModleImpl;
import com.telsabex.ui.view.MyInfoView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import presenter.MyInfoPresenter;

/**
 * 功能:我的界面
 */
public class MyInfoPresenterImpl implements MyInfoPresenter {

        private MyInfoView myInfoView;
        private MyInfoModleImpl myInfoModle;

        public MyInfoPresenterImpl(MyInfoView myInfoView){
            this.myInfoView=myInfoView;
            this.myInfoModle=new MyInfoModleImpl();
        }

        @Override
        public void saveUserInfo(User user) {

        }


    @Override
    public void saveName(String name){
        // An empty name stops here with a message and sends nothing.
        if(TextUtils.isEmpty(name)){
            myInfoView.ToastMessage("用户名不可为空");
        }else{
            final UserInfo userInfo=  myInfoModle.getLocationUserInfo();
            // A name equal to the stored one sends no request and shows no message.
            if(!name.equals(userInfo.getUserName())){
                userInfo.setUserName(name);

                myInfoModle.setHttpUserInfo(userInfo, new HttpUtils.httpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void NetworkSuccess(String data) {
                        Gson gson = new Gson();
                        TipBean tip = gson.fromJson(data, TipBean.class);

                        // The local user info is written only after the server reply parses into a
                        // TipBean. On network failure only an error toast appears and the local
                        // save is skipped.
                        if(tip!=null){
                            myInfoView.ToastMessage(tip.getMessage());
                            //更新本地数据
                            myInfoModle.setLocationUserInfo(userInfo);
                        }

                    }

                    @Override
                    public void NetworkFail(String data) {
                        myInfoView.ToastError();
                    }
                });
            }
        }
    }

    @Override
    public void saveHeadImage(final String file) {
        myInfoModle.getQiNiuToken(new HttpUtils.httpCallback() {
            @Override
            public void onStart() {
                myInfoView.ShowDialog();
            }

            @Override
            public void NetworkSuccess(String data) {
                JSONObject obj;
                try {
                    obj = new JSONObject(data);
                    // getString throws JSONException when a field is missing, which sends control
                    // to the catch below before any upload starts.
                    final String token = obj.getString("token");
                    // The upload key is the server-supplied prefix plus the current time in
                    // milliseconds, so each upload gets a fresh key. For example, prefix "head/"
                    // at time 12345 gives "head/12345".
                    final String key = obj.getString("keyPrefix") + System.currentTimeMillis();
                    // The URL later saved to the profile and shown on screen is hostPrefix
                    // followed by that same key.
                    final  String urls=obj.getString("hostPrefix") + key;

                    myInfoModle.UpHeadImage(file,key,token,
                            new Utils.QiniuCallBack() {
                                @Override
                                public void Success(JSONObject res) {

                                    //请求后台服务端
                                    final UserInfo userInfo=myInfoModle.getLocationUserInfo();
                                    // The URL is written to the user record and sent only after
                                    // the upload succeeds. UpDataHeard shows the new image only
                                    // after that save also succeeds.
                                    userInfo.setHeadImage(urls);

                                    myInfoModle.setHttpUserInfo(userInfo, new HttpUtils.httpCallback() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void NetworkSuccess(String data) {
                                              myInfoView.UpDataHeard(urls);
                                              myInfoView.ToastMessage("修改成功");
                                              myInfoView.HiedDialog();
                                        }

                                        @Override
                                        public void NetworkFail(String data) {
                                               LogUtil.e("请求上传头像"+data);
                                               myInfoView.HiedDialog();
                                               myInfoView.ToastError();
                                        }
                                    });
                                }
                                @Override
                                public void Failure() {
                                    // An upload failure closes the dialog and shows the generic
                                    // error, and the user record is not sent.
                                    myInfoView.HiedDialog();
                                    myInfoView.ToastError();
                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void NetworkFail(String data) {
                myInfoView.HiedDialog();
                myInfoView.ToastError();
            }
        });
    }

}
