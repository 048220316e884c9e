/*
 * Collects bank-card details for the user passed in the launching intent, then binds the card,
 * runs real-name verification, or confirms a remittance amount, and reports the outcome through
 * back(600, status, message, null). onCreate reads the "user" and "terndata" extras and creates
 * paramMap, then initView lays out the screen according to user.getFlag() and may request a bank
 * list. Every server call goes through ConnectionUtil.connPost with a type number from 1 to 5, and
 * its reply comes back to onFresh, which routes it by that number. Cached bank lists, bindMode,
 * and the sendingCode/submitting flags are shared by the click handlers, the reply handler and
 * submitDate.
 */
package com.zentetec.more.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.adapter.BankAdapter;
import com.zentetec.more.adapter.CityAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.Bank;
import com.zentetec.more.bean.City;
import com.zentetec.more.bean.TernData;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddDialog.OnEnterListener;
import com.zentetec.more.view.MddPopupWindow;
import com.zentetec.more.view.TimeButton;
import com.zentetec.more.view.TimeButton.OnTimeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ThreeinoneActivity extends BaseActivity implements
		OnClickListener, OnEnterListener, OnTimeListener {
	/**
	 * Read from the intent in onCreate. When it is null, initView returns at once with status 103
	 * and binds no views.
	 */
	private User user;// 用户信息
	private ImageView waitImage;
	private AnimationDrawable waitAnimation;
	private LinearLayout waitLayout;
	private TextView waitText;

	private TextView companyNameText;// 公司名称
	private TextView platformNameText;// 平台名称
	private TextView mddAccountText;// 支付账户
	private TextView explainText;// 页面说明
	private Spinner bankSpinner;// 开户行
	private Spinner bankTypeSpinner;// 卡类型
	private LinearLayout branchBankLayout;// 支行

	private Spinner provinceSpinner;// 开户省
	private Spinner citySpinner;// 开户城市
	private TextView bankText;// 开户行
	private LinearLayout bankInfoLayout;// 开户行
	private Button quickBindButton;		// 快捷绑定按钮
	private Button remitBindButton;		// 汇款绑卡按钮

	private TextView usernameText;// 姓名
	private TextView idcardText;// 身份证号

	private RelativeLayout smsLayout;// 短信
	private EditText cardNoEdit;// 银行卡号
	private EditText mobileEdit;// 预留手机号
	private EditText smsCodeEdit;// 短信验证码
	private EditText branchBankEdit;// 支行名称
	private EditText amountEdit;		// 汇款金额

	private TimeButton sendCodeButton;// 发送信息按钮
	private Button submitButton;// 提交按钮

	private View[] titleViews;// 导航项视图组

	private CityAdapter provinceAdapter;
	private CityAdapter cityAdapter;
	List provinceList;
	City selectedProvince;// 当前选中省
	City selectedCity;// 当前选中城市
	
	private List quickBankList;
	private List remitBankList;
	private BankAdapter bankAdapter;
	private TextView platformAccountText;
	private MddDialog dialog;
	private MddPopupWindow popupWindow;
	private LinearLayout userInfoLayout;
	/**
	 * Set to 0 while a code request or its countdown is in progress, so repeated taps on the send
	 * button do nothing. It goes back to 1 on a validation failure, a failed send in onFresh, or
	 * when the countdown ends in onStopTime.
	 */
	private int sendingCode = 1;// 是否已点击发送验证码
	/**
	 * Set to 0 once a submission starts. It is set back to 1 only when a validation step in
	 * submitDate rejects the input.
	 */
	private int submitting = 1;// 是否已点击提交
	/**
	 * Decides which cached bank list submitDate reads. A value of 2 also removes the mobile and
	 * SMS-code checks. When flag is 2, the value is sent as modifytype2.
	 */
	private int bindMode = 1;  // 绑卡类型     1 快捷支付绑表    2汇款绑卡
	
	/**
	 * Supplies getAction(), which sets the submit button text, and getPlatformmdd(), which is sent
	 * with every bank-list request.
	 */
	private TernData ternData;
	private TextView realNameText;
	private TextView amountDividerText;
	private TextView cityInfoText;
    private TextView remitExplainText;
    /**
     * Created in onCreate before initView, because the flag-1 and flag-2 branches of initView fill
     * it for their bank-list requests. onClick and submitDate build their own local maps with the
     * same name.
     */
    private Map paramMap;
    private LinearLayout enterBindCardLayout;

	@Override
	public void backKeyDown() {
		back(600, 102, "用户中途停止操作", null);
	}

	/**
	 * 切换绑定类型
	 * @param button
	 */
	protected void chooseBindType(Button button) {
		if(button.equals(quickBindButton)){
			bindMode=1;
			button.setBackgroundResource(R.drawable.bind_quick_on);
			remitBindButton.setBackgroundResource(R.drawable.bind_remit);
			remitExplainText.setVisibility(View.GONE);
			findViewById(R.id.mobile).setVisibility(View.VISIBLE);
			// Quick mode shows the SMS row only when msgflag is 0 and never hides it here.
			// Remittance mode always hides it.
			if(user.getMsgflag()==0){
				smsLayout.setVisibility(View.VISIBLE);
			}
			if(quickBankList != null && quickBankList.size() > 0){
				bankAdapter.setList(quickBankList);
				bankAdapter.notifyDataSetChanged();
			}else {
                // 开启等待,隐藏列表
                waitAnimation.start();
                waitText.setText("正在获取银行列表,请稍等!");
                waitLayout.setVisibility(View.VISIBLE);

                Map map = new HashMap();
                map.put("phone", "1");
                map.put("cardtype", "0");
                map.put("act", "1");
                map.put("PlatformMoneymoremore", ternData.getPlatformmdd());
				
                Bundle bundle = new Bundle();// 附带数据
				bundle.putInt("type", 1);
				
				ConnectionUtil.getInstance(this).connPost(
						Conts.getFastBankAction(), map, 1);
				ConnectionUtil.getInstance(this).setBundle(bundle);
			}
		}else if(button.equals(remitBindButton)){
			bindMode=2;
			button.setBackgroundResource(R.drawable.bind_remit_on);
			quickBindButton.setBackgroundResource(R.drawable.bind_quick);
			remitExplainText.setVisibility(View.VISIBLE);
			findViewById(R.id.mobile).setVisibility(View.GONE);
			smsLayout.setVisibility(View.GONE);
			if(remitBankList != null && remitBankList.size() > 0){
				bankAdapter.setList(remitBankList);
				bankAdapter.notifyDataSetChanged();
			}else {
                // 开启等待,隐藏列表
                waitAnimation.start();
                waitText.setText("正在获取银行列表,请稍等!");
                waitLayout.setVisibility(View.VISIBLE);

                Map map = new HashMap();
                map.put("phone", "1");
                map.put("cardtype", "0");
                map.put("act", "2");
                map.put("PlatformMoneymoremore", ternData.getPlatformmdd());

                Bundle bundle = new Bundle();// 附带数据
                bundle.putInt("type", 2);

                ConnectionUtil.getInstance(this).connPost(Conts.getFastBankAction(), map, 1);
                ConnectionUtil.getInstance(this).setBundle(bundle);
			}
		}
	}

	/**
	 * Both initView, which builds the card-type spinner, and submitDate, which reads the selected
	 * entry, call this method. The two therefore agree only while cardType does not change between
	 * those calls. For example, cardType 1 gives [debit, credit], and spinner position 1 gives
	 * TxtCardType "1".
	 */
	protected List getBankTypeList(){
		List list = new ArrayList();
		if(user.getCardType() == 0){
			list.add("借记卡");
		}else{
			list.add("借记卡");
			list.add("信用卡");
		}
		return list;
	}
	
	/**
	 * 初始化界面
	 */
	protected void initView() {
		// A missing user extra ends the screen with status 103 before any view is looked up.
		if (user == null) {
			Map infoMap = new HashMap();
			infoMap.put("message", "系统异常,请重试");
			back(600, 103, "返回数据异常", null);
		} else {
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
			branchBankLayout = (LinearLayout) findViewById(R.id.branchbankname);// 支行名称
			quickBindButton = (Button) findViewById(R.id.bind_quick_btn);
			remitBindButton = (Button) findViewById(R.id.bind_remit_btn);
			
			amountEdit = (EditText)findViewById(R.id.amount).findViewById(R.id.name_text);
			((TextView) findViewById(R.id.amount).findViewById(R.id.name)).setText("汇款金额:");
			
			enterBindCardLayout = (LinearLayout) findViewById(R.id.enter_bind_card);// 进入绑卡状态
			realNameText = (TextView)enterBindCardLayout.findViewById(R.id.name_text);
			((TextView) findViewById(R.id.bank_type)).setText("卡  类  型:");
			((TextView) findViewById(R.id.bank)).setText("开  户  行:");
			remitExplainText = (TextView) findViewById(R.id.remit_explain);

			provinceSpinner = (Spinner) findViewById(R.id.province_spinner);
			citySpinner = (Spinner) findViewById(R.id.city_spinner);
			bankText = (TextView) findViewById(R.id.bank_text);
			amountDividerText = (TextView) findViewById(R.id.line_10);
			
			userInfoLayout = (LinearLayout) findViewById(R.id.user_maininfo_layout);
			bankInfoLayout = (LinearLayout) findViewById(R.id.bank_info_layout);
			
            // 设置省份适配器
            provinceAdapter = new CityAdapter(ThreeinoneActivity.this, provinceList);
            provinceSpinner.setAdapter(provinceAdapter);

            // 设置城市适配器
            cityAdapter = new CityAdapter(ThreeinoneActivity.this, null);
            citySpinner.setAdapter(cityAdapter);

			// 开启等待
			waitImage.setBackgroundResource(R.drawable.anim_wait);
			// Must be set before the flag branches below, because they call waitAnimation.start()
			// when they request a bank list.
			waitAnimation = (AnimationDrawable) waitImage.getBackground();

			titleViews = initTitle(findViewById(R.id.three_title), "金易付三合一", null);

			if (bankAdapter == null) {
				// quickBankList is still null at this point, so the spinner stays empty until
				// setBankList supplies a list.
				bankAdapter = new BankAdapter(quickBankList, this);
				bankSpinner.setAdapter(bankAdapter);
			}
			// 初始化对话框
			dialog = new MddDialog(this, 7);
			dialog.setEnterBtnText("知道了");
			popupWindow = new MddPopupWindow(this, 2);
			popupWindow.setMessage("请稍等");
			
			usernameText = (TextView) findViewById(R.id.username)
					.findViewById(R.id.name_text);
			idcardText = (TextView) findViewById(R.id.idcard).findViewById(
					R.id.name_text);
            ((TextView) findViewById(R.id.username).findViewById(R.id.name)).setText("开  户  名:");
            ((TextView) findViewById(R.id.idcard).findViewById(R.id.name)).setText("证  件  号:");
			cardNoEdit = (EditText) findViewById(R.id.cardno).findViewById(
					R.id.name_text);
			mobileEdit = (EditText) findViewById(R.id.mobile).findViewById(
					R.id.name_text);
			smsCodeEdit = (EditText) findViewById(R.id.message).findViewById(
					R.id.code_text);
			branchBankEdit = (EditText) branchBankLayout.findViewById(R.id.name_text);
			sendCodeButton = (TimeButton) findViewById(R.id.message)
					.findViewById(R.id.send_code);
			submitButton = (Button) findViewById(R.id.recharge_submit);
			smsLayout = (RelativeLayout) findViewById(R.id.message);
			sendCodeButton.setText("发送验证码");
			cardNoEdit.setHint("请输入银行银行卡号");
			mobileEdit.setHint("请输入手机号码");
			smsCodeEdit.setHint("请输入短信验证码");
			branchBankEdit.setHint("请输入支行名称");
			amountEdit.setHint("请输入汇款金额");
			((TextView) findViewById(R.id.cardno).findViewById(R.id.name))
					.setText("银行账号:");
			((TextView) findViewById(R.id.mobile).findViewById(R.id.name))
					.setText("预留号码:");
			((TextView) enterBindCardLayout.findViewById(R.id.name))
			.setText("预留号码:");
			((TextView) branchBankLayout.findViewById(R.id.name)).setText("支行名称:");

			cardNoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
			
			// An action value of 1 labels the button as a verification confirmation. Any other
			// value labels it as a binding confirmation.
			if(ternData.getAction() == 1){
				submitButton.setText("确认认证");
			}else{
				submitButton.setText("确认绑定");
			}
			companyNameText.setText(user.getCompanyName());
			platformNameText.setText(user.getPlatformName());
			platformAccountText.setText(user.getPlatformAccount());
			mddAccountText.setText(user.getMddAccount());
			
			// Flag 5 is the remittance-confirmation step. The bank, card number, branch and city
			// come from the user object as read-only fields, and only the received amount can be
			// typed in. No bank list is requested because submitDate does not pick a bank for this
			// flag.
			if(user.getFlag() == 5){
				explainText.setText("你正在确认汇款绑定银行卡，请输入您的银行卡中收到的金额。");
				bankSpinner.setVisibility(View.GONE);
				bankText.setVisibility(View.VISIBLE);
				findViewById(R.id.choose_btn_layout).setVisibility(View.GONE);
				findViewById(R.id.idcard).setVisibility(View.GONE);
				findViewById(R.id.band_card_type_layout).setVisibility(View.GONE);
				bankText.setText(user.getBankName());
				
				cardNoEdit.setText(user.getCardNo());
				cardNoEdit.setEnabled(false);
				findViewById(R.id.city_realitive_layout).setVisibility(View.VISIBLE);
				cityInfoText = (TextView) findViewById(R.id.city_info);
				cityInfoText.setVisibility(View.VISIBLE);
				cityInfoText.setText(user.getCityInfo());
				userInfoLayout.setVisibility(View.GONE);
				enterBindCardLayout.setVisibility(View.VISIBLE);
				findViewById(R.id.city_linear_layout).setVisibility(View.GONE);
				findViewById(R.id.branchbankname).setVisibility(View.VISIBLE);
				branchBankEdit.setText(user.getBranchBankName());
				branchBankEdit.setEnabled(false);
				findViewById(R.id.mobile).setVisibility(View.GONE);
				findViewById(R.id.message).setVisibility(View.GONE);
				findViewById(R.id.amount).setVisibility(View.VISIBLE);
				amountDividerText.setVisibility(View.VISIBLE);
				realNameText.setText(user.getRealname());
			}else{
				Bundle bundle = new Bundle();
				// Flag 2 is card binding. An empty bindType lets the user pick the mode with the
				// two buttons, while "1" or "2" fixes the mode and loads the matching bank list as
				// chooseBindType would. With an empty bindType, no list is fetched until a button
				// is tapped, and bindMode keeps its default of 1.
				if (user.getFlag() == 2) {
				    if(StringUtil.isEmpty(user.getBindType())){
						explainText.setText("你正在进行金易付绑卡，请输入" + user.getRealname()
								+ "的银行卡信息");
						findViewById(R.id.choose_btn_layout).setVisibility(View.VISIBLE);
	                }else if("1".equals(user.getBindType())){
	                	findViewById(R.id.choose_btn_layout).setVisibility(View.GONE);
						explainText.setText("你正在进行金易付快捷支付绑卡，请输入" + user.getRealname()
								+ "的银行卡信息");
						bindMode = 1;
						remitBindButton.setBackgroundResource(R.drawable.bind_remit);
						remitExplainText.setVisibility(View.GONE);
						findViewById(R.id.mobile).setVisibility(View.VISIBLE);
						if(user.getMsgflag() == 0){
							smsLayout.setVisibility(View.VISIBLE);
						}
						if(quickBankList != null && quickBankList.size() > 0){
							bankAdapter.setList(quickBankList);
							bankAdapter.notifyDataSetChanged();
						}else {
			                // 开启等待,隐藏列表
			                waitAnimation.start();
			                waitText.setText("正在获取银行列表,请稍等!");
			                waitLayout.setVisibility(View.VISIBLE);

			                paramMap.put("phone", "1");
			                paramMap.put("cardtype", "0");
			                paramMap.put("act", "1");
			                paramMap.put("PlatformMoneymoremore", ternData.getPlatformmdd());
							
							bundle.putInt("type", 1);
							
							ConnectionUtil.getInstance(this).connPost(
									Conts.getFastBankAction(), paramMap, 1);
							ConnectionUtil.getInstance(this).setBundle(bundle);
						}
	                }else if("2".equals(user.getBindType())){
						explainText.setText("你正在进行金易付汇款绑定绑卡，请输入" + user.getRealname()
								+ "的银行卡信息");
						bindMode = 2;
						quickBindButton.setBackgroundResource(R.drawable.bind_quick);
						remitExplainText.setVisibility(View.VISIBLE);
						findViewById(R.id.mobile).setVisibility(View.GONE);
						smsLayout.setVisibility(View.GONE);
						if(remitBankList != null && remitBankList.size() > 0){
							bankAdapter.setList(remitBankList);
							bankAdapter.notifyDataSetChanged();
						}else {
			                // 开启等待,隐藏列表
			                waitAnimation.start();
			                waitText.setText("正在获取银行列表,请稍等!");
			                waitLayout.setVisibility(View.VISIBLE);

			                paramMap.put("phone", "1");
			                paramMap.put("cardtype", "0");
			                paramMap.put("act", "2");
			                paramMap.put("PlatformMoneymoremore", ternData.getPlatformmdd());
							
							bundle.putInt("type", 2);
							
							ConnectionUtil.getInstance(this).connPost(
									Conts.getFastBankAction(), paramMap, 1);
							ConnectionUtil.getInstance(this).setBundle(bundle);
						}
	                }
				} else if (user.getFlag() == 1) {
					explainText.setText("你正在进行金易付实名认证，请输入" + user.getRealname()
							+ "的银行卡信息");
					bankInfoLayout.setVisibility(View.GONE);// 认证过程不需要选择支行
					branchBankLayout.setVisibility(View.GONE);// 认证过程不需要选择支行
					findViewById(R.id.choose_btn_layout).setVisibility(View.GONE);
					// 开启等待,隐藏列表
					waitAnimation.start();
					waitText.setText("正在获取银行列表,请稍等!");
					waitLayout.setVisibility(View.VISIBLE);

					paramMap.put("phone", "1");
					paramMap.put("cardtype", "0");
					paramMap.put("act", "1");
					paramMap.put("PlatformMoneymoremore", ternData.getPlatformmdd());

					bundle.putInt("type", 1);

					ConnectionUtil.getInstance(this).connPost(
							Conts.getFastBankAction(), paramMap, 1);
					ConnectionUtil.getInstance(this).setBundle(bundle);
				}
			}
			// msgflag 0 shows the SMS row and 1 hides it. Any other value leaves the visibility
			// set by the branches above.
			if(user.getMsgflag() == 0){
				smsLayout.setVisibility(View.VISIBLE);
			}else if(1 == user.getMsgflag()){
				smsLayout.setVisibility(View.GONE);
			}

			
			usernameText.setText(user.getRealname());
			idcardText.setText(user.getIdcard());
			
            // The adapter is built from a fresh call to getBankTypeList. submitDate indexes a
            // second call with the spinner position.
            ArrayAdapter<String> bankTypeAdapter = new ArrayAdapter<String>(
                    ThreeinoneActivity.this, android.R.layout.simple_spinner_item,
                    getBankTypeList());
            bankTypeSpinner.setAdapter(bankTypeAdapter);
            
			// These numeric ids replace the layout ids, and onClick switches on exactly these
			// values: 1 back, 2 and 4 submit, 3 send code, 5 and 6 choose mode.
			titleViews[0].setId(1);
			titleViews[2].setId(2);
			sendCodeButton.setId(3);
			submitButton.setId(4);
			quickBindButton.setId(5);
			remitBindButton.setId(6);
			
			titleViews[0].setOnClickListener(this);
			titleViews[2].setOnClickListener(this);
			sendCodeButton.setOnClickListener(this);
			submitButton.setOnClickListener(this);
			quickBindButton.setOnClickListener(this);
			remitBindButton.setOnClickListener(this);
			sendCodeButton.setOnTimeListener(this);
			provinceSpinner.setOnItemSelectedListener(new ThreeinoneProvinceListener(this));
			citySpinner.setOnItemSelectedListener(new ThreeinoneCityListener(this));
			dialog.setEnterListener(this);
		}

	}

	/**
	 * 点击发送请求
	 */
	@Override
	public void onClick(View v) {
		// Dispatches by the numeric ids assigned at the end of initView.
		switch (v.getId()) {
		case 1:
			// 返回
			back(600, 102, "用户中途停止操作", null);
			break;
		case 2:
			submitDate();
			break;
		case 4:
			submitDate();
			break;
		case 3:
			// The guard drops taps while a send is pending or counting down. Each early exit below
			// resets it so the user can try again.
			if (sendingCode != 0) {
				sendingCode = 0;
				Map paramMap = new HashMap();// 构建请求参数

				String cardNo = cardNoEdit.getText().toString();
				if (!StringUtil.isCardNo(cardNo)) {
					sendingCode = 1;
					dialog.setMessage("银行卡输入错误");
					dialog.show();
					break;
				}
				String mobile = mobileEdit.getText().toString();
				if (!StringUtil.isMobile(mobile)) {
					sendingCode = 1;
					dialog.setMessage("手机号码输入错误");
					dialog.show();
					break;
				}

				// The bank is always taken from quickBankList, because the SMS flow exists only in
				// quick-binding mode.
				Bank codeBank = pickedBank(quickBankList);
				if (codeBank == null) {
					sendingCode = 1;
					break;
				}

				sendCodeButton.setText("正在发送...");

				paramMap.put("bank", codeBank.getCode());
				paramMap.put("cardNumber", cardNo);
				paramMap.put("realName", user.getRealname());
				paramMap.put("paperKind", "I");
				// Falls back to "0.01" when the user object has an empty amount.
				paramMap.put("amount", !StringUtil.isEmpty(user.getAmount()) ? user.getAmount() : "0.01");
				paramMap.put("paperNO", user.getIdcard());
				paramMap.put("phoneNO", mobile);
				// msgflag 0 selects one SMS endpoint and any other value selects the other. Both
				// replies return as type 4.
				if(user.getMsgflag() == 0){
					ConnectionUtil.getInstance(this).connPost(
							Conts.getSendDkmeassageAction(), paramMap, 4);
				}else {
					ConnectionUtil.getInstance(this).connPost(
							Conts.getSendMessageAction(), paramMap, 4);
				}
			}
			break;
		case 5:
            chooseBindType(quickBindButton);
			break;
		case 6:
            chooseBindType(remitBindButton);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_threeinone);
		user = (User) getIntent().getSerializableExtra("user");
		ternData = (TernData) getIntent().getSerializableExtra("terndata");
		paramMap = new HashMap();
		initView();
	}

	/**
	 * 回调接口至此
	 */
	@Override
	public void onEntermsgListener(View v) {
		// Handles the dialog's confirm button. The dialog is shown only for messages here, so this
		// just closes it.
		dialog.dismiss();
	}
	
	/**
	 * 网络访问请求回调数据处理
	 * @param sign 条件标记
	 * @param type 请求类型
	 * @param msg 返回的完整数据字符串
	 * @param data 附带数据
	 */
	@Override
	public void onFresh(int sign, int type, String msg, Bundle data,
			Object... arg1) {
		// Only replies with sign 321 are handled. Any other sign is ignored, so the wait overlay
		// and guards keep their current state.
		if (321 == sign) {
			if (type == 1) {
				waitAnimation.stop();
				setBankList(data.getInt("type"), msg);
				// Provinces are requested once, after the first bank list arrives. When they are
				// already loaded and shown, nothing more is requested.
				if (provinceList != null && provinceList.size() > 0
						&& provinceAdapter.getCount() > 0) {
				} else {// 请求省份列表
					ConnectionUtil.getInstance(ThreeinoneActivity.this)
							.connPost(Conts.getProvinceAction(), null, 2);
				}
			} else if (type == 2) {// 获取省份列表
				provinceList = JsonUtil.paraseCityList(msg);// 解析之后获得省份
				provinceAdapter.setList(provinceList);
				provinceAdapter.notifyDataSetChanged();
			} else if (type == 3) {// 获取城市列表
				// The bundle's "procode" identifies the province the cities belong to. The list is
				// stored on the first province with that code so it can be reused, and it is shown
				// in the city spinner even if no province matches.
				List dataList = JsonUtil.paraseCityList(msg);
				// 给选中的省份对象设置城市列表，并为当前城市列表赋值
				String procode = data.getString("procode");
				for (Iterator i = provinceList.iterator(); i.hasNext();) {
					City city = (City) i.next();
					if (procode.equals(city.getCode())) {
						city.setCityList(dataList);
						break;
					}
				}
				cityAdapter.setList(dataList);
				cityAdapter.notifyDataSetChanged();
			} else if(type == 4){
				Map resultmap = JsonUtil.parseSendMessage(msg);
				// A status of 321 starts a 60-second countdown and leaves sendingCode at 0 until
				// onStopTime. Any other status shows the server message, or a default when it is
				// empty, and resets the guard right away.
				if(Integer.parseInt(resultmap.get("status").toString()) == 321){
					sendCodeButton.startTime(60);
					dialog.setMessage("短信发送成功");
					dialog.show();
				}else{
					String message = "验证码发送失败";
            		if(StringUtil.isEmpty(resultmap.get("message").toString())){
            			
            		}else{
            			message = resultmap.get("message").toString();
            		}
					sendingCode = 1;
					sendCodeButton.setText("发送短信验证码");
					dialog.setMessage(message);
					dialog.show();
				}
			} else if(type == 5){// 一体化认证
				// Type 5 answers submitDate. The server's status and message are passed straight
				// to back, which ends the flow.
				popupWindow.dismiss();
				Map resultmap = JsonUtil.paraseThreeinone(msg);
				back(600, Integer.parseInt(resultmap.get("status").toString()), resultmap
						.get("message").toString(), null);
			}
		}
	}

	/**
	 * 回调接口至此
	 */
	@Override
	public int onStartTime(View v) {
		// No action is taken at the start of the countdown.
		return 0;
	}

	@Override
	public int onStopTime(View v) {
		// The end of the countdown re-enables sending by restoring the label and resetting the
		// guard.
		sendCodeButton.setText("发送验证码");
		sendingCode = 1;
		return 0;
	}

	@Override
	public int onTime(int time, View v) {
		// No action is taken on each countdown tick.
		return 0;
	}

	/**
	 * The bank picked in the spinner from this list, or null after asking the user to pick one when
	 * the list has not come or the selection falls outside it.
	 */
	private Bank pickedBank(List bankList) {
		int position = bankSpinner.getSelectedItemPosition();
		// The position is -1 when nothing is selected. The list can be null before its reply
		// arrives, or shorter than what the spinner shows when the adapter holds the other mode's
		// list. For example, position 3 with a three-item list is rejected.
		if (bankList == null || position < 0 || position >= bankList.size()) {
			dialog.setMessage("请选择开户行");
			dialog.show();
			return null;
		}
		return (Bank) bankList.get(position);
	}

	/**
	 * Type 1 stores the parsed list as quickBankList and type 2 stores it as remitBankList, and
	 * any other type caches nothing. A null parse result is still cached, which makes
	 * chooseBindType request it again, but the adapter keeps its previous contents.
	 */
	protected void setBankList(int type, String msg) {
		waitAnimation.stop();
		waitLayout.setVisibility(View.GONE);// 显示该结果

		List dataList = JsonUtil.parseBank(msg);// 解析银行卡列表
		if(type == 1){
			quickBankList = dataList;
		}else if(type == 2){
			remitBankList = dataList;
		}
        if (dataList != null) {
            bankAdapter.setList(dataList);
            bankAdapter.notifyDataSetChanged();
        }

	}
	
	/**
	 * Validates the form in order and stops at the first failure. Each failure shows a dialog and
	 * resets submitting. When all checks pass, the waiting popup is shown and the form is posted
	 * as type 5.
	 */
	protected void submitDate() {
		if (submitting != 0) {
			submitting = 0;
			Map paramMap = new HashMap();// 构建请求参数
			
			// For flag 5 the amount must parse and lie strictly between 0 and 1. For example,
			// "0.37" passes, "0" and "1" fail the range check, and "abc" fails in the catch block.
			if(user.getFlag() == 5){
			    String amount = amountEdit.getText().toString();
			    try{
			    	double num = Double.parseDouble(amount);
			    	if(num <= 0 || num >= 1){
			    		dialog.setMessage("金额输入错误");
						dialog.show();
						submitting = 1;
						return;
			    	}
			    }catch(Exception e){
			    	dialog.setMessage("金额输入错误");
					dialog.show();
					submitting = 1;
					return;
			    }
            	
				paramMap.put("phone", "1");
				paramMap.put("tempid", user.getMid());
				paramMap.put("Amount", amount);
			}else{
				String branchname = branchBankEdit.getText().toString();
	            // Only flag 2 requires a branch name.
	            if(user.getFlag()==2){
	            	if(StringUtil.isEmpty(branchname)){
						submitting = 1;
						dialog.setMessage("支行名称不可为空");
						dialog.show();
						return;
					}
	            }
				String cardNo = cardNoEdit.getText().toString();
				if (!StringUtil.isCardNo(cardNo)) {
					submitting = 1;
					dialog.setMessage("银行卡号输入错误");
					dialog.show();
					return;
				}
				String mobile = mobileEdit.getText().toString();
				String smsCode = smsCodeEdit.getText().toString();
				
				paramMap.put("phone", "1");
				paramMap.put("tempid", user.getMid());// 用户标识
	            if(user.getFlag()==2){
	            	paramMap.put("modifytype2", String.valueOf(bindMode));
	            }
				// Card type is sent only for flags 1 and 2: "0" for debit and "1" for anything
				// else.
				if(user.getFlag()==1 || user.getFlag()==2){
					if("借记卡".equals(getBankTypeList().get(bankTypeSpinner.getSelectedItemPosition()))){
						paramMap.put("TxtCardType", "0");
					}else{
						paramMap.put("TxtCardType", "1");
					}
				}
				// 银行取自当前绑卡类型对应的列表
				List bankList = bindMode == 2 ? remitBankList : quickBankList;
				Bank bank = pickedBank(bankList);
				if (bank == null) {
					submitting = 1;
					return;
				}
				paramMap.put("TxtBankCode", String.valueOf(bank.getId()));
				// Flag 2 also needs a selected province and city. Both come from fields that are
				// still null until set, and a null value blocks the submission.
				if(user.getFlag() == 2){
					if (selectedProvince == null) {
						submitting = 1;
						dialog.setMessage("请选择开户省");
						dialog.show();
						return;
					}
					if(selectedCity == null){
						submitting = 1;
						dialog.setMessage("请选择开户城市");
						dialog.show();
						return;
					}
					paramMap.put("Province", selectedProvince.getCode());
					paramMap.put("City", selectedCity.getCode());
					paramMap.put("BranchBankName", branchname);
				}
				paramMap.put("TxtCardNo", cardNo);
				// 汇款绑定不需要输入手机号和验证码
				if(user.getFlag()!= 5 && bindMode != 2 && !StringUtil.isMobile(mobile)){
					submitting = 1;
					dialog.setMessage("手机号码输入错误");
					dialog.show();
					return;
				}
				if(user.getFlag()!= 5 && user.getMsgflag() == 0 && bindMode != 2){
					if(StringUtil.isEmpty(smsCode)){
						submitting = 1;
						dialog.setMessage("请输入手机验证码");
						dialog.show();
						return;
					}
				}
				paramMap.put("Mobile", mobile);
				paramMap.put("BranchBankName", branchname);
				paramMap.put("paycode", smsCode);
			}
			
			// The popup stays up until the type-5 reply dismisses it in onFresh.
			popupWindow.showCenter(platformAccountText, true);
			ConnectionUtil.getInstance(ThreeinoneActivity.this).connPost(
					Conts.getThreeinoneEnterAction(), paramMap, 5);
		}
	}
}
