/*
 * Shows one repayment installment of a loan and submits it. getInfo chains two GETs: the first
 * returns a list whose first item gives the repay phase and time, and the second uses the id,
 * phase and time to fetch the installment details. Only after those details fill the text views is
 * the click listener attached to the finish button. The click POSTs four fields of Loanbean's
 * first item, reads "body" from the JSON reply, opens WebJSActivity with it and then finishes.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.LoanInfoData;
import com.telsabex.entity.LoanUpDataBean;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoanInfoActivity extends BaseActivity {
	
	TextView loan_info_jie;
	TextView loan_info_xuhao;
	TextView loan_info_qishu;
	TextView loan_info_num;
	Button loan_info_finish;	
	/**
	 * Set by the second GET. The click handler reads its first item, which is why the listener is
	 * attached only once that list is non-empty.
	 */
	LoanInfoData Loanbean=null;
	LoanOncl loanOncl=null;
	/**
	 * proNum holds the LoanId extra and is the id sent to the server; proName holds LoanNum and is
	 * only displayed.
	 */
	String proNum;String proName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loan_info);
		View loan_info_title = findViewById(R.id.loan_info_title);
		TitleSet(loan_info_title, "还款");
		loan_info_jie = (TextView) findViewById(R.id.loan_info_jie);
		loan_info_xuhao = (TextView) findViewById(R.id.loan_info_xuhao);
		loan_info_qishu = (TextView) findViewById(R.id.loan_info_qishu);
		loan_info_num = (TextView) findViewById(R.id.loan_info_num);
		loan_info_finish = (Button) findViewById(R.id.loan_info_finish);
		proNum=getIntent().getStringExtra("LoanId");
		proName=getIntent().getStringExtra("LoanNum");
		loan_info_num.setText("借款标号"+proName);
		// Created here but attached only in getInfo's inner success callback, so the button does
		// nothing until the details load.
		loanOncl = new LoanOncl();
		getInfo(proNum);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageEnd("LoanInfoActivity");
		MobclickAgent.onPause(this);
	}
	void getInfo(final String id){
		final HttpUtils httpUtils = HttpUtils.getHttpUtils();
		Map<String, Object> map = new HashMap<>();
		// The first query carries only the id; phase and time come from its reply.
		String url = api.getActionUri(action.getlist)+ Config.getUri(id);
		map.put("ActionUrl", url + "");
		map.put("httpRequest", Config.getStr(0) + "");
		map.put("httpAction", Config.getStr(918) + "");
		httpUtils.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
			@Override
			public void onStart() {}

			@Override
			public void NetworkSuccess(String data) {
				LoanUpDataBean bean=gson.fromJson(data,LoanUpDataBean.class);
				// A null or empty reply ends the chain: no second request, no listener and no
				// message.
				if (bean!=null && bean.getList()!=null && !bean.getList().isEmpty()){
					Map<String, Object> map = new HashMap<>();
					// Only the first list item's repay phase and time are used to build the
					// details URL.
					String url = api.getActionUri(action.loaninfo)+
						Config.getUri(id,bean.getList().get(0).getRepayphase(),bean.getList().get(0).getTime());
					map.put("ActionUrl", url + "");
					map.put("httpRequest", Config.getStr(0) + "");
					map.put("httpAction", Config.getStr(918) + "");

					httpUtils.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
						@Override
						public void onStart() {
						}

						@Override
						public void NetworkSuccess(String data) {
							Loanbean=gson.fromJson(data, LoanInfoData.class);
							if (Loanbean!=null && Loanbean.getList()!=null && !Loanbean.getList().isEmpty()) {
								loan_info_jie.setText("还款金额：¥" + Loanbean.getList().get(0).getRequireRepayMoney());
								loan_info_xuhao.setText("投资人序号：" + Loanbean.getList().get(0).getLoanSmallNum() + "-" + Loanbean.getList().get(0).getCount());
								loan_info_qishu.setText("当前期数：" + Loanbean.getList().get(0).getRepayPhase());

								// Attaching here ensures Loanbean holds a non-empty list whenever
								// the click handler runs.
								loan_info_finish.setOnClickListener(loanOncl);
							}
						}

						@Override
						public void NetworkFail(String data) {
							// Failures of either request show the failure text in a toast.
							toast.toast(data);
						}
					});

				}

			}

			@Override
			public void NetworkFail(String data) {
				toast.toast(data);
			}
		});
	}
	class LoanOncl implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.loan_info_finish:
					LogUtil.e("点击");
					API api = API.getInstance();
					MangerAction action = MangerAction.getManger();
					HttpUtils httpUtils = HttpUtils.getHttpUtils();
					Map<String, Object> map = new HashMap<String, Object>();
					String url = api.getActionUri(action.loanDoHp);
					map.put("ActionUrl", url );
					map.put("httpRequest", Config.getStr(1));
					map.put("httpAction", Config.getStr(932));
					// These four values all come from the first item of Loanbean.
					map.put("loanID",Loanbean.getList().get(0).getLoanId());
					map.put("loanSmallNum", Loanbean.getList().get(0).getLoanSmallNum());
					map.put("repayPhase", Loanbean.getList().get(0).getRepayPhase());
					map.put("repaymentTime", Loanbean.getList().get(0).getRepaymentTime());

					httpUtils.post(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
						@Override
						public void onStart() {}

						@Override
						public void NetworkSuccess(String data) {
							LogUtil.e("====="+data);
							JSONObject job = null;
							// If the reply is not JSON or has no "body" key, the JSONException is
							// caught and printed, and the screen stays open without starting
							// WebJSActivity.
							try {
								job = new JSONObject(data);
								String datass = job.getString("body");
								LogUtil.e("====="+datass);
								Intent intent = new Intent(MyApp.getInstance(), WebJSActivity.class);
								intent.putExtra("fromType", 10);
								intent.putExtra("form", datass);
								// Request code 200 is the value onActivityResult checks.
								startActivityForResult(intent, 200);
								finish();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void NetworkFail(String data) {
							LogUtil.e("="+data);
						}
					});

					break;
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The activity closes only for request 200 with result code 1; any other result keeps it
		// open.
		if (requestCode == 200&&resultCode ==1){
			finish();
		}
	}
}
