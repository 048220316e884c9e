/*
 * Shows the repayment schedule of one investment, whose id arrives as the "investId" intent extra.
 * setView binds the views and asks the presenter for the list, and the presenter answers through
 * ListUpdate. ListUpdate parses the JSON reply, replaces the held rows and rebuilds the adapter.
 * Pull-to-refresh repeats the same request with the stored id, and loading more is switched off,
 * so each reply is shown as one complete list rather than as pages.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.entity.RepayMentBean;
import com.telsabex.ui.view.RepaymentPlanView;
import com.telsabex.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import presenter.RepaymentPlanPresenter;
import presenter.impl.RepaymentPlanPresenterImpl;

/**
 * 还款计划
 */
public class RepaymentPlanActivity extends BaseActivity implements
        RepaymentPlanView, AutoListView.OnRefreshListener {
    /** view */
    View repay_plan_title;
    String investId;
    RelativeLayout repay_plan_datafail, repay_plan_load;
    AutoListView repay_plan_listview;
    RepaymentPlanPresenter presenter;
    /** list */
    private CommonAdapter<RepayMentBean.ListEntity> adapter = null;
    private List<RepayMentBean.ListEntity> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_plan);
        setView();
    }

    private void setView() {
        // Read before the first request and kept in a field so onRefresh can reuse it; if the
        // extra is absent, the id is null and is still passed on.
        investId = getIntent().getStringExtra("investId");
        repay_plan_title = findViewById(R.id.repay_plan_title);
        TitleSet(repay_plan_title, "还款计划");
        repay_plan_datafail = (RelativeLayout) findViewById(R.id.repay_plan_datafail);
        repay_plan_load = (RelativeLayout) findViewById(R.id.repay_plan_load);
        repay_plan_listview = (AutoListView) findViewById(R.id.repay_plan_listview);
        presenter = new RepaymentPlanPresenterImpl(this);
        repay_plan_listview.setOnRefreshListener(this);
        repay_plan_listview.setLoadEnable(false);
        presenter.getRePlanList(investId);
    }

    @Override
    public void ToastMessage(String msg) {

    }

    @Override
    public void ListUpdate(String obj) {
        LogUtil.e("还款计划:" + obj);
        // Both the loading and the failure overlays are hidden as soon as a reply arrives, even
        // one that parses to null.
        repay_plan_load.setVisibility(View.GONE);
        repay_plan_datafail.setVisibility(View.GONE);
        RepayMentBean bean = gson.fromJson(obj, RepayMentBean.class);
        if (bean != null) {
            // Clearing first makes each reply replace the rows rather than extend them, so a
            // refresh returning 3 entries after an earlier 5 leaves 3.
            datas.clear();
            datas.addAll(bean.getList());
            adapter = data.getRepaymentData(this, datas);
            // The refresh indicator is released only when the reply parses to a bean.
            repay_plan_listview.onRefreshComplete();
            repay_plan_listview.setResultSize(datas.size(), true);
            repay_plan_listview.setAdapter(adapter);
        }
    }

    @Override
    public void ListUpMore(String obj) {

    }

    @Override
    public void SearError() {

    }

    @Override
    public void onRefresh() {
        presenter.getRePlanList(investId);
    }


}
