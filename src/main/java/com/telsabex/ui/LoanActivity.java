/*
 * Lists the user's loans under two tabs: fbz loads through presenter.DoingList and yhq through
 * presenter.FinshList, both with 1-based paging. layout_id records the selected tab and decides
 * which presenter method onLoad, onRefresh and onResume call. Results come back through the
 * LoanView methods: the Update ones replace datas and end a refresh, and the UpMore ones append
 * and end a load. Each of them builds a new adapter over the full list.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.entity.LoanBean;
import com.telsabex.ui.view.LoanView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import presenter.LoanPresenter;
import presenter.impl.LoanPresenterImpl;

/*
 * 我的借款列表 代还款和已还清
 * 
 */
public class LoanActivity extends BaseActivity implements AutoListView.OnRefreshMoreListener,View.OnClickListener,LoanView {
	LoanPresenter presenter;
	private Button datafail_button;
	private TextView fbz_text = null;
	private TextView yhq_text = null;
	private ImageView fbz_image = null;
	private ImageView yhq_image = null;
	/**
	 * Holds fbz_text or yhq_text; every reload branches on it.
	 */
	private int layout_id = 0;
	private AutoListView listView = null;
	private List<LoanBean.LoanBeans.LoanListBean> datas = new ArrayList<LoanBean.LoanBeans.LoanListBean>();
	private CommonAdapter<LoanBean.LoanBeans.LoanListBean> adapter = null;
	/**
	 * One-based page index, reset to 1 on resume, refresh and tab change.
	 */
	private int pageNow = 1;
	private int state = 2;
	private int type = 200;
	private RelativeLayout datafail = null;
	private RelativeLayout loading = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		app.addActivity(this);
		setListener();

	}

	protected void setView() {
		this.setContentView(R.layout.activity_loan);
		this.fbz_text = (TextView) this.findViewById(R.id.fbz_text);
		this.yhq_text = (TextView) this.findViewById(R.id.yhq_text);
		this.fbz_image = (ImageView) this.findViewById(R.id.fbz_image);
		this.yhq_image = (ImageView) this.findViewById(R.id.yhq_image);
		this.listView = (AutoListView) this.findViewById(R.id.loan_listview);
		this.datafail = (RelativeLayout) this.findViewById(R.id.datafail);
		this.loading = (RelativeLayout) this.findViewById(R.id.res_loading);
		this.datafail_button = (Button) datafail.findViewById(R.id.datafail_button);
		this.datafail_button.setOnClickListener(this);
		this.fbz_text.setOnClickListener(this);
		this.yhq_text.setOnClickListener(this);

		View view = this.findViewById(R.id.loan_title);
		this.TitleSet(view, "我的借款");

		layout_id = R.id.fbz_text;
		views.changeText(fbz_text, fbz_image, true, true);
		adapter = data.getLoanLisData(LoanActivity.this, datas);
		listView.setAdapter(adapter);

		// The presenter must exist before the first request. onResume, which follows onCreate,
		// requests page 1 again for the selected tab, so at launch the first page is requested
		// from both places.
		presenter = new LoanPresenterImpl(this);

		presenter.DoingList(pageNow);

	}

	protected void setListener() {
		listView.setOnRefreshMoreListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("LoanActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
		// Each return to the screen reloads the selected tab from page 1 instead of keeping the
		// earlier pages.
		pageNow = 1;
		if (layout_id == R.id.fbz_text) {
			presenter.DoingList(pageNow);
		}
		if (layout_id == R.id.yhq_text) {
			presenter.FinshList(pageNow);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoanActivity");
		MobclickAgent.onPause(this);

	}

	@Override
	public void onClick(View arg0) {
		// datafail_button has no case here, so a click on it only rebinds the adapter below and
		// sends no request.
		switch (arg0.getId()) {
		case R.id.fbz_text:
			if (layout_id == R.id.fbz_text) {
				return;
			} else {
				layout_id = R.id.fbz_text;
				state = 2;
				change(new TextView[] { fbz_text, yhq_text }, new ImageView[] { fbz_image, yhq_image });
				// Clearing and notifying before the request removes the other tab's rows at once,
				// before the new page arrives.
				datas.clear();
				adapter.notifyDataSetChanged();
				pageNow = 1;
				presenter.DoingList(pageNow);
			}

			break;
		case R.id.yhq_text:
			if (layout_id == R.id.yhq_text) {
				return;
			} else {
				layout_id = R.id.yhq_text;
				state = 7;
				change(new TextView[] { yhq_text, fbz_text }, new ImageView[] { yhq_image, fbz_image });
				datas.clear();
				adapter.notifyDataSetChanged();
				pageNow = 1;
				presenter.FinshList(pageNow);
			}
			break;
		}

		if (layout_id != R.id.datafail_button) {
			adapter = data.getLoanLisData(LoanActivity.this, datas);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * The selected pair goes at index 0 and the other pair at index 1.
	 */
	public void change(TextView[] v, ImageView[] vs) {
		views.changeText(v[0], vs[0], true, true);
		views.changeText(v[1], vs[1], false, false);
	}

	@Override
	public void onLoad() {
		// The increment comes first, so after page 1 the first scroll asks for page 2.
		pageNow++;
		if (layout_id == R.id.fbz_text) {
			presenter.DoingList(pageNow);
		} else if (layout_id == R.id.yhq_text) {
			presenter.FinshList(pageNow);
		}
	}

	@Override
	public void onRefresh() {
		pageNow = 1;
		if (layout_id == R.id.fbz_text) {
			presenter.DoingList(pageNow);
		} else if (layout_id == R.id.yhq_text) {
			presenter.FinshList(pageNow);
		}
	}

	@Override
	public void ToastMessage(String message) {
	}

	@Override
	public void FinishListUpdate(String data) { 
		// When parsing gives null or the page has no data list, the current rows stay, but
		// onRefreshComplete still runs so the refresh indicator ends.
		LoanBean loan = gson.fromJson(data, LoanBean.class);
		if (loan != null && loan.getPage().getData() != null) {
			datas.clear();
			listView.setResultSize(loan.getPage().getData().size(), true);
			datas.addAll(loan.getPage().getData());
			adapter = this.data.getLoanLisData(LoanActivity.this, datas);
			listView.setAdapter(adapter);
		}

		listView.onRefreshComplete();
	}

	@Override
	public void FinishListUpMore(String data) {
		// Appends to datas and then builds a fresh adapter over the whole list, rather than
		// notifying the old one.
		LoanBean loan = gson.fromJson(data, LoanBean.class);
		if (loan != null && loan.getPage().getData() != null) {
			listView.setResultSize(loan.getPage().getData().size(), true);
			datas.addAll(loan.getPage().getData());
			adapter = this.data.getLoanLisData(LoanActivity.this, datas);
			listView.setAdapter(adapter);
		}
		listView.onLoadComplete();
	}
	@Override
	public void DoingListUpdate(String data) {
		// Same replace-then-rebind steps as FinishListUpdate, for the other tab.
		LoanBean loan = gson.fromJson(data, LoanBean.class); 
		if (loan != null && loan.getPage().getData() != null) {
			datas.clear();
			listView.setResultSize(loan.getPage().getData().size(), true);
			datas.addAll(loan.getPage().getData());
			adapter = this.data.getLoanLisData(LoanActivity.this, datas);
			listView.setAdapter(adapter);
		}
		listView.onRefreshComplete();
	}
	@Override
	public void DoingListUpMore(String data) {
		// Same append-then-rebind steps as FinishListUpMore, for the other tab.
		LoanBean loan = gson.fromJson(data, LoanBean.class);
		if (loan != null && loan.getPage().getData() != null) {
			listView.setResultSize(loan.getPage().getData().size(), true);
			datas.addAll(loan.getPage().getData());
			adapter = this.data.getLoanLisData(LoanActivity.this, datas);
			listView.setAdapter(adapter);
		}
		listView.onLoadComplete();

	}
}
