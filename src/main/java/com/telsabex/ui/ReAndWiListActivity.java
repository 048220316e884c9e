/*
 * Paged list of either recharge or withdrawal records, chosen by the boolean intent extra
 * "fromType", which sets the title, the column headers and the presenter calls used. The presenter
 * reports back through ListUpdate for a first page, which replaces the list, ListUpMore for a
 * later page, which appends, and SearError for failures. pageNow is the shared page counter:
 * refresh, search and retry reset it to 1, and load-more increments it. The start and end date
 * fields are filled from a PWindow picker, and the first flag tells date() which field the picked
 * value goes into.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.custom.PWindow;
import com.telsabex.entity.TradingBean;
import com.telsabex.ui.view.DateTimeListener;
import com.telsabex.ui.view.ReAndWiListView;

import java.util.ArrayList;
import java.util.List;

import presenter.ReAndWiListPresenter;
import presenter.impl.ReAndWiListPresenterImpl;

public class ReAndWiListActivity extends BaseActivity implements ReAndWiListView, AutoListView.OnRefreshMoreListener
        , DateTimeListener, View.OnClickListener {
    private RelativeLayout datafail = null;
    private RelativeLayout loading = null;
    private EditText trading_start = null;
    private EditText trading_end = null;
    private AutoListView listView = null;
    /**
     * Backing list shared with the adapter: ListUpdate clears and refills it, and ListUpMore
     * appends to it.
     */
    private List<TradingBean.TradingBeans.TradingListBean> tradings = new ArrayList<TradingBean
            .TradingBeans.TradingListBean>();
    private CommonAdapter<TradingBean.TradingBeans.TradingListBean> adapter = null;
    /**
     * 用于判断是否为选择开始时间
     */
    private boolean first = false;
    /**
     * 查询按钮
     */
    private LinearLayout search;
    /**
     * 当前页
     */
    private int pageNow = 1;
    /**
     * 用于判断充值/提现
     */
    boolean fromtype = true;
    /**
     * Title bar view passed to TitleSet along with the record-type title.
     */
    View view;

    /**
     * The three column headers, renamed for recharge or withdrawal in setView.
     */
    TextView title_arg1, title_arg2, title_arg3;
    ReAndWiListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading);
        setView();
    }

    private void setView() {
        datafail = (RelativeLayout) findViewById(R.id.datafail);
        loading = (RelativeLayout) findViewById(R.id.res_loading);
        search = (LinearLayout) findViewById(R.id.search);
        search.setOnClickListener(this);
        trading_start = (EditText) findViewById(R.id.trading_start);
        trading_start.setOnClickListener(this);
        trading_end = (EditText) findViewById(R.id.trading_end);
        trading_end.setOnClickListener(this);
        listView = (AutoListView) findViewById(R.id.trading_listview);
        // This adapter is built while fromtype still holds its default true; ListUpdate replaces
        // it with one built from the intent value when the first page arrives.
        adapter = data.getTradingData(this, tradings, fromtype);
        listView.setOnRefreshMoreListener(this);
        // A missing extra defaults to true, which shows recharge records.
        fromtype = getIntent().getBooleanExtra("fromType", true);
        view = findViewById(R.id.re_and_wi_list_title);
        title_arg1 = (TextView) findViewById(R.id.title_arg1);
        title_arg2 = (TextView) findViewById(R.id.title_arg2);
        title_arg3 = (TextView) findViewById(R.id.title_arg3);
        presenter = new ReAndWiListPresenterImpl(this);
        if (fromtype) {
            TitleSet(view, "充值记录");
            title_arg1.setText("充值时间");
            title_arg2.setText("充值金额");
            title_arg3.setText("充值状态");
            // The first load passes empty start and end strings, before the user has picked any
            // dates.
            presenter.getReList("", "");
        } else {
            TitleSet(view, "提现记录");
            title_arg1.setText("提现时间");
            title_arg2.setText("提现金额");
            title_arg3.setText("提现状态");
            presenter.getWiList("", "");
        }
    }

    @Override
    public void ToastMessage(String message) {

    }

    @Override
    public void ListUpdate(String result) {
        // The loading view is hidden and any shown error view is removed before parsing, so an old
        // failure does not stay on screen over new data.
        loading.setVisibility(View.GONE);
        if (datafail != null && datafail.isShown()) {
            datafail.setVisibility(View.GONE);
        }
        TradingBean trading = gson.fromJson(result, TradingBean.class);
        if (trading != null) {
            // A status of 0 shows toast() and leaves the current list as it is.
            if (trading.getStatus() == 0) {
                toast();
            } else {
                // A first page replaces the list and gets a fresh adapter, which later ListUpMore
                // calls rely on through notifyDataSetChanged.
                tradings.clear();
                listView.onRefreshComplete();
                listView.setResultSize(trading.getPage().getData().size(), true);
                tradings.addAll(trading.getPage().getData());
                adapter = data.getTradingData(this, tradings, fromtype);
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void ListUpMore(String result) {
        TradingBean trading = gson.fromJson(result, TradingBean.class);
        if (trading != null) {
            if (trading.getStatus() == 0) {
                toast();
            } else {
                listView.onLoadComplete();
                // The size of the newly received page is passed to the list view before the items
                // are appended.
                listView.setResultSize(trading.getPage().getData().size(), true);
                tradings.addAll(trading.getPage().getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void SearError() {
        // The error layout is only made visible here; ListUpdate hides it again on the next
        // successful first page.
        if (datafail != null && !datafail.isShown()) {
            datafail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoad() {
        // The page number goes up before the request and is sent as a string, for example 1
        // becomes "2"; a failed load does not lower it.
        pageNow += 1;
        if (fromtype) {
            presenter.getReMoreList(trading_start.getText().toString().trim(),
                    trading_end.getText().toString().trim(), pageNow + "");
        } else {
            presenter.getWiMoreList(trading_start.getText().toString().trim(),
                    trading_end.getText().toString().trim(), pageNow + "");
        }
    }

    @Override
    public void onRefresh() {
        // Refresh always starts again from page 1 with the current date filters.
        pageNow = 1;
        if (fromtype) {
            presenter.getReList(trading_start.getText().toString().trim(),
                    trading_end.getText().toString().trim());
        } else {
            presenter.getWiList(trading_start.getText().toString().trim(),
                    trading_end.getText().toString().trim());
        }
    }

    @Override
    public void date(String str) {
        String str_start = trading_start.getText().toString();
        String str_end = trading_end.getText().toString();
        // When first is set, the picked value becomes the start date. Otherwise an end date needs
        // a start date, and both values are compared as integers after removing dashes. An end
        // earlier than the start is refused, while equal values are accepted. Any other non-digit
        // character would make Integer.valueOf throw.
        if (first) {
            trading_start.setText(str);
        } else {
            if (TextUtils.isEmpty(str_start)) {
                this.toast.toast("请先选择开始时间");
            } else {
                if (Integer.valueOf(str_start.replaceAll("-", "").trim()) >
                        Integer.valueOf(str.replaceAll("-", "").trim())) {
                    this.toast.toast("选择时间错误");
                } else {
                    trading_end.setText(str);
                }
            }
        }
    }

    @Override
    public void time(String str) {

    }

    @Override
    public void onClick(View arg0) {
        // A new picker is created on every click, with this activity as its listener so that the
        // picked value comes back through date().
        PWindow pw = new PWindow(this, this);
        switch (arg0.getId()) {
            case R.id.trading_start:
                // The flag is set before the picker opens so that date() fills the field that was
                // tapped.
                first = true;
                pw.showPopwindow(pw.getDataPick());
                break;
            case R.id.trading_end:
                first = false;
                pw.showPopwindow(pw.getDataPick());
                break;
            case R.id.search:
                // Search and the retry button both reset to page 1 and reload with the current
                // date fields, like onRefresh.
                pageNow = 1;
                if (fromtype) {
                    presenter.getReList(trading_start.getText().toString().trim(),
                            trading_end.getText().toString().trim());
                } else {
                    presenter.getWiList(trading_start.getText().toString().trim(),
                            trading_end.getText().toString().trim());
                }
                break;
            case R.id.datafail_button:
                pageNow = 1;
                if (fromtype) {
                    presenter.getReList(trading_start.getText().toString().trim(),
                            trading_end.getText().toString().trim());
                } else {
                    presenter.getWiList(trading_start.getText().toString().trim(),
                            trading_end.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }
}
