/*
 * Fetches the repayment plan for one investment through RepayMentPlanModel and passes the raw
 * reply string straight to the view's list update, leaving parsing to the view.
 */
package presenter.impl;

import com.telsabex.model.RepayMentPlanModel;
import com.telsabex.model.modleImpl.RepayMentPlanModelImpl;
import com.telsabex.ui.view.RepaymentPlanView;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;

import presenter.RepaymentPlanPresenter;

public class RepaymentPlanPresenterImpl implements RepaymentPlanPresenter {
    RepaymentPlanView view;
    RepayMentPlanModel model;

    public RepaymentPlanPresenterImpl(RepaymentPlanView view) {
        this.view = view;
        model = new RepayMentPlanModelImpl();
    }

    @Override
    public void getRePlanList(String investId) {
        model.getRePlanList(investId, new HttpUtils.httpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void NetworkSuccess(String data) {
                view.ListUpdate(data);
            }

            @Override
            public void NetworkFail(String data) {
                // Failures are only logged; the view gets no call, so its list keeps whatever it
                // showed before.
                LogUtil.e("失败:" + data);
            }
        });
    }
}
