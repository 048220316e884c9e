/*
 * Shows the user's bank accounts in a list and opens BindingActivity to add one. initData builds
 * three BankBean entries, each a bank name plus a card number, and passes them to
 * data.getBankListData to make the list adapter.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telsabex.R;
import com.telsabex.entity.BankBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行账户
 */
public class BankActivity extends BaseNetActivity implements
		AdapterView.OnItemClickListener {

	private ListView listview = null;

	private List<BankBean> banks = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank);
	}

	@Override
	protected void setView() {
		super.setView();

		listview = views.getListView(R.id.binding_listview);

		back = views.getImageButton(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText(R.string.yinhangzhanghu);

		// The list is created here rather than at its declaration; initData appends to it, so
		// setView must have run first or the first add throws a NullPointerException.
		banks = new ArrayList<BankBean>();
	}

	@Override
	protected void setListener() {
		super.setListener();
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		BankBean b = new BankBean();
		b.setBankname("中国建设银行");
		b.setBankcode("6556524632234123");
		banks.add(b);
		b = new BankBean();
		b.setBankname("中国工商银行");
		b.setBankcode("6885122345343234");
		banks.add(b);
		b = new BankBean();
		b.setBankname("中国农业银行");
		b.setBankcode("6522556234342346");
		banks.add(b);
		// Each initData call appends three more entries to the same list, since banks is never
		// cleared.
		listview.setAdapter(data.getBankListData(this, banks));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BankActivity"); // page 统计页面。
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BankActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	/**
	 * Has the public void name(View) signature that an XML onClick attribute needs; it ignores v
	 * and opens BindingActivity through the inherited intent field.
	 */
	public void binding(View v) {
		intent(BindingActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNetworkStart(int requestCode) {
		
	}

	@Override
	public void onNetworkSuccess(int requestCode, String data) {
		
	}

	@Override
	public void onNetworkFail(int requestCode, String reason) {
		
	}

	@Override
	public void onNetworkFinish(int requestCode) {
		
	}

}
