/*
 * Loads five separate list screens for FragmentLifeView. Each list has a refresh call and a
 * load-more call that differ only in request arguments and in which view method receives the
 * result. The A, B and TT lists go through FragmentLifeModel, and the Fang and Yi lists go through
 * RecommendModel. Every response is parsed with the one shared Gson instance and passed to the
 * view. Requests are independent, so nothing orders a refresh against a load-more already in
 * flight.
 */
package presenter.impl;

import com.google.gson.Gson;
import com.telsabex.R;
import com.telsabex.entity.HomeBean;
import com.telsabex.entity.RecommendBean;
import com.telsabex.entity.TransferTip;
import com.telsabex.model.FragmentLifeModel;
import com.telsabex.model.RecommendModel;
import com.telsabex.model.modleImpl.FragmentLifeModelImpl;
import com.telsabex.model.modleImpl.RecommendModelImpl;
import com.telsabex.ui.view.FragmentLifeView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.Utils;

import presenter.FragmentLifePresenter;

public class FragementLifePresenterImpl implements FragmentLifePresenter {

    /**
     * Source of the A, B and TT lists.
     */
    private FragmentLifeModel model;
    /**
     * Source of the Fang and Yi lists.
     */
    private RecommendModel recommendModel;
    /**
     * One Gson instance reused by every callback below.
     */
    private Gson gson;
    private FragmentLifeView view;

    public FragementLifePresenterImpl(FragmentLifeView view) {
        this.view = view;
        model = new FragmentLifeModelImpl();
        recommendModel = new RecommendModelImpl();
        gson = new Gson();
    }

    /**
     * 爱安居刷新
     */
    @Override
    public void AAListUpData() {
        // Refresh passes 102 as the first argument, page 0, and 1 as the third argument. The
        // load-more version swaps these for 103, pageNow and 10. The comma-separated string picks
        // the A group, and the same "4,5" string is passed for both the A and B lists.
        model.GetListData(102, 0, 1, "a1,a2,a3,a4,a5", "4,5", new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                // There is no null check here: Gson returns null for an empty body, and that null
                // reaches view.AAListUpdate, so the view must cope with it.
                HomeBean home = gson.fromJson(data, HomeBean.class);
                view.AAListUpdate(home);
            }

            @Override
            public void NetworkFail(String data) {
                // Failures on the A and B lists show a network-error toast, while the TT, Fang and
                // Yi lists ignore failures.
                view.ToastMessage(Utils.MessageFid(R.string.net_fail));
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 爱安居加载更多
     *
     * @param pageNow
     */
    @Override
    public void AAListUpMore(int pageNow) {
        // Load-more passes the caller's pageNow straight through, so tracking which page comes
        // next is the caller's job.
        model.GetListData(103, pageNow, 10, "a1,a2,a3,a4,a5", "4,5", new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                HomeBean home = gson.fromJson(data, HomeBean.class);
                view.AAListUpMore(home);
            }

            @Override
            public void NetworkFail(String data) {
                view.ToastMessage(Utils.MessageFid(R.string.net_fail));
            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * 北北基刷新
     */
    @Override
    public void BBListUpData() {
        // Identical to the A refresh except for the group string and the view method,
        // BBListUpdate.
        model.GetListData(102, 0, 1, "b1,b2,b3,b4,b5", "4,5", new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                HomeBean home = gson.fromJson(data, HomeBean.class);
                view.BBListUpdate(home);
            }

            @Override
            public void NetworkFail(String data) {
                view.ToastMessage(Utils.MessageFid(R.string.net_fail));
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 北北基加载更多
     *
     * @param pageNow
     */
    @Override
    public void BBListUpMore(int pageNow) {
        // Same as the A load-more, passing 103, pageNow and 10, with the B group string.
        model.GetListData(103, pageNow, 10, "b1,b2,b3,b4,b5", "4,5", new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                HomeBean home = gson.fromJson(data, HomeBean.class);
                view.BBListUpMore(home);
            }

            @Override
            public void NetworkFail(String data) {
                view.ToastMessage(Utils.MessageFid(R.string.net_fail));
            }

            @Override
            public void onStart() {

            }
        });

    }

    /**
     * 债权转让刷新
     */
    @Override
    public void TTListUpData() {
        // TT requests always pass 102 and 1. Refresh sends page 0, and load-more changes only the
        // page argument, to pageNow.
        model.GetTranferTip(102, 0, 1, new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                TransferTip home = gson.fromJson(data, TransferTip.class);
                // A null parse result is skipped; failures here show nothing.
                if (home != null)
                    view.TTListUpdate(home.getPage());
            }

            @Override
            public void NetworkFail(String data) {

            }

            @Override
            public void onStart() {
            }

        });
    }

    @Override
    public void TTListUpMore(int pageNow) {
        // Unlike the A and B lists, load-more here keeps 102 and 1 rather than switching to other
        // values.
        model.GetTranferTip(102, pageNow, 1, new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                // Only the page part of the parsed TransferTip is passed on, for both refresh and
                // load-more.
                TransferTip home = gson.fromJson(data, TransferTip.class);
                if (home != null)
                    view.TTListUpMore(home.getPage());
            }

            @Override
            public void NetworkFail(String data) {

            }

            @Override
            public void onStart() {
            }

        });
    }

    @Override
    public void FangListUpData() {
        // Fang refresh passes 1 and 1. The Yi lists pass 2 as the second argument, and each
        // load-more puts pageNow in the first.
        recommendModel.getRecommend(1, 1, new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                RecommendBean bean = gson.fromJson(data, RecommendBean.class);
                if (bean != null)
                    view.FangListUpdate(bean);
            }

            @Override
            public void NetworkFail(String data) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void FangListUpMore(int pageNow) {
        // The first argument is the caller's pageNow, and the second stays 1 for the Fang list.
        recommendModel.getRecommend(pageNow, 1, new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                RecommendBean bean = gson.fromJson(data, RecommendBean.class);
                if (bean != null)
                    view.FagngListUpMore(bean);
            }

            @Override
            public void NetworkFail(String data) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void YiListUpData() {
        // The second argument, 2, separates the Yi list from the Fang list; otherwise the calls
        // match.
        recommendModel.getRecommend(1, 2, new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                RecommendBean bean = gson.fromJson(data, RecommendBean.class);
                if (bean != null)
                    view.YIListUpdate(bean);
            }

            @Override
            public void NetworkFail(String data) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void YiListUpMore(int pageNow) {
        // Same as the Yi refresh, with pageNow in place of the first argument's 1.
        recommendModel.getRecommend(pageNow, 2, new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                RecommendBean bean = gson.fromJson(data, RecommendBean.class);
                if (bean != null)
                    view.YIListUpMore(bean);
            }

            @Override
            public void NetworkFail(String data) {

            }

            @Override
            public void onStart() {

            }
        });
    }


}
