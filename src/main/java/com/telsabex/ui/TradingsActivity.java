/*
 * Shows the user's transaction records, filtered by a type label and an optional start and end
 * date, in an AutoListView with refresh and load-more. setView makes the first request, for page 1
 * of all records. After that, searchType chooses a presenter call from the label text in
 * tradings_select, and the presenter answers through one of the TradingsView methods. Each *Update
 * method replaces the shown list, and each *UpMore method appends a page. Every one of them swaps
 * the adapter and clears the record lists of the other types, so only one type's rows are held at
 * a time. The Page field is the page counter shared by the search button, refresh and load-more.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.ActionSheetDialog;
import com.telsabex.custom.AutoListView;
import com.telsabex.custom.PWindow;
import com.telsabex.entity.TradingBean;
import com.telsabex.entity.TradingsCompanyBean;
import com.telsabex.entity.TradingsMyBean;
import com.telsabex.ui.view.DateTimeListener;
import com.telsabex.ui.view.TradingsView;

import java.util.ArrayList;
import java.util.List;

import presenter.TradingsPresenter;
import presenter.impl.TradingsPresenterImpl;

/**
 * 所有交易记录
 */
public class TradingsActivity extends BaseActivity implements View.OnClickListener, DateTimeListener, TradingsView, AutoListView.OnRefreshMoreListener {
    LinearLayout tradings_ll, trading_search;
    PWindow pw;
    /**
     * Tells date() which field a picked date belongs to: true for the start field, false for the
     * end field.
     */
    private boolean first = false;
    /**
     * Rows for the "all" query; the next two lists hold company and personal rows, and each result
     * method clears the lists it does not fill.
     */
    private List<TradingBean.TradingBeans.TradingListBean> tradings = new ArrayList<TradingBean.TradingBeans.TradingListBean>();
    private List<TradingsCompanyBean.ListEntity> companytradings = new ArrayList<>();
    private List<TradingsMyBean.ListEntity> mytradings = new ArrayList<>();
    ImageView tradings_jiantou;
    TextView tradings_select;
    EditText tradings_start, tradings_end;
    View tradings_title;
    AutoListView tradings_listview;
    /**
     * One adapter per record type; the one matching the latest reply is the one set on the list.
     */
    private CommonAdapter<TradingBean.TradingBeans.TradingListBean> adapter = null;
    private CommonAdapter<TradingsCompanyBean.ListEntity> adapters = null;
    private CommonAdapter<TradingsMyBean.ListEntity> myadapters = null;
    TradingsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradings);
        setView();
    }

    //初始化控件
    private void setView() {
        tradings_ll = (LinearLayout) findViewById(R.id.tradings_ll);
        trading_search = (LinearLayout) findViewById(R.id.trading_search);
        tradings_jiantou = (ImageView) findViewById(R.id.tradings_jiantou);
        tradings_select = (TextView) findViewById(R.id.tradings_select);
        tradings_start = (EditText) findViewById(R.id.tradings_start);
        tradings_end = (EditText) findViewById(R.id.tradings_end);
        tradings_listview = (AutoListView) findViewById(R.id.tradings_listview);
        tradings_title = findViewById(R.id.tradings_title);
        TitleSet(tradings_title, "交易明细");
        trading_search.setOnClickListener(this);
        tradings_start.setOnClickListener(this);
        tradings_end.setOnClickListener(this);
        tradings_ll.setOnClickListener(this);
        pw = new PWindow(this, this);
        presenter = new TradingsPresenterImpl(this);
        // The first load always asks for all records on page 1, with whatever the date fields
        // hold, no matter what the label shows.
        presenter.getTradingsALLList(tradings_start.getText().toString(), tradings_end.getText().toString(), Page);
        tradings_listview.setOnRefreshMoreListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tradings_ll:
                SetList();
                break;
            case R.id.tradings_start:
                // Opening the picker from the start field marks the next picked date as the start
                // date.
                first = true;
                pw.showPopwindow(pw.getDataPick());
                break;
            case R.id.tradings_end:
                first = false;
                pw.showPopwindow(pw.getDataPick());
                break;
            case R.id.trading_search:
                // A new search starts again from page 1.
                Page = 1;
                searchType();
                break;
            default:
                break;
        }
    }

    /**
     * Only changes the label text. No request is sent until the search button, a refresh or a
     * load-more calls searchType.
     */
    void SetList() {
        new ActionSheetDialog(this).builder().setTitle("请选择操作").setCancelable(false)
                .setCanceledOnTouchOutside(false).addSheetItem("全部", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                tradings_select.setText("全部");
            }
        }).addSheetItem("企业直投", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                tradings_select.setText("企业直投");
            }
        }).addSheetItem("散户投资", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                tradings_select.setText("散户投资");
            }
        }).addSheetItem("我的借款", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                tradings_select.setText("我的借款");
            }
        }).show();
    }

    @Override
    public void date(String str) {
        String str_start = tradings_start.getText().toString();
        String str_end = tradings_end.getText().toString();
        if (first) {
            tradings_start.setText(str);
        } else {
            if (TextUtils.isEmpty(str_start)) {
                toast.toast("请先选择开始时间");
            } else if (Integer.valueOf(str_start.replaceAll("-", "").trim()) > Integer.valueOf(str.replaceAll("-", "").trim())) {
                toast.toast("选择时间错误");
            } else {
                tradings_end.setText(str);
            }
        }
    }

    @Override
    public void time(String str) {

    }

    @Override
    public void ToastMessage(String message) {

    }

    @Override
    public void ToastError() {

    }

    @Override
    public void ListUpdate(String json) {
        TradingBean tradingBean = gson.fromJson(json, TradingBean.class);
        // Resets the counter after an "all" reply; the company and personal replies leave Page as
        // it is.
        Page = 1;
        if (tradingBean != null) {
            mytradings.clear();
            tradings.clear();
            companytradings.clear();
            tradings_listview.onLoadComplete();
            tradings_listview.onRefreshComplete();
            // A null data list still installs an empty adapter, but then setResultSize is not
            // called.
            if (tradingBean.getPage().getData() != null) {
                tradings.addAll(tradingBean.getPage().getData());
                tradings_listview.setResultSize(tradingBean.getPage().getData().size(), true);
            }
            adapter = data.getTradingData(TradingsActivity.this, tradings);
            tradings_listview.setAdapter(adapter);
        }
    }

    @Override
    public void CompanyListUpdate(String json) {
        TradingsCompanyBean tradingsCompanyBean = gson.fromJson(json, TradingsCompanyBean.class);
        if (tradingsCompanyBean != null) {
            mytradings.clear();
            tradings.clear();
            companytradings.clear();
            tradings_listview.onLoadComplete();
            tradings_listview.onRefreshComplete();
            companytradings.addAll(tradingsCompanyBean.getList());
            // Reports the full count, which on a replace equals the size of the page just loaded.
            tradings_listview.setResultSize(companytradings.size(), true);
            adapters = data.getTradingCompanyData(TradingsActivity.this, companytradings);
            tradings_listview.setAdapter(adapters);
        }
    }

    @Override
    public void MyListUpdate(String json) {
        TradingsMyBean tradingsMyBean = gson.fromJson(json, TradingsMyBean.class);
        if (tradingsMyBean != null) {
            mytradings.clear();
            tradings.clear();
            companytradings.clear();
            tradings_listview.onLoadComplete();
            tradings_listview.onRefreshComplete();
            mytradings.addAll(tradingsMyBean.getList());
            tradings_listview.setResultSize(mytradings.size(), true);
            myadapters = data.getTradingMyData(TradingsActivity.this, mytradings);
            tradings_listview.setAdapter(myadapters);
        }
    }

    @Override
    public void MyListUpMore(String json) {
        TradingsMyBean tradingsMyBean = gson.fromJson(json, TradingsMyBean.class);
        if (tradingsMyBean != null) {
            // Clears the other two lists but keeps mytradings, so the new page is appended to the
            // rows already shown.
            tradings.clear();
            companytradings.clear();
            tradings_listview.onLoadComplete();
            tradings_listview.onRefreshComplete();
            mytradings.addAll(tradingsMyBean.getList());
            // Reports only the new page's count, not the running total.
            tradings_listview.setResultSize(tradingsMyBean.getList().size(), true);
            myadapters = data.getTradingMyData(TradingsActivity.this, mytradings);
            // A new adapter is set over the whole list, and no scroll position is restored here,
            // unlike in ListUpMore.
            tradings_listview.setAdapter(myadapters);
        }
    }

    @Override
    public void CompanyListUpMore(String json) {
        TradingsCompanyBean tradingsCompanyBean = gson.fromJson(json, TradingsCompanyBean.class);
        if (tradingsCompanyBean != null) {
            mytradings.clear();
            tradings.clear();
            tradings_listview.onLoadComplete();
            tradings_listview.onRefreshComplete();
            companytradings.addAll(tradingsCompanyBean.getList());
            tradings_listview.setResultSize(tradingsCompanyBean.getList().size(), true);
            adapters = data.getTradingCompanyData(TradingsActivity.this, companytradings);
            tradings_listview.setAdapter(adapters);
        }
    }

    @Override
    public void ListUpMore(String json) {
        TradingBean tradingBean = gson.fromJson(json, TradingBean.class);
        if (tradingBean != null) {
            mytradings.clear();
            companytradings.clear();
            tradings_listview.onLoadComplete();
            tradings_listview.onRefreshComplete();
            if (tradingBean.getPage().getData() != null) {
                tradings.addAll(tradingBean.getPage().getData());
                tradings_listview.setResultSize(tradingBean.getPage().getData().size(), true);
            }
            // The first visible row is read before the adapter swap and restored after it, so the
            // view stays where the user was instead of jumping back to the top.
            int firstVisible = tradings_listview.getFirstVisiblePosition();
            adapter = data.getTradingData(TradingsActivity.this, tradings);
            tradings_listview.setAdapter(adapter);
            tradings_listview.setSelection(firstVisible);
        }
    }

    /**
     * Page number sent with every request, starting at 1; the search button and refresh reset it
     * to 1, and load-more adds 1.
     */
    int Page = 1;

    @Override
    public void onRefresh() {
        Page = 1;
        searchType();
    }

    @Override
    public void onLoad() {
        // Asks for the next page with the current label and dates.
        Page++;
        searchType();
    }

    /**
     * The label text selects the request. The first label asks for all records. The second and
     * third call getTradingsList with type 200 and 100 respectively, and the fourth asks for the
     * user's own list. Any other text sends no request.
     */
    void searchType() {
        if (tradings_select.getText().toString().equals("全部")) {
            presenter.getTradingsALLList(tradings_start.getText().toString(), tradings_end.getText().toString(), Page);
        } else if (tradings_select.getText().toString().equals("企业直投")) {
            presenter.getTradingsList(tradings_start.getText().toString(), tradings_end.getText().toString(), Page, 200);
        } else if (tradings_select.getText().toString().equals("散户投资")) {
            presenter.getTradingsList(tradings_start.getText().toString(), tradings_end.getText().toString(), Page, 100);
        } else if (tradings_select.getText().toString().equals("我的借款")) {
            presenter.getTradingsMyList(tradings_start.getText().toString(), tradings_end.getText().toString(), Page);
        }

    }


}
