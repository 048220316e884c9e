/*
 * Collects name or company, ID or business licence number, mobile and an optional email for
 * account opening, writes them into the RegisterData from the starting Intent and posts them, with
 * the incoming sid and sidsigninfo, to the register action. Both onFresh overloads read the reply
 * for interface id 321: on code 321 the parsed user goes to RegisterFirstActivity when its flag is
 * 6, otherwise to BindActivity, and other codes return through back with 100. Whatever the next
 * screen returns becomes this activity's result before it finishes. The SlideButton decides
 * whether the email is validated and sent.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.RegisterData;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddDialog.OnEnterListener;
import com.zentetec.more.view.MddPopupWindow;
import com.zentetec.more.view.SlideButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 类描述：用户注册信息 <br>
 * 
 */
public class UserInfoActivity extends BaseActivity implements OnClickListener,
		OnEnterListener, SlideButton.OnSlideClickListener {

	private TextView nameLabel;
	private EditText nameEdit;
	private EditText idCardEdit;
	private EditText mobileEdit;
	private RegisterData registerData;
	private Button submitButton;
	private View[] titleViews;
	private MddDialog dialog;
	private MddPopupWindow loadingPopup;
	private TextView platformNameText;
	private TextView idLabel;
	private SlideButton emailToggle;
	private EditText emailEdit;

	private boolean emailEnabled = false;

	/**
	 * veles holds the interface id, an error flag with 1 meaning success, and the raw reply
	 * string. Ids -1 and 768 end the flow through back with code 100; any error flag other than 1
	 * does nothing.
	 */
	public void onFresh(Object... veles) {
		int flag = Integer.parseInt(veles[0].toString());// 接口ID
		if (flag == 321) {// 提交用户信息
			int error = Integer.parseInt(veles[1].toString());
			if (error == 1) {// 成功
				String registerResult = veles[2].toString();
				Map userInfoMap = JsonUtil.parserRegister(registerResult);
				// The parser must store an Integer under "code" for this unboxing cast to succeed.
				int code = (Integer) userInfoMap.get("code");
				if (code == 321) {// 成功
					User user = (User) userInfoMap.get("user");
					if (user.getFlag() == 6) {
						Intent intent = new Intent(this,
								RegisterFirstActivity.class);
						intent.putExtra("user", user);
						intent.putExtra("data", registerData);
						startActivityForResult(intent, 100);
					} else {
						Intent intent = new Intent(this, BindActivity.class);
						intent.putExtra("user", user);
						intent.putExtra("data", registerData);
						startActivityForResult(intent, 100);
					}

				} else {// 失败
					String errorStr = userInfoMap.get("message").toString();
					back(100, code, errorStr, null);

				}
			}
		} else if (flag == -1) {// 异常
			back(100, 100, "接口调用异常,请重试", null);
		} else if (flag == 768) {// 用户停止
			back(100, 100, "用户中途停止操作,开户失败", null);
		}
	}

	@Override
	public void backKeyDown() {
		back(100, 103, "用户中途停止开户", null);
	}

	@Override
	public void onFresh(int flag, int erorCode, String status, Bundle data,
			Object... o) {
		// This overload also closes the loading popup before parsing, on the success flag and on
		// -1.
		if (flag == 321) {
			if (erorCode == 1) {
				loadingPopup.dismiss();
				Map userInfoMap = JsonUtil.parserRegister(status);
				int code = (Integer) userInfoMap.get("code");
				if (code == 321) {// 成功
					User user = (User) userInfoMap.get("user");
					if (user.getFlag() == 6) {
						Intent intent = new Intent(this,
								RegisterFirstActivity.class);
						intent.putExtra("user", user);
						intent.putExtra("data", registerData);
						startActivityForResult(intent, 100);
					} else {
						Intent intent = new Intent(this, BindActivity.class);
						intent.putExtra("user", user);
						intent.putExtra("data", registerData);
						startActivityForResult(intent, 100);
					}

				} else {// 失败
					// String.valueOf turns a missing message into the text "null" instead of
					// throwing.
					back(100, code, String.valueOf(userInfoMap.get("message")), null);

				}
			}
		} else if (-1 == flag) {
			loadingPopup.dismiss();
		    back(100, 103, "系统异常", null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result from the next screen, cancellations included, is copied through unchanged,
		// making this screen a pass-through once it has started one.
		setResult(resultCode, data);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		registerData = (RegisterData) getIntent().getSerializableExtra("data");
		titleViews = initTitle(findViewById(R.id.userinfo_title), "我的信息",
				null);
		platformNameText = (TextView) findViewById(R.id.paltform_name);
		nameEdit = (EditText) findViewById(R.id.mdd_name_layout).findViewById(
				R.id.name_text);
		idCardEdit = (EditText) findViewById(R.id.mdd_idcard_layout)
				.findViewById(R.id.name_text);
		mobileEdit = (EditText) findViewById(R.id.mdd_mobile_layout)
				.findViewById(R.id.name_text);
		emailEdit = (EditText) findViewById(R.id.user_email_edit);
		submitButton = (Button) findViewById(R.id.submit);
		idLabel = (TextView) findViewById(R.id.mdd_idcard_layout).findViewById(
				R.id.name);
		emailToggle = (SlideButton) findViewById(R.id.toggle_btn);
		nameLabel = (TextView) findViewById(R.id.mdd_name_layout).findViewById(
				R.id.name);

		// An empty account type gives the personal labels; any other value relabels the same two
		// fields for a company name and licence number.
		if (StringUtil.isEmpty(registerData.getAccountType())) {
			idLabel.setText("身份证号:");
			idCardEdit.setHint("请输入身份证号码");
			nameLabel.setText("姓        名:");
			nameEdit.setHint("请输入姓名");
		}else{
			idLabel.setText("营业执照:");
			idCardEdit.setHint("请输入营业执照号");
			nameLabel.setText("公        司:");
			nameEdit.setHint("请输入公司名称");
		}
		((TextView) findViewById(R.id.mdd_mobile_layout).findViewById(
				R.id.name)).setText("手机号码:");
		platformNameText.setText(registerData.getLoanPlatAccount());
		mobileEdit.setHint("请输入手机号码");
		mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		String loanPlatAccount = registerData.getLoanPlatAccount();
		registerData.setLoanPlatAccount(loanPlatAccount);

		// A prefilled email opens the toggle and shows the field; emailEnabled then mirrors the
		// toggle's status.
		if (!StringUtil.isEmpty(registerData.getEmail())) {
			emailEdit.setVisibility(View.VISIBLE);
			emailToggle.open();
		} else {
			emailEdit.setVisibility(View.GONE);
			emailToggle.close();
		}
		emailEnabled = emailToggle.getStatus();
		dialog = new MddDialog(this, 7);
		dialog.setEnterBtnText("知道了");
		loadingPopup = new MddPopupWindow(this, 2);
		loadingPopup.setMessage("正在开户");
		// The title's right button and the submit button both submit.
		titleViews[0].setId(1);
		titleViews[2].setId(2);
		submitButton.setId(5);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setOnClickListener(this);
		submitButton.setOnClickListener(this);
		emailToggle.setOnSlideClickListener(this);
		dialog.setEnterListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			back(100, 103, "用户中途停止开户", null);
			break;
		case 2:
			submitDate();
			break;
		case 5:
			submitDate();
			break;
		}
	}

	/**
	 * Each value is stored in registerData before it is checked, so rejected input still ends up
	 * there. A name must be non-empty and at most 10 characters: 11 is rejected. The ID is only
	 * checked for emptiness, and the mobile goes through StringUtil.isMobile.
	 */
	private void submitDate() {
		String realName = nameEdit.getText().toString();
		registerData.setRealName(realName);
		if (StringUtil.isEmpty(realName) || realName.length() > 10) {
			dialog.setMessage("姓名输入错误");
			dialog.show();
			return;
		}

		String idCard = idCardEdit.getText().toString();
		registerData.setIdentificationNo(idCard);
		if (StringUtil.isEmpty(idCard)) {
			dialog.setMessage("身份证号码输入错误");
			dialog.show();
			return;
		}

		String mobile = mobileEdit.getText().toString();
		registerData.setMobile(mobile);
		if (!StringUtil.isMobile(mobile)) {
			dialog.setMessage("手机号码输入错误");
			dialog.show();
			return;
		}

		// Stored in registerData even when the toggle is off.
		String email = emailEdit.getText().toString();
		registerData.setEmail(email);

		Map registerMap = new HashMap();
		registerMap.put("phone", "1");
		registerMap.put("RealName", realName);
		registerMap.put("IdentificationNo", idCard);
		registerMap.put("Mobile", mobile);

		// Only checked when enabled: then "issetemail" is empty and the email is sent; when
		// disabled it is "1" and no email is sent, whatever the field holds.
		if (emailEnabled) {
			if (!StringUtil.isEmail(email)) {
				dialog.setMessage("邮箱输入错误");
				dialog.show();
				return;
			}
			registerMap.put("issetemail", "");
			registerMap.put("Email", email);
		} else {
			registerMap.put("issetemail", "1");
		}
		// Taken from the starting Intent; if absent, null is put, which HashMap allows.
		String sid = getIntent().getStringExtra("sid");
		String sidsigninfo = getIntent().getStringExtra("sidsigninfo");
		registerMap.put("sid", sid);
		registerMap.put("sidsigninfo", sidsigninfo);

		// The popup stays up until the int onFresh overload closes it.
		loadingPopup.showCenter(platformNameText, true);
		ConnectionUtil.getInstance(this).connPost(Conts.getRegisterAction(),
				registerMap, 1);

	}

	@Override
	public void onEntermsgListener(View v) {
		dialog.dismiss();
	}

	/**
	 * The toggle callbacks keep emailEnabled and the field's visibility in step.
	 */
	@Override
	public void onOpen(View v) {
		emailEdit.setVisibility(View.VISIBLE);
		emailEnabled = true;
	}

	@Override
	public void onClose(View v) {
		emailEdit.setVisibility(View.GONE);
		emailEnabled = false;
	}

}
