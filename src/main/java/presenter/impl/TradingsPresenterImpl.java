/*
 * Serves three paged transaction lists, each through its own model call and each routed to its own
 * pair of view methods: a typed company list, an all list and a personal list. Every reply is
 * passed on raw for the view to parse.
 */
package presenter.impl;

import com.telsabex.model.TradingsModel;
import com.telsabex.model.modleImpl.TradingsModelImpl;
import com.telsabex.ui.view.TradingsView;
import com.telsabex.utils.HttpUtils;

import presenter.TradingsPresenter;

public class TradingsPresenterImpl implements TradingsPresenter{
    TradingsModel model;
    TradingsView view;
    public TradingsPresenterImpl(TradingsView view) {
        model = new TradingsModelImpl();
        this.view = view;
    }

    /**
     * begin and end pass through unchecked; type goes to the model only and does not affect which
     * view method is called.
     */
    @Override
    public void getTradingsList(String begin, String end, int page, int type) {
        model.getTradingsList(begin, end, page,  type,new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                // Page 1 counts as the first page here: pages 0 and 1 replace the list, while 2
                // and above append. This differs from RewardPresenterImpl, where only 0 replaces.
                if (page > 1) {
                    view.CompanyListUpMore(data);
                } else {
                    view.CompanyListUpdate(data);
                }
            }

            // Failures are ignored, so no call reaches the view.
            @Override
            public void NetworkFail(String data) {

            }
        });
    }

    /**
     * Same page rule as getTradingsList without a type argument; replies go to ListUpdate or
     * ListUpMore.
     */
    @Override
    public void getTradingsALLList(String begin, String end, int page) {
        model.getTradingsALLList(begin, end, page,new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                if (page > 1) {
                    view.ListUpMore(data);
                } else {
                    view.ListUpdate(data);
                }
            }

            @Override
            public void NetworkFail(String data) {

            }
        });
    }

    /**
     * Same page rule again; replies go to MyListUpdate or MyListUpMore.
     */
    @Override
    public void getTradingsMyList(String begin, String end, int page) {
        model.getTradingsMyList(begin, end, page,new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                if (page > 1) {
                    view.MyListUpMore(data);
                } else {
                    view.MyListUpdate(data);
                }
            }

            @Override
            public void NetworkFail(String data) {

            }
        });
    }
}
