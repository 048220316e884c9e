/*
 * Runs the bank card identity check for the User passed in the launching Intent. It fills the form
 * from that user, loads a bank list in the background, and lets the user request an SMS code and
 * submit card details. Requests go out on BaseThread instances, and replies come back through
 * onFresh(Object...), which dispatches on a request type: 1 for bank lists, 4 for SMS codes and 5
 * for the verification itself. The int flags sendingFlag and index stop repeat SMS requests and
 * repeat submits while one is pending. A verification reply decides whether the screen closes with
 * success, stays open, or closes through back with a failure code.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.adapter.BankAdapter;
import com.zentetec.more.adapter.CityAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.BaseThread;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.Bank;
import com.zentetec.more.bean.City;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.TimeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：本类为实名认证
 */
public class NameAuthorizationActivity extends BaseActivity
		implements
			View.OnClickListener,
			TimeButton.OnTimeListener {

	/**
	 * SMS guard: 1 lets the send-code view fire a request and 0 blocks it. It returns to 1 on a
	 * failed field check, on a reply whose status is not 321, or when onStopTime ends the
	 * countdown.
	 */
	private int sendingFlag = 1;
	/**
	 * Submit guard: 1 allows a submit, 0 blocks repeats until a validation failure, a type 5
	 * reply or a submit that sends no request sets it back to 1.
	 */
	private int index = 1;
	/**
	 * Quick-binding banks from the bank list reply with bundle type 1. The bank spinner position
	 * indexes into this list for both the SMS request and the submit, and while it is null both
	 * stop with a wait toast.
	 */
	private List bankList;
	/**
	 * Banks from the list reply with bundle type 2, cached so chooseBindType refetches only while
	 * this is null or empty.
	 */
	private List remitBankList;
	/** 用户借款信息 **/
	private User user;
	private LinearLayout waitLayout;
	private LinearLayout branchBankLayout;
	private ImageView waitImage;
	private TextView waitText;
	private TextView platformNameText;
	private TextView explainText;
	private TextView remitExplainText;
	private TextView realNameText;
	private TextView idCardText;
	private TextView companyNameText;
	private TextView mddAccountText;
	private TextView platformAccountText;
	private AnimationDrawable waitAnimation;
	private View[] titleViews;
	private EditText cardNoEdit;
	private EditText mobileEdit;
	private EditText codeEdit;
	private EditText branchNameEdit;
	private EditText amountEdit;
	private BankAdapter bankAdapter;
	private TimeButton sendCodeButton;
	private Spinner bankSpinner;
	private Spinner provinceSpinner;
	private Spinner bankTypeSpinner;
	private Spinner citySpinner;
	private CityAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	/** Provinces of the province spinner; NameAuthorizationProvinceListener picks from it. */
	List<City> provinceList;
	City selectedCity;
	/** The city picked in the city spinner; selectedCity holds its province. */
	City selectedDistrict;
	private Button submitButton;
	private Button bindRemitButton;

	/**
	 * 1 for quick binding by default, and 2 once the remit button is chosen. At 2, submitDate
	 * skips the mobile and SMS code checks.
	 */
	private int bindType = 1;

	@Override
	public void backKeyDown() {
		// Same exit as the title back view (id 1): reports code 99 with a message that the user
		// stopped midway.
		back(700, 99, "实名认证接口访问失败，用户中途停止操作" , null);
	}

	/**
	 * Only the remit button changes anything here. It sets the bind type to 2, swaps the two
	 * button backgrounds, shows the remit explanation and hides the mobile and SMS rows.
	 */
	protected void chooseBindType(Button btn) {
		if (btn.equals(bindRemitButton)) {
			bindType = 2;
			btn.setBackgroundResource(R.drawable.bind_remit_on);
			findViewById(R.id.bind_quick_btn).setBackgroundResource(R.drawable.bind_quick);
			remitExplainText.setVisibility(View.VISIBLE);
			findViewById(R.id.mobile).setVisibility(View.GONE);
			findViewById(R.id.message).setVisibility(View.GONE);
			// A cached remit list is shown at once. Otherwise the wait overlay runs until
			// setBankList receives the reply, and the bundle type 2 makes it store that reply in
			// remitBankList.
			if (remitBankList != null && remitBankList.size() > 0) {
				bankAdapter.setList(remitBankList);
				bankAdapter.notifyDataSetChanged();
			} else {
				waitAnimation.start();
				waitText.setText("正在获取银行列表,请稍等!");
				waitLayout.setVisibility(View.VISIBLE);
				Map<String, String> map = new HashMap<String, String>();
				// Same request as the first list load in initView, except that act is 2.
				map.put("phone", "1");
				map.put("cardtype", "0");
				map.put("act", "2");
				BaseThread thread = new BaseThread(
						Conts.getServiceUrl() + Conts.getFastBankAction(),
						map, 1);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				thread.setBundle(bundle);
				thread.start();
			}
		}
	}

	/**
	 * types:卡类型，借记卡为0，信用卡则为1;
	 */
	protected List getBankTypeList() {
		List list = new ArrayList();
		// A card type of 0 offers debit only, and any other value offers debit and credit.
		// submitDate rebuilds this list to read the selected label, so both calls must agree on
		// order.
		if (user.getCardType() == 0) {
			list.add("借记卡");
		} else {
			list.add("借记卡");
			list.add("信用卡");
		}
		return list;
	}

	protected void initView() {
		user = (User) getIntent().getSerializableExtra("user");
		if (user == null) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("message", "系统异常,请重试");
			return;
		}
		waitLayout = (LinearLayout) findViewById(R.id.wait_layout);
		waitImage = (ImageView) findViewById(R.id.wait_image);
		waitText = (TextView) findViewById(R.id.wait_text);
		companyNameText = (TextView) findViewById(R.id.company_name);
		platformNameText = (TextView) findViewById(R.id.platform_name);
		platformAccountText = (TextView) findViewById(R.id.platform_account);
		mddAccountText = (TextView) findViewById(R.id.mdd_account);
		explainText = (TextView) findViewById(R.id.explain_text);
		bankSpinner = (Spinner) findViewById(R.id.bank_spinner);
		bankTypeSpinner = (Spinner) findViewById(R.id.bank_type_spinner);
		findViewById(R.id.city_layout);
		branchBankLayout = (LinearLayout) findViewById(R.id.branchbankname);
		bindRemitButton = (Button) findViewById(R.id.bind_remit_btn);

		// Each form row is an included layout that reuses the child ids name and name_text, so
		// children are looked up inside the row view rather than the activity.
		amountEdit = (EditText) findViewById(R.id.amount).findViewById(R.id.name_text);
		((TextView) findViewById(R.id.amount).findViewById(R.id.name)).setText("汇款金额:");
		((TextView) findViewById(R.id.bank_type)).setText("卡  类  型:");
		((TextView) findViewById(R.id.bank)).setText("开  户  行:");
		remitExplainText = (TextView) findViewById(R.id.remit_explain);

		provinceSpinner = (Spinner) findViewById(R.id.province_spinner);
		citySpinner = (Spinner) findViewById(R.id.city_spinner);
		findViewById(R.id.bank_text);

		provinceAdapter = new CityAdapter(this, null);
		provinceSpinner.setAdapter(provinceAdapter);
		cityAdapter = new CityAdapter(this, null);
		citySpinner.setAdapter(cityAdapter);
		waitImage.setBackgroundResource(R.drawable.anim_wait);
		waitAnimation = (AnimationDrawable) waitImage.getBackground();
		// The animation starts here to cover the bank list request sent just below.
		waitAnimation.start();
		titleViews = initTitle(findViewById(R.id.three_title), "云汇宝认证", null);
		// The adapter starts with bankList still null; setBankList fills it when the reply
		// arrives.
		if (bankAdapter == null) {
			bankAdapter = new BankAdapter(bankList, this);
			bankSpinner.setAdapter(bankAdapter);
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", "1");
		map.put("cardtype", "0");
		// act 1 asks for the quick-binding list, and bundle type 1 tells setBankList to store the
		// reply in bankList.
		map.put("act", "1");

		BaseThread thread = new BaseThread(Conts.getServiceUrl()
				+ Conts.getFastBankAction(), map, 1);
		Bundle bundle = new Bundle();
		bundle.putInt("type", 1);
		thread.setBundle(bundle);
		thread.start();
		realNameText = (TextView) findViewById(R.id.username).findViewById(R.id.name_text);
		idCardText = (TextView) findViewById(R.id.idcard).findViewById(R.id.name_text);
		((TextView) findViewById(R.id.username).findViewById(R.id.name)).setText("开  户  名:");
		((TextView) findViewById(R.id.idcard).findViewById(R.id.name)).setText("证  件  号:");
		cardNoEdit = (EditText) findViewById(R.id.cardno).findViewById(R.id.name_text);
		mobileEdit = (EditText) findViewById(R.id.mobile).findViewById(R.id.name_text);
		codeEdit = (EditText) findViewById(R.id.message).findViewById(R.id.code_text);
		branchNameEdit = (EditText) branchBankLayout.findViewById(R.id.name_text);

		sendCodeButton = (TimeButton) findViewById(R.id.message).findViewById(R.id.send_code);
		submitButton = (Button) findViewById(R.id.recharge_submit);
		cardNoEdit.setHint("请输入银行银行卡号");
		mobileEdit.setHint("请输入手机号码");
		codeEdit.setHint("请输入短信验证码");
		branchNameEdit.setHint("请输入支行名称");
		amountEdit.setHint("请输入汇款金额");
		((TextView) findViewById(R.id.cardno).findViewById(R.id.name)).setText("银行账号:");
		((TextView) findViewById(R.id.mobile).findViewById(R.id.name)).setText("预留号码:");
		((TextView) branchBankLayout.findViewById(R.id.name)).setText("支行名称:");

		companyNameText.setText(user.getCompanyName());
		platformNameText.setText(user.getPlatformName());
		platformAccountText.setText(user.getPlatformAccount());
		mddAccountText.setText(user.getMddAccount());
		explainText.setText("你正在进行云汇宝身份认证，请输入" + user.getRealname() + "的银行卡信息");

		// Loan type 1 hides the quick/remit chooser, so bindType stays 1 for it. Only loan type 1
		// also makes submitDate send the verification request.
		if(user.getLoanType() == 1) {
			findViewById(R.id.choose_btn_layout).setVisibility(View.GONE);
		}
		realNameText.setText(user.getRealname());
		idCardText.setText(user.getIdcard());
		ArrayAdapter bankTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, getBankTypeList());
		bankTypeSpinner.setAdapter(bankTypeAdapter);

		// Fixed ids replace the layout ids so that onClick can switch on 1, 2, 3, 4 and 6. Both
		// title view 2 and the submit button lead to submitDate.
		titleViews[0].setId(1);
		titleViews[2].setId(2);
		sendCodeButton.setId(3);
		submitButton.setId(4);
		bindRemitButton.setId(6);

		titleViews[0].setOnClickListener(this);
		titleViews[2].setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		bindRemitButton.setOnClickListener(this);
		sendCodeButton.setOnTimeListener(this);
		provinceSpinner
				.setOnItemSelectedListener(new NameAuthorizationProvinceListener(
						this));
		citySpinner
				.setOnItemSelectedListener(new NameAuthorizationCityListener(
						this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case 1 :
				back(700, 99, "实名认证接口访问失败，用户中途停止操作" , null);
				break;
			case 6 :
				chooseBindType((Button) view);
				break;
			case 2 :
				submitDate();
				break;
			case 4 :
				submitDate();
				break;
			case 3 :// 获取短信验证码
				// The flag drops to 0 before the checks, so a second tap is ignored. Each failed
				// check restores it before leaving.
				if (sendingFlag != 0) {
					sendingFlag = 0;
					Map<String, String> map = new HashMap<String, String>();
					String cardNo = cardNoEdit.getText().toString();
					if (!StringUtil.isCardNo(cardNo)) {
						sendingFlag = 1;
						Toast.makeText(this, "请输入正确的银行卡号", 2000).show();
						break;
					}
					String mobile = mobileEdit.getText().toString();
					if (!StringUtil.isMobile(mobile)) {
						sendingFlag = 1;
						Toast.makeText(this, "请输入正确的手机号码", 2000).show();
						break;
					}
					if (bankList == null) {
						sendingFlag = 1;
						Toast.makeText(this, "正在获取银行列表,请稍等!", 2000).show();
						break;
					}
					sendCodeButton.setText("正在发送...");
					// The bank code is read from bankList at the spinner position.
					map.put("bank", ((Bank) bankList.get(bankSpinner.getSelectedItemPosition())).getCode());
					map.put("cardNumber", cardNo);
					map.put("realName", user.getRealname());
					map.put("paperKind", "I");
					// An empty user amount is sent as 0.01.
					if(StringUtil.isEmpty(user.getAmount())){
						map.put("amount", "0.01");
					}else{
						map.put("amount", user.getAmount());
					}
					map.put("paperNO", user.getIdcard());
					map.put("phoneNO", mobile);
					BaseThread thread = new BaseThread(
							Conts.getServiceUrl()
									+ Conts.getSendMessageAction(), map,
							4);
					thread.start();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threeinone);
		resultCode = 100;
		user = (User) getIntent().getSerializableExtra("user");
		initView();
	}

	@Override
	public void onFresh(int code, int type, String result, Bundle bundle,
			Object... objects) {

	}

	public void onFresh(Object... objects) {
		// Only replies whose first element is 321 are handled. objects[1] is the request type,
		// objects[2] the reply text and, for bank lists, objects[3] a Bundle carrying the list
		// type.
		if (321 == (Integer
				.parseInt(objects[0].toString()))) {
			int type = Integer.parseInt(objects[1].toString());
			if (type == 1) {
				// 获取银行列表
				setBankList(((Bundle) objects[3]).getInt("type"), objects[2]
						.toString());
			}
			if (type == 4) {
				// 获取短信验证码
				Map<String, Object> map = JsonUtil.parseSendMessage(objects[2]
						.toString());
				String message = "已发送，发件人:京东/网银在线";
				if (!StringUtil.isEmpty(map.get("message").toString()))
					message = map.get("message").toString();
				// Status 321 starts a 60 second countdown that keeps sendingFlag at 0, while any
				// other status frees the button at once. A non-empty server message replaces the
				// default toast text.
				if (Integer.parseInt(map.get("status").toString()) == 321) {
					sendCodeButton.startTime(60);
				} else {
					sendingFlag = 1;
					sendCodeButton.setText("发送验证码");
				}
				Toast.makeText(this, message, 2000).show();
			} else if (type == 5) {
				waitAnimation.stop();
				waitLayout.setVisibility(View.GONE);
				// Any verification reply frees the submit guard, so the user can retry if the
				// screen stays open.
				index = 1;
				// 实名认证
				Map<String, Object> map = JsonUtil.paraseNameAuth(objects[2]
						.toString());
				int statusId = Integer.parseInt(map.get("status")
						.toString());// 状态码
				map.get("message");// 返回信息
				// Status 88 closes with result 100 and code 88. The listed codes keep the screen
				// open, and any other status closes with failure code 102.
				if (88 == statusId) {
					Intent intent = new Intent();
					intent.putExtra("code", 88);
					intent.putExtra("message", "认证成功");
					back(100, intent);
				} else if (22 == statusId || 26 == statusId || 29 == statusId || 31 == statusId || 32 == statusId || 33 == statusId || 34 == statusId){
					// 这些状态码不做处理，停留在当前页面
				} else {
					// 资料失败

					back(700, 102 , "认证失败，系统异常", null);

				}
			}
		}
	}

	@Override
	public int onStartTime(View view) {
		return 0;
	}

	@Override
	public int onStopTime(View view) {
		// The end of the countdown restores the label and lets a new SMS request through.
		sendCodeButton.setText("发送验证码");
		sendingFlag = 1;
		return 0;
	}

	@Override
	public int onTime(int time, View view) {
		return 0;
	}

	/**
	 * Keeps the city that NameAuthorizationCityListener reports.
	 */
	void updateDistrict(City district) {
		selectedDistrict = district;
	}

	protected void setBankList(int type, String json) {
		waitAnimation.stop();
		waitLayout.setVisibility(View.GONE);
		// The parsed list replaces the stored list for its type even when it is null. The adapter
		// is updated only for a non-null list, so a null result leaves the old rows shown.
		List<Bank> list = JsonUtil.parseBank(json);
		if (type == 1) {
			bankList = list;
		} else if (type == 2) {
			remitBankList = list;
		}
		if (list != null) {
			bankAdapter.setList(list);
			bankAdapter.notifyDataSetChanged();
		}
	}

	protected void submitDate() {
		if (index == 0)
			return;
		index = 0;
		Map<String, String> map = new HashMap<String, String>();
		String cardNo = cardNoEdit.getText().toString();
		if (!StringUtil.isCardNo(cardNo)) {
			index = 1;
			Toast.makeText(this, "请输入正确的银行卡号", 2000).show();
			return;
		}
		String mobile = mobileEdit.getText().toString();
		String code = codeEdit.getText().toString();
		map.put("phone", "1");
		map.put("tempid", user.getMid());
		// For loan type 1, the card kind is sent as 0 for the debit label and 1 otherwise, read
		// from the same list getBankTypeList builds.
		if(user.getLoanType() == 1) {
			if("借记卡".equals(getBankTypeList().get(bankTypeSpinner.getSelectedItemPosition())))
				map.put("TxtCardType", "0");
			else
				map.put("TxtCardType", "1");
		}
		if (bankList == null) {
			index = 1;
			Toast.makeText(this, "正在获取银行列表,请稍等!", 2000).show();
			return;
		}
		// The bank id is sent here, whereas the SMS request sends the bank code.
		map.put("TxtBankCode", String.valueOf(((Bank) bankList.get(bankSpinner.getSelectedItemPosition())).getId()));
		map.put("TxtCardNo", cardNo);
		// Remit binding (bindType 2) skips the mobile and code checks, but both fields are still
		// sent, possibly empty.
		if (bindType != 2) {
			if (!StringUtil.isMobile(mobile)) {
				index = 1;
				Toast.makeText(this, "请输入正确的手机号码", 2000).show();
				return;
			}
			if (StringUtil.isEmpty(code)) {
				index = 1;
				Toast.makeText(this, "请输入短信验证码", 2000).show();
				return;
			}
		}
		map.put("Mobile", mobile);
		map.put("paycode", code);
		waitText.setText("正在认证，请稍等");
		waitLayout.setVisibility(View.VISIBLE);
		waitAnimation.start();
		// Only loan type 1 sends the type 5 request. For any other type, the overlay just shown is
		// hidden and the guard is reset without a request.
		if(user.getLoanType() == 1) {
			BaseThread thread = new BaseThread(Conts.getServiceUrl()
				+ Conts.getNameAuthAction(), map,
		   5);
			thread.start();
		} else {
			waitAnimation.stop();
			waitLayout.setVisibility(View.GONE);
			index = 1;
		}
	}
}
