/*
 * Requests the user's fund information once per getShow call, parses it into a MoneyBean and hands
 * it to the view. When the request fails, the view is told to show an error instead. Unlike the
 * other presenters here, it implements no presenter interface.
 */
package presenter.impl;

import com.google.gson.Gson;
import com.telsabex.entity.MoneyBean;
import com.telsabex.model.MoneyShowModel;
import com.telsabex.model.modleImpl.MoneySHowModelImpl;
import com.telsabex.ui.view.MoneyShowView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;

/**
 * 功能:资金信息展示
 */
public class MoneyShowPresenterImpl {

    MoneyShowView view;
    MoneyShowModel model;
    private Gson gson=new Gson();
    /**
     * Holds the last parsed result; a null parse leaves the view untouched.
     */
    private MoneyBean bean;

    public MoneyShowPresenterImpl(MoneyShowView view){
        this.view=view;
        model=new MoneySHowModelImpl();

    }

    public void getShow(){

        model.getMoneyShow(new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                LogUtil.e("=="+data);
                bean=gson.fromJson(data,MoneyBean.class);
                if(bean!=null){
                    view.ViewSet(bean);
                }
            }

            @Override
            public void NetworkFail(String data) {
                view.ToastError();
            }
        });
    }
}
