/*
 * Takes a recharge amount, checks that it is present, numeric and at least 1.01, and hands the
 * typed text to ControllerActivity with type 2 under request code 2. When the result carries code
 * 88 it opens MainActivity with code 3, finishes itself and calls app.clearActivity; the message
 * of any returned result is then toasted.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zentetec.more.activity.ControllerActivity;
import com.telsabex.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 充值
 *
 */
public class RechargeActivity extends BaseNetActivity {

	//充值金额
	private EditText chje;
	
	//充值人
	private TextView chr ;
	
	/** 最低充值金额 **/
	private float totalMoney = 1.01f ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharges);
	}
	
	@Override
	protected void setView() {
		super.setView();
		back  = views.getImageButton(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText(R.string.chongzhi);
		
		chr = views.getTextView(R.id.czr);
		chr.setText(Html.fromHtml("您即将对<font color=red>"
				+ user.getUserName()
				+ "</font>账户进行充值"));
		//充值金额
		chje = views.getEditText(R.id.czje);
	}
	
	@Override
	protected void setListener() {
		super.setListener();
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	public void onClick_cz(View v){
		// Trimmed so input made only of spaces counts as empty.
		String money = chje.getText().toString().trim();
		if(TextUtils.isEmpty(money)){
			toast.toast("请输入充值金额");
		}else{
			float amount;
			try {
				amount = Float.valueOf(money);
			} catch (NumberFormatException e) {
				toast.toast("请输入充值金额");
				return;
			}
			// Both sides are floats from the same parse, so "1.01" is accepted and "1.00" is
			// refused.
			if(amount < totalMoney){
				toast.toast("充值金额最低" + totalMoney +"元");
			}else{
				app.setServiceUrl(1);
				intent(ControllerActivity.class);
				// The trimmed text, not the parsed float, is sent, so "1.50" goes out as typed.
				intent.putExtra("params", api.getMoneyMoreCharge(money));
				intent.putExtra("type", 2);
				startActivityForResult(intent, 2);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked; any result that carries data is handled here.
		if(data == null){
			return;
		}
		// A missing code reads as -1, which is not 88.
		if(data.getIntExtra("code", -1) == 88){
			Intent intent = new Intent(this,MainActivity.class);
			intent.putExtra("code", 3);
			startActivity(intent);
			this.finish();
			app.clearActivity();
		}
		// The message is shown for both outcomes.
		toast.toast(data.getStringExtra("message"));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RechargeActivity"); // page 统计页面。
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RechargeActivity");
		MobclickAgent.onPause(this);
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
