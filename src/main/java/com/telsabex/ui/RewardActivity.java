/*
 * Lists the user's rewards under four tabs, each mapped to a status code from 0 to 3 that is sent
 * with a page number to the presenter. setchange recolours the tabs, stores the status, resets
 * paging and fetches page 0. onRefresh refetches page 0, and onLoad fetches the next page for the
 * same status. Replies come back through ListUpdate, which replaces the list and builds a new
 * adapter, and through ListUpMore, which appends to that list and notifies the adapter, so a first
 * page must arrive before more can be added. ToastError shows the failure overlay, whose retry
 * button reloads the current tab.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.entity.RewardBean;
import com.telsabex.ui.view.RewardView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import presenter.RewardPresenter;
import presenter.impl.RewardPresenterImpl;

/**
 * 我的奖励
 */
public class RewardActivity extends BaseActivity implements AutoListView.OnRefreshMoreListener, View.OnClickListener, RewardView {
    /** listView */
    private AutoListView reward_listview = null;
    private int layout_id = 0;
    /**
     * Zero-based index of the last page requested; onLoad increments it before asking, so after
     * page 0, two scrolls request pages 1 and 2.
     */
    private int pageNow = 0;
    /**
     * Status code of the current tab. It starts at -1, but setView calls setchange(0) at once, so
     * by the time any click arrives it holds a value from 0 to 3.
     */
    private int status = -1;
    private ArrayList<RewardBean.RewardBeans.RewardListBean> datas = new ArrayList<>();
    private CommonAdapter<RewardBean.RewardBeans.RewardListBean> adapter = null;
    /** head */
    private RelativeLayout reward_cash_UnUse, reward_hongbao_use, reward_un_activation, reward_use_activation;
    private TextView reward_cash_UnUse_text, reward_hongbao_use_text, reward_un_activation_text, reward_use_activation_text;
    /** net */
    private RelativeLayout datafail = null;
    private RelativeLayout res_loading = null;
    Button datafail_button;
    RewardPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        setView();
        app.addActivity(this);
    }

    protected void setView() {
        reward_cash_UnUse = (RelativeLayout) findViewById(R.id.reward_cash_UnUse);
        reward_hongbao_use = (RelativeLayout) findViewById(R.id.reward_hongbao_use);
        reward_un_activation = (RelativeLayout) findViewById(R.id.reward_un_activation);
        reward_use_activation = (RelativeLayout) findViewById(R.id.reward_use_activation);
        reward_cash_UnUse_text = (TextView) findViewById(R.id.reward_cash_UnUse_text);
        reward_hongbao_use_text = (TextView) findViewById(R.id.reward_hongbao_use_text);
        reward_un_activation_text = (TextView) findViewById(R.id.reward_un_activation_text);
        reward_use_activation_text = (TextView) findViewById(R.id.reward_use_activation_text);
        datafail = (RelativeLayout) findViewById(R.id.reward_datafail);
        datafail_button = (Button) datafail.findViewById(R.id.datafail_button);
        datafail_button.setOnClickListener(this);
        res_loading = (RelativeLayout) findViewById(R.id.reward_load);
        reward_cash_UnUse.setOnClickListener(this);
        reward_hongbao_use.setOnClickListener(this);
        reward_un_activation.setOnClickListener(this);
        reward_use_activation.setOnClickListener(this);
        reward_listview = (AutoListView) findViewById(R.id.reward_listview);
        reward_listview.setOnRefreshMoreListener(this);
        presenter = new RewardPresenterImpl(this);
        // Selecting tab 0 here both colours the header and issues the first request, so the screen
        // opens on the first tab at page 0.
        setchange(0);
    }

    @Override
    public void onLoad() {
        pageNow++;
        presenter.getReWardList(pageNow, status);
    }

    @Override
    public void onRefresh() {
        // Going back to page 0 lets a later onLoad continue from page 1.
        pageNow = 0;
        presenter.getReWardList(pageNow,status);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.reward_cash_UnUse:
                setchange(0);
                break;
            case R.id.reward_hongbao_use:
                setchange(1);
                break;
            case R.id.reward_un_activation:
                setchange(2);
                break;
            case R.id.reward_use_activation:
                setchange(3);
                break;
            case R.id.datafail_button:
                // Retry repeats the current tab.
                setchange(status);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RewardActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RewardActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Gives the chosen tab a blue background with white text and the other three a white
     * background with dark text, then stores num in status and requests page 0 for it. A value
     * outside 0 to 3 only resets pageNow and sends nothing.
     */
    void setchange(int num) {
        // Reset before the request so paging starts over for the new tab; the requests below pass
        // 0 directly instead of reading this field.
        pageNow = 0;
        switch (num) {
            case 0:
                reward_cash_UnUse.setBackgroundResource(R.color.blue_00b4ff);
                reward_cash_UnUse_text.setTextColor(0xffffffff);
                reward_hongbao_use.setBackgroundResource(R.color.white);
                reward_hongbao_use_text.setTextColor(0xff242424);
                reward_un_activation.setBackgroundResource(R.color.white);
                reward_un_activation_text.setTextColor(0xff242424);
                reward_use_activation.setBackgroundResource(R.color.white);
                reward_use_activation_text.setTextColor(0xff242424);
                status = 0;
                presenter.getReWardList(0, 0);
                break;
            case 1:
                reward_hongbao_use.setBackgroundResource(R.color.blue_00b4ff);
                reward_hongbao_use_text.setTextColor(0xffffffff);
                reward_cash_UnUse.setBackgroundResource(R.color.white);
                reward_cash_UnUse_text.setTextColor(0xff242424);
                reward_un_activation.setBackgroundResource(R.color.white);
                reward_un_activation_text.setTextColor(0xff242424);
                reward_use_activation.setBackgroundResource(R.color.white);
                reward_use_activation_text.setTextColor(0xff242424);
                status = 1;
                presenter.getReWardList(0, 1);
                break;
            case 2:
                reward_un_activation.setBackgroundResource(R.color.blue_00b4ff);
                reward_un_activation_text.setTextColor(0xffffffff);
                reward_hongbao_use.setBackgroundResource(R.color.white);
                reward_hongbao_use_text.setTextColor(0xff242424);
                reward_cash_UnUse.setBackgroundResource(R.color.white);
                reward_cash_UnUse_text.setTextColor(0xff242424);
                reward_use_activation.setBackgroundResource(R.color.white);
                reward_use_activation_text.setTextColor(0xff242424);
                status = 2;
                presenter.getReWardList(0, 2);
                break;
            case 3:
                reward_use_activation.setBackgroundResource(R.color.blue_00b4ff);
                reward_use_activation_text.setTextColor(0xffffffff);
                reward_hongbao_use.setBackgroundResource(R.color.white);
                reward_hongbao_use_text.setTextColor(0xff242424);
                reward_un_activation.setBackgroundResource(R.color.white);
                reward_un_activation_text.setTextColor(0xff242424);
                reward_cash_UnUse.setBackgroundResource(R.color.white);
                reward_cash_UnUse_text.setTextColor(0xff242424);
                status = 3;
                presenter.getReWardList(0, 3);
                break;
        }
    }

    @Override
    public void ToastMessage(String msg) {

    }

    @Override
    public void ToastError() {
        // The overlay is made visible only if it is not already shown.
        if (datafail != null) {
            if (!datafail.isShown()) {
                datafail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void ListUpdate(String obj) {
        // The loading overlay is hidden before parsing, so it disappears even when the reply
        // yields no bean.
        res_loading.setVisibility(View.GONE);
        RewardBean bean = gson.fromJson(obj, RewardBean.class);
        if (bean != null) {
            datafail.setVisibility(View.GONE);
            // The list field is swapped for the parsed page's own list, and a new adapter is built
            // over it; ListUpMore later appends to this list.
            datas = bean.getPage().getContent();
            adapter = data.getRewardListData(this, datas, bean.getNowTime());
            // Passes the number of items in this page, not a running total, together with true.
            reward_listview.setResultSize(bean.getPage().getContent().size(), true);
            reward_listview.setAdapter(adapter);
        }
        // Both completion calls run whether or not parsing produced a bean, so the refresh and
        // load indicators are released after every reply.
        reward_listview.onRefreshComplete();
        reward_listview.onLoadComplete();
    }

    @Override
    public void ListUpMore(String obj) {
        RewardBean bean = gson.fromJson(obj, RewardBean.class);
        if (bean != null) {
            // Appends the next page to the list set by ListUpdate and relies on the adapter
            // created there to show the new rows.
            datas.addAll(bean.getPage().getContent());
            reward_listview.setResultSize(bean.getPage().getContent().size(), true);
            adapter.notifyDataSetChanged();
        }
        reward_listview.onRefreshComplete();
        reward_listview.onLoadComplete();
    }
}
