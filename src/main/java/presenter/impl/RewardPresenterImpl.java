/*
 * Loads one page of reward records filtered by a status value and forwards the raw reply to the
 * view, which either replaces or extends its list.
 */
package presenter.impl;

import com.google.gson.Gson;
import com.telsabex.model.RewardModel;
import com.telsabex.model.modleImpl.RewardModelImpl;
import com.telsabex.ui.view.RewardView;
import com.telsabex.utils.HttpUtils;

import presenter.RewardPresenter;

public class RewardPresenterImpl implements RewardPresenter {
    Gson gson = new Gson();
    RewardView view;
    RewardModel model;
    public RewardPresenterImpl(RewardView view) {
        this.view = view;
        model = new RewardModelImpl();
    }


    @Override
    public void getReWardList(final int page, int statue) {
        model.getRewardList(page, statue, new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                // Page 0 is the first page and replaces the list; any other value, such as 1 or 2,
                // appends through ListUpMore. page is final so the callback can read it.
                if (page == 0) {
                    view.ListUpdate(data);
                } else {
                    view.ListUpMore(data);
                }
            }

            @Override
            public void NetworkFail(String data) {
                // Any network failure gives the view only a generic error.
                view.ToastError();
            }
        });
    }
}
