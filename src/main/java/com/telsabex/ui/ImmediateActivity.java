/*
 * Investment screen for one loan, passed in as the HomeListBean1 extra "data". It shows the amount
 * still open, the minimum bid and the account balance, and it checks the entered amount when the
 * invest row is tapped. The parsed amount is kept in money and reused by the network callbacks and
 * by onActivityResult. A flag 8960 response either opens VerificationActivity or reports on the
 * balance. Flag 920 opens ControllerActivity for a result, and a success code in that result adds
 * money to the loan's filled amount and closes the screen.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentetec.more.activity.ControllerActivity;
import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.custom.CustomDialog;
import com.telsabex.entity.HomeListBean1;
import com.telsabex.entity.TipBean;
import com.telsabex.entity.VRewardBean;
import com.telsabex.entity.VerBean;
import com.telsabex.ui.view.PublicClass;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

/**
 * @Title:立即投资页面
 */
public class ImmediateActivity extends BaseNetActivity implements
		View.OnClickListener {

	private TextView immediate_manbiao, immediate_keyong, immediate_qitou;
	private EditText immediate_touzijine;
	private LinearLayout immediate;
	private HomeListBean1 bean;
	private CustomDialog dialog;
	private EditText d_edit;
	/**
	 * Last parsed investment amount. It is set only on a click that gets past the empty and number
	 * checks, and is read later by onNetworkSuccess and onActivityResult.
	 */
	private double money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		app.addActivity(this);
		initData();

	}

	protected void setView() {
		setContentView(R.layout.activity_immediate);
		immediate_manbiao = (TextView) findViewById(R.id.immediate_manbiao);
		immediate_keyong = (TextView) findViewById(R.id.immediate_keyong);
		immediate_qitou = (TextView) findViewById(R.id.immediate_qitou);
		immediate_touzijine = (EditText) findViewById(R.id.immediate_touzijine);
		immediate = (LinearLayout) findViewById(R.id.immediate);
		immediate.setOnClickListener(this);
		// bean is read here, before onCreate calls initData, which dereferences it.
		bean = (HomeListBean1) getIntent().getSerializableExtra("data");
		back = views.getLinearLayou(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText(R.string.lijitouzi);
	}

	protected void initData() {
		// Open amount is loanAmount minus hasAmount as doubles, e.g. 10000 and 9800 give ¥200.0.
		immediate_manbiao.setText("¥" + (bean.getLoanAmount().doubleValue()
				- bean.getHasAmount().doubleValue()));
		immediate_qitou.setText("¥" + bean.getBorrowMin());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.immediate:
			// Checks run in order: logged in, then phone and real name present, then the
			// third-party account flag, then the amount.
			if (!app.getIsLogin()) {
				intent(LoginActivity.class);
				intent.putExtra("code", 900);
				startActivity(intent);
			} else
			if (!TextUtils.isEmpty(app.getUserBean().getUserPhone())
					&& !TextUtils.isEmpty(app.getUserBean().getRealName())) {
				if (!app.getUserBean().isThirdEntrusFlag()) {
					toast.toast("请先设置托管账户!");
				} else {
					String moneys = immediate_touzijine.getText().toString()
							.trim();
					if (TextUtils.isEmpty(moneys)) {
						toast.toast("请输入投资金额");
					} else {
						try {
							money = Double.valueOf(moneys);
						} catch (NumberFormatException e) {
							toast.toast("请输入投资金额");
							// break leaves the switch, so nothing after the parse runs for text
							// that is not a number.
							break;
						}
						// The minimum applies only while it is below the open amount. With 200
						// open and a 500 minimum, any amount up to 200 passes; with 2000 open, 300
						// is rejected.
						if (money > bean.getLoanAmount().doubleValue()
								- bean.getHasAmount().doubleValue()) {
							toast.toast("请选择合理的金额");
						} else if (bean.getBorrowMin().doubleValue() < bean
								.getLoanAmount().doubleValue()
								- bean.getHasAmount().doubleValue()
								&& money < bean.getBorrowMin().doubleValue()) {
							toast.toast("投标金额必须大于等于" + bean.getBorrowMin());
						} else if (String.valueOf(
								app.getUserBean().getMemberId()).equals(
								bean.getUserId())) {
							toast.toast("不能投自己的标");
						} else {
							app.setServiceUrl(3);
							if (bean.getIsLock() == 0) {
							} else if (1 == bean.getIsLock()) {
								// For a loan with isLock 1 a password dialog is shown. Cancel
								// dismisses it, and ok shows a toast when the field is empty.
								dialog = new CustomDialog(this, R.layout.mark);
								d_edit = (EditText) dialog
										.findViewById(R.id.d_edit);
								dialog.findViewById(R.id.d_cancel)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(
															View arg0) {
														dialog.dismiss();
													}
												});
								dialog.findViewById(R.id.d_ok)
										.setOnClickListener(
												new View.OnClickListener() {
													@Override
													public void onClick(
															View arg0) {
														if (TextUtils
																.isEmpty(d_edit
																		.getText()
																		.toString()
																		.trim())) {
															toast.toast("密码不可为空"); 
														}
													}
												});
								dialog.setCanceledOnTouchOutside(false);
								dialog.show();
							}
						}
					}
				}
			} else {
				toast.toast("请先完成认证");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		int code = data.getIntExtra("code", 0);
		Config.print("kdkekdkkd", code + "----"+data.getStringExtra("message"));
		LogUtil.e("--m0--"+data.getStringExtra("message"));
		LogUtil.e("--m1--"+data.getStringExtra("message1"));
		LogUtil.e("--m2--"+data.getStringExtra("message2"));
		LogUtil.e("--c0--"+data.getIntExtra("code", 0));
		LogUtil.e("--c1--"+data.getIntExtra("code1", 0));
		LogUtil.e("--c2--"+data.getIntExtra("code2", 0));
		LogUtil.e("----"+requestCode);
		LogUtil.e("----"+resultCode);

		// A missing code extra reads as 0, so it is handled like 88, as a successful bid.
		if(code == 88 || code == 0){
				data.getStringExtra("message");
				toast.toast("投标成功");

					// money is added as a BigDecimal, so the open amount shown next comes from
					// BigDecimal subtract rather than double arithmetic.
					bean.setHasAmount(bean.getHasAmount().add(
							BigDecimal.valueOf(Double.valueOf(money))));
					immediate_manbiao.setText("¥" + bean.getLoanAmount().subtract(
							bean.getHasAmount()));
					PublicClass.getInstance().update(money);
					finish();

			}else{
				toast.toast(data.getStringExtra("message"));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ImmediateActivity");
		MobclickAgent.onResume(this);
		// Balance is refreshed on every resume; an empty value shows as ¥0.
		String balance = TextUtils.isEmpty(app.getAccountBean()
				.getUserBalance()) ? "0" : app.getAccountBean().getUserBalance();
		immediate_keyong.setText("¥" + balance);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ImmediateActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onNetworkStart(int flag) {

	}

	@Override
	public void onNetworkSuccess(int flag, String data) {
		Config.print("toubiao++++" + success, data);
		switch (flag) {
			case 915:
				TipBean tip = gson.fromJson(data, TipBean.class);
				// Status 1 only dismisses the password dialog when one exists; any other status
				// shows the server message.
				if(tip != null) {
					if (1 == tip.getStatus()) {
						if(dialog!=null) dialog.dismiss();
						if (tip.getStatus() == 1) {
						} else if (tip.getStatus() == 2) {
							toast.toast(tip.getMessage());
						} else {
							toast.toast(tip.getMessage());
						}
					} else {
						toast.toast(tip.getMessage());
					}
				}

				break;
			case 8960:
				VRewardBean beans = gson.fromJson(data, VRewardBean.class);
				if (beans != null) {
					if (beans.getStatus() == 0) {
						 toast();
					} else {
						// Non-empty content passes money, the loan and the content list to
						// VerificationActivity and closes this screen.
						if (beans.getContent().size() != 0) {

							intent(VerificationActivity.class);
							intent.putExtra("money", money);
							intent.putExtra("data", bean);
							intent.putExtra("hongbao", beans.getContent());
							startActivity(intent);
							finish();
						} else {
							// With no content, the balance must be non-empty, not the text "null",
							// and at least money. For example, a balance of 150 with money 200
							// gives the insufficient-balance toast.
							if (!TextUtils.isEmpty(app.getAccountBean().getUserBalance())
									&& !app.getAccountBean().getUserBalance()
											.equals("null")
									&& !(money > Double.valueOf(app
											.getAccountBean().getUserBalance()))) {

								if (!TextUtils.isEmpty(beans.getStr())) {
									toast.toast("" + beans.getStr());
								}
							} else {
								toast.toast("您的剩余金额不足");
							}
						}

					}
				}
				break;
			case 920:
				VerBean tips = gson.fromJson(data, VerBean.class);
				if (1 == tips.getStatus()) {
					intent(ControllerActivity.class);
					intent.putExtra("type", 4);
					intent.putExtra(
							"data",
							api.getMoneyMoreTranster(money, tips, bean
									, ""));
					// Request code 0; the result comes back to onActivityResult, which reads its
					// code extra.
					startActivityForResult(intent, 0);

				} else {
					toast.toast(tips.getMessage());
				}
				break;
		}

	}

	@Override
	public void onNetworkFail(int flag, String data) {
		Config.print("toubiao++++" + fail, data);
	}
}
