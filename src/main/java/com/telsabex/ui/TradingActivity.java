/*
 * Shows a paged list of transaction records, filtered by the start and end dates in two text
 * fields. Three request codes share one endpoint. Code 101 (first load, search, retry) and code
 * 102 (pull-to-refresh) replace the list from page 1, while code 103 (load more) appends the next
 * page. Every request reads pageNow as its shared page cursor. The date pickers opened by onClick
 * write back through date(), and the first flag records which field is being set.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.custom.PWindow;
import com.telsabex.entity.TradingBean;
import com.telsabex.ui.interfaces.DateTimeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细
 */
public class TradingActivity extends BaseNetActivity implements AutoListView.OnRefreshMoreListener, View.OnClickListener, DateTimeListener{
	private RelativeLayout datafail = null;
	private RelativeLayout loading = null;
	private TextView datafail_text = null;
	private Button datafail_button = null;
	private EditText trading_start = null;
	private EditText trading_end = null;
	private AutoListView listView = null;
	/**
	 * Backing rows for the list; it is cleared or appended to, then notifyDataSetChanged is called
	 * so the list shows the change.
	 */
	private List<TradingBean.TradingListBean> tradings = new ArrayList<TradingBean.TradingListBean>();
	private int count = 0;
	private CommonAdapter<TradingBean.TradingListBean> adapter = null;
	/**
	 * True while the start-date picker is in use, false for the end-date picker; date() reads it
	 * to choose the target field.
	 */
	private boolean first = false;
	/**
	 * 1-based page sent with every request; search, refresh and retry reset it to 1, and onLoad
	 * advances it.
	 */
	private int pageNow = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trading);
	}
	
	@Override
	protected void setView() {
		super.setView();
		back = views.getImageButton(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText(R.string.jiaoyimingxi);
		trading_start = views.getEditText(R.id.trading_start);
		trading_end = views.getEditText(R.id.trading_end);
		listView = views.getAutoListView(R.id.trading_listview);
		// The adapter is built from tradings, the same list the network callbacks later refill.
		adapter = data.getTradingData(this, tradings);
		listView.setAdapter(adapter);
		datafail = views.getRelativeLayout(R.id.datafail);
		loading = views.getRelativeLayout(R.id.res_loading);
		datafail_text = views.getTextView(R.id.datafail_text);
		datafail_button = views.getButton(R.id.datafail_button);
	}
	
	@Override
	protected void setListener() {
		super.setListener();
		listView.setOnRefreshMoreListener(this);
		trading_start.setOnClickListener(this);
		trading_end.setOnClickListener(this);
		datafail_button.setOnClickListener(this);
	}
	
	@Override
	protected void initData() {
		super.initData();
		// The first request asks for page 1 with whatever the date fields hold at this point.
		post(101, api.getAction(action.moneyLogList), api.setTradingParams(trading_start, trading_end, pageNow));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name here must match the one in onPause so the analytics page-start and
		// page-end calls pair up.
		MobclickAgent.onPageStart("TradingActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TradingActivity");
		MobclickAgent.onPause(this);
	}
	
	public void search (View v) {
		pageNow = 1;
		post(101, api.getAction(action.moneyLogList), api.setTradingParams(trading_start, trading_end, pageNow));
	}

	@Override
	public void onNetworkStart(int requestCode) {
		// Only page-1 requests show the loading view; a load-more (pageNow above 1) does not.
		if (pageNow == 1) {
			loading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNetworkSuccess(int requestCode, String data) {
		// Any successful response hides the error panel if it is showing.
		if(datafail != null){
			if(datafail.isShown()){
				datafail.setVisibility(View.GONE);
			}
		}
		if (requestCode == 101) {
			TradingBean trading = gson.fromJson(data, TradingBean.class);
			if (trading != null) {
				// Status 0 is treated as a failed result: a toast is shown and the current rows
				// stay as they are.
				if (trading.getStatus() == 0) {
					toast();
				} else {
					tradings.clear();
					listView.onLoadComplete();
					listView.setResultSize(trading.getData().size(), true);
					tradings.addAll(trading.getData());
					adapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == 102) {
			TradingBean trading = gson.fromJson(data, TradingBean.class);
			if (trading != null) {
				if (trading.getStatus() == 0) {
					toast();
					listView.onRefreshComplete();
				} else {
					tradings.clear();
					listView.onRefreshComplete();
					listView.setResultSize(trading.getData().size(), true);
					tradings.addAll(trading.getData());
					adapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == 103) {
			TradingBean trading = gson.fromJson(data, TradingBean.class);
			if (trading != null) {
				if (trading.getStatus() == 0) {
					toast();
					listView.onLoadComplete();
				} else {
					// Code 103 appends instead of clearing, so earlier pages stay above the new
					// rows.
					listView.onLoadComplete();
					listView.setResultSize(trading.getData().size(), true);
					tradings.addAll(trading.getData());
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onNetworkFinish(int requestCode) {
		// Hides the loading view whatever the request code or outcome.
		loading.setVisibility(View.GONE);
	}

	@Override
	public void onNetworkFail(int requestCode, String reason) {
		// Failures of load-more (103) don't show the error panel; only initial load, retry and
		// refresh do.
		if((requestCode == 101 || requestCode == 102) && datafail != null){
			if(!datafail.isShown()){
				datafail.setVisibility(View.VISIBLE);
			}
		}
		if (requestCode == 102) {
			listView.onRefreshComplete();
		} else if (requestCode == 103) {
			pageNow--;
			listView.onLoadComplete();
		}
	}

	@Override
	public void onLoad() {
		// The page is advanced before the request; a failed load-more rolls it back, so the next
		// attempt asks for the same page.
		pageNow++;
		post(103, api.getAction(action.moneyLogList), api.setTradingParams(trading_start, trading_end, pageNow));
		
	}

	@Override
	public void onRefresh() {
		// Refresh restarts from page 1 and replaces the list under code 102.
		pageNow = 1;
		post(102, api.getAction(action.moneyLogList), api.setTradingParams(trading_start, trading_end, pageNow));
	}

	@Override
	public void onClick(View arg0) {
		// A new popup is built on every click, including the retry button, which does not use it.
		PWindow pw = new PWindow(this, this);
		switch (arg0.getId()) {
		case R.id.trading_start:
			first = true;
			pw.showPopwindow(pw.getDataPick());
			break;
		case R.id.trading_end:
			first = false;
			pw.showPopwindow(pw.getDataPick());
			break;
		case R.id.datafail_button:
			pageNow = 1;
			// Retry uses code 101, so its result replaces the list like a fresh query.
			post(101, api.getAction(action.moneyLogList), api.setTradingParams(trading_start, trading_end, pageNow));
			break;
		default:
			break;
		}
	}

	@Override
	public void date(String str) {
		// Both field values are read before any change, so the picked end date can be checked
		// against the current start.
		String str_start = trading_start.getText().toString();
		String str_end = trading_end.getText().toString();
		// A picked start date is accepted as is; only the end date is checked, and only once a
		// start date exists.
		if (first) {
			trading_start.setText(str);
		} else {
			if (TextUtils.isEmpty(str_start)) {
				toast.toast("请先选择开始时间");
			} else if (Integer.valueOf(str_start.replaceAll("-", "").trim()) > Integer.valueOf(str.replaceAll("-", "").trim())) {
				toast.toast("选择时间错误");
			} else {
				trading_end.setText(str);
			}
		}
	}

	@Override
	public void time(String str) {
		
	}
}
