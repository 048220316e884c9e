/*
 * Fires three independent requests for the main screen: banner, rolling news and Biao info. Each
 * raw response string goes to its own FragmentMainView setter without parsing. Nothing orders the
 * three, so the setters may run in any order.
 */
package presenter.impl;

import com.telsabex.model.FragmentMainModel;
import com.telsabex.model.modleImpl.FragmentMainModelImpl;
import com.telsabex.ui.view.FragmentMainView;
import com.telsabex.utils.HttpUtils;

import presenter.FragmentMainPresenter;

public class FragmentMainPresenterImpl implements FragmentMainPresenter {

    FragmentMainView view;
    FragmentMainModel mainModel;


    public FragmentMainPresenterImpl(FragmentMainView view) {
        this.view = view;
        mainModel = new FragmentMainModelImpl();
    }

    @Override
    public void initInfo() {
        // There is no onStart work, so the view gets no loading signal from these requests.
        mainModel.getBanner(new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                view.SetBanner(data);
            }

            @Override
            public void NetworkFail(String data) {
                // Each request reports failure separately, so HttpError can run up to three times
                // for one initInfo call.
                view.HttpError();
            }

            @Override
            public void onStart() {

            }
        });
        mainModel.getRollNews(new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                view.SetRollNews(data);
            }

            @Override
            public void NetworkFail(String data) {
                view.HttpError();
            }

            @Override
            public void onStart() {

            }
        });
        mainModel.getSetBiaoInfo(new HttpUtils.httpCallback() {
            @Override
            public void NetworkSuccess(String data) {
                view.SetBiaoInfo(data);
            }

            @Override
            public void NetworkFail(String data) {
                view.HttpError();
            }

            @Override
            public void onStart() {

            }
        });

    }

}
