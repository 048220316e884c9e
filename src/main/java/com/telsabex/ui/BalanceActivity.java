/*
 * Shows the user's available balance and links to the transaction list, recharge and withdrawal
 * screens. Recharge and withdrawal are refused with a toast while the user bean's open-account
 * status is "0". The balance text is rewritten in every onResume, so it reflects any change made
 * while another screen was on top.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.R;
import com.umeng.analytics.MobclickAgent;

/**
 *  我的资产--只是余额
 *
 */
public class BalanceActivity extends BaseActivity {

	private TextView yue = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
	}
	
	@Override
	protected void setView() {
		super.setView();
		back  = views.getImageButton(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText(R.string.balance);
		//余额
		yue  = views.getTextView(R.id.yue);
		
	}

	@Override
	protected void setListener() {
		super.setListener();
	}

	@Override
	protected void initData() {
		super.initData();
	}
	
	//流水
	public void liushui(View v){
		// intent(...) prepares the inherited intent field that startActivity then launches, so
		// these two calls must stay in this order.
		intent(OrderListActivity.class);
		startActivity(intent);
	}
	
	//充值
	public void my_chongzhi(View v){
		// Writing "0".equals(...) keeps a null status from throwing; a null status takes the else
		// branch and opens the screen.
		if ("0".equals(app.getUserBean().getOpenaccountStatus())) {
			toast.toast("请先托管账户");
		}else{
			intent(RechargeActivity.class);
			startActivity(intent);
		}
		
	}
	
	//提现
	public void my_tixian(View v){
		if ("0".equals(app.getUserBean().getOpenaccountStatus())) {
			toast.toast("请先托管账户");
		}else{
			intent(WithdrawalsActivity.class);
			startActivity(intent);
		}
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BalanceActivity"); //page 统计页面。
		MobclickAgent.onResume(this);
		// yue is assigned in setView, so that must have run before this line.
		yue.setText("¥" + Config.getDoubleString(user.getAvailableMoney()));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BalanceActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
}
