/*
 * Fetches one page of recommended projects for a given child project type and forwards the raw
 * response to the view. It appends for pages above 1 and replaces the list otherwise. Failures are
 * ignored.
 */
package presenter.impl;

import com.telsabex.model.RecommendModel;
import com.telsabex.model.modleImpl.RecommendModelImpl;
import com.telsabex.ui.view.RecommendView;
import com.telsabex.utils.HttpUtils;

import presenter.RecommendPresenter;

/**
 * 推荐项目信息
 */
public class RecommendPresenterImple implements RecommendPresenter {

    RecommendView view;
    RecommendModel model;

    public RecommendPresenterImple(RecommendView view){
        this.view=view;
        model=new RecommendModelImpl();
    }

    @Override
    public void getRecomInfo(final int pageNow,int projectTypeChild) {
        model.getRecommend(pageNow, projectTypeChild, new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                // For example, pageNow 1 replaces and pageNow 3 appends. projectTypeChild only
                // affects the request, not this choice.
                if(pageNow>1){
                    view.ListUpMore(data);
                }else{
                    view.ListUpdate(data);
                }
            }

            @Override
            public void NetworkFail(String data) {

            }
        });
    }
}
