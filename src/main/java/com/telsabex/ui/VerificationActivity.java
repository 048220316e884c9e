/*
 * Lets the user apply one reward from a list to an investment before paying. The amount, the
 * project bean and the reward list arrive as Intent extras. The list adapter reports taps back
 * through select, which remembers the chosen reward and shows the amount minus its value. When
 * request 920 returns status 1, the shown amount goes on to ControllerActivity, whose result
 * decides whether the investment is recorded and the screen closed.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zentetec.more.activity.ControllerActivity;
import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.entity.HomeListBean1;
import com.telsabex.entity.VRewardBean;
import com.telsabex.entity.VerBean;
import com.telsabex.ui.view.PublicClass;
import com.telsabex.ui.view.RewardListener;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 使用红包奖励投资
 */
@ContentView(R.layout.activity_verification)
public class VerificationActivity extends BaseNetActivity implements RewardListener{
	@ViewInject(R.id.ver_list_listview)
	private ListView list;
	@ViewInject(R.id.v_touzijine)
	private EditText v_touzijine;
	private HomeListBean1 bean;
	private String id = "";
	private List<VRewardBean.RewardListBeans> datas = new ArrayList<>();
	private CommonAdapter<VRewardBean.RewardListBeans> adapter = null;
	private double money;//投资金额
  	private double hongbao=0.00;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// xUtils sets the @ContentView layout and fills the @ViewInject fields here, which setView
		// needs before it uses list and v_touzijine.
		x.view().inject(this);
		app.addActivity(this);
		setView();
		setListener();
		initData();
	}

	protected void setView() {
		bean = (HomeListBean1) getIntent().getSerializableExtra("data");
		money = getIntent().getDoubleExtra("money",0.00);
		v_touzijine.setText(String.valueOf(BigDecimal.valueOf(money)));
		// The hongbao extra must be present, since addAll with a null list throws
		// NullPointerException.
		datas.addAll((List<VRewardBean.RewardListBeans>) getIntent().getSerializableExtra("hongbao"));
		back = views.getLinearLayou(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText(R.string.shiyongjiangli);
		adapter = data.getRewardListDatas(this,datas,this);
		list.setAdapter(adapter);
		// Not focusable in touch mode, so its text only comes from setView and select, which keeps
		// it numeric for Double.valueOf in onNetworkSuccess.
		v_touzijine.setFocusableInTouchMode(false);
	}

	protected void setListener() {
	}

	protected void initData() {
	}

	/**
	 * 立即投资
     */
	public void immediate(View v){
		// The balance check runs only when no reward is chosen; with a reward selected the method
		// goes straight to setServiceUrl(3).
		if (hongbao==0.0&&money > Double.valueOf(app.getAccountBean().getUserBalance())){
			toast.toast("您的剩余金额不足");
		} else {
			app.setServiceUrl(3);
			LogUtil.e("id=" + id);
		}
	}
	/**
	 * 选择红包
     */
	@Override
	public void select(PopupWindow p, int i,String str) {
		id = "";
		hongbao = 0.0;
		// A str of "0" picks reward i. For example, money 1000.0 with a 50.0 reward sets hongbao
		// to 50.0 and shows 950.0. Any other str clears the choice and shows the full amount.
		if ("0".equals(str)){
			hongbao = datas.get(i).getAmount().doubleValue();
			id = String.valueOf(datas.get(i).getId());
			v_touzijine.setText(String.valueOf(BigDecimal.valueOf(money).subtract(datas.get(i).getAmount())));
		} else {
			hongbao = 0.0;
			v_touzijine.setText(String.valueOf(money));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		int code = data.getIntExtra("code", 0);
		Config.print("code11111++", code + "--" + data.getStringExtra("message"));
		// Code 88 counts as success. The project's amount grows by the full `money`, not the
		// amount after the reward, then PublicClass is notified and the screen closes.
		if (code == 88) {
			data.getStringExtra("message");
			toast.toast("投标成功");
			bean.setHasAmount(bean.getHasAmount().add(BigDecimal.valueOf(Double.valueOf(money))));
			PublicClass.getInstance().update(money);
			this.finish();
		} else {
			Config.print("code++", code + "--" + data.getStringExtra("message"));
			toast.toast(data.getStringExtra("message"));
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ImmediateActivity"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ImmediateActivity"); //统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onNetworkStart(int requestCode) {
	}

	@Override
	public void onNetworkSuccess(int requestCode, String data) {

		Config.print("verification++++" + success, data);
		if (requestCode == 920) {
			VerBean tip = gson.fromJson(data,VerBean.class);
			if (1 == tip.getStatus()){
				// Reads the displayed amount, already reduced by any selected reward, and sends it
				// with the chosen reward id.
				double mon = Double.valueOf(v_touzijine.getText().toString().trim());
				intent(ControllerActivity.class);
				this.intent.putExtra("type", 4);
				this.intent.putExtra("data", api.getMoneyMoreTranster(mon,tip,bean,id));
				startActivityForResult(this.intent, 0);
			}
		}
	}

	@Override
	public void onNetworkFail(int requestCode, String reason) {
		Config.print("verification++++" + fail, reason);
	}
}
