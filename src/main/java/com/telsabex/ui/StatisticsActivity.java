/*
 * Shows the user's account totals as a list of seven formatted amounts. The layout and views are
 * injected by xUtils, and setView binds an adapter to the statis list once. Network replies
 * arriving through onNetworkSuccess refill that same list and notify the adapter. Only replies
 * with request code 903 are handled. A status of 1 stores the parsed account on the application
 * and rebuilds the rows, status 0 and other statuses only produce a toast, and failures for 903
 * show the failure overlay.
 */
package com.telsabex.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.entity.AccountBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 账户统计界面
 */
@ContentView(R.layout.activity_statistics)
public class StatisticsActivity extends BaseNetActivity {
    @ViewInject(R.id.statis_listview)
    private ListView listview = null;
    private List<AccountBean> statis = new ArrayList<>();
    @ViewInject(R.id.datafail)
    private RelativeLayout datafail = null;
    @ViewInject(R.id.res_loading)
    private RelativeLayout loading = null;
    private CommonAdapter<AccountBean> adapter = null;
    private AccountBean bean = new AccountBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before setView, because setView uses listview, which stays null until
        // the annotated fields are filled.
        x.view().inject(this);
        app.addActivity(this);
        setView();
        setListener();
        initData();
    }

    protected void setView() {
        back = views.getLinearLayou(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        title = views.getTextView(R.id.title_name);
        title.setText(R.string.zijintongji);
        // A transparent selector means pressed rows show no highlight colour.
        listview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter wraps the still-empty statis list; later replies change that list in place
        // instead of building a new adapter.
        adapter = data.getStatisticsData(this, statis);
        listview.setAdapter(adapter);
    }

    protected void setListener() {
    }

    protected void initData() {
    }

    public void onClick(View arg0) {
        switch (arg0.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StatisticsActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StatisticsActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onNetworkStart(int requestCode) {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkSuccess(int requestCode, String data) {
        loading.setVisibility(View.GONE);
        Config.print("statistics++++" + success, data);
        // Any successful reply hides a visible failure overlay, even one with another request
        // code.
        if (datafail != null && datafail.isShown()) {
            datafail.setVisibility(View.GONE);
        }
        if (requestCode == 903) {
            bean = gson.fromJson(data, AccountBean.class);
            if (bean != null) {
                // Status 0 calls the base-class toast() with no message, while statuses other than
                // 0 and 1 show the server's message.
                if (bean.getStatus() == 0) {
                    toast();
                } else if (1 == bean.getStatus()) {
                    app.setAccountBean(bean);
                    // Cleared first so a repeated reply replaces the seven rows instead of adding
                    // seven more.
                    statis.clear();
                    // Each row is a fresh bean carrying only one value, formatted with
                    // Config.getDoubleString, in this fixed order: hasreceive, jingfulixi,
                    // manage_fee, investMoney, loan_amount, chongzhi, tixian.
                    AccountBean beans = new AccountBean();
                    beans.setHasreceive(Config.getDoubleString(bean.getHasreceive()));
                    statis.add(beans);
                    AccountBean beans1 = new AccountBean();
                    beans1.setJingfulixi(Config.getDoubleString(bean.getJingfulixi()));
                    statis.add(beans1);
                    AccountBean beans2 = new AccountBean();
                    beans2.setManage_fee(Config.getDoubleString(bean.getManage_fee()));
                    statis.add(beans2);
                    AccountBean beans3 = new AccountBean();
                    beans3.setInvestMoney(Config.getDoubleString(bean.getInvestMoney()));
                    statis.add(beans3);
                    AccountBean beans4 = new AccountBean();
                    beans4.setLoan_amount(Config.getDoubleString(bean.getLoan_amount()));
                    statis.add(beans4);
                    AccountBean beans5 = new AccountBean();
                    beans5.setChongzhi(Config.getDoubleString(bean.getChongzhi()));
                    statis.add(beans5);
                    AccountBean beans6 = new AccountBean();
                    beans6.setTixian(Config.getDoubleString(bean.getTixian()));
                    statis.add(beans6);
                    adapter.notifyDataSetChanged();
                } else {
                    toast.toast(bean.getMessage());
                }
            }
        }
    }

    @Override
    public void onNetworkFail(int requestCode, String reason) {
        Config.print("statistics++++" + fail, reason);
        // The loading overlay is hidden for a failure with any request code, but the failure
        // overlay is shown only for 903.
        loading.setVisibility(View.GONE);
        if (requestCode == 903) {
            if (datafail != null) {
                if (!datafail.isShown()) {
                    datafail.setVisibility(View.VISIBLE);
                }
            }
        }
    }


}
