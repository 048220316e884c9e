/*
 * Loads pages of two transaction lists for a time range through a single model call,
 * getRechangeList, and forwards the raw response string to the view. The four methods differ only
 * in the type argument and the page argument. The re lists pass "3" and the wi lists pass "4". The
 * first-page methods pass "1" and call ListUpdate, while the More variants pass the caller's page
 * and call ListUpMore. Every failure calls SearError.
 */
package presenter.impl;

import com.telsabex.model.ReAndWiListModel;
import com.telsabex.model.modleImpl.ReAndWiListModelImpl;
import com.telsabex.ui.view.ReAndWiListView;
import com.telsabex.utils.HttpUtils;

import presenter.ReAndWiListPresenter;

/**
 * 充值与提现列表
 */
public class ReAndWiListPresenterImpl implements ReAndWiListPresenter {

    ReAndWiListView view;
    ReAndWiListModel model;

    public ReAndWiListPresenterImpl(ReAndWiListView view){
        this.view=view;
        model=new ReAndWiListModelImpl();
    }

    @Override
    public void getReList(String bengTime,String endTime) {

        // The arguments go in this order: begin time, end time, type, page number, then "10". The
        // More method below puts its page number in the fourth slot.
        model.getRechangeList(bengTime, endTime, "3", "1", "10", new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
               view.ListUpdate(data);
            }

            @Override
            public void NetworkFail(String data) {
                view.SearError();
            }
        });
    }

    @Override
    public void getReMoreList(String bengTime, String endTime, String pageNumber) {
        // pageNumber is passed through as a string without checks. The presenter keeps no page
        // state, so the caller must track which page comes next, such as "2" after the first load.
        model.getRechangeList(bengTime, endTime, "3", pageNumber, "10", new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                    view.ListUpMore(data);
            }

            @Override
            public void NetworkFail(String data) {
                  view.SearError();
            }
        });
    }

    @Override
    public void getWiList(String bengTime, String endTime) {
        // Same call as getReList except for type "4".
        model.getRechangeList(bengTime, endTime, "4", "1", "10", new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                view.ListUpdate(data);
            }

            @Override
            public void NetworkFail(String data) {
                view.SearError();
            }
        });
    }

    @Override
    public void getWiMoreList(String bengTime, String endTime, String pageNumber) {
        // Same as getReMoreList with type "4"; both list types share ListUpMore on the view.
        model.getRechangeList(bengTime, endTime, "4", pageNumber, "10", new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                view.ListUpMore(data);
            }

            @Override
            public void NetworkFail(String data) {
                view.SearError();
            }
        });
    }

}
