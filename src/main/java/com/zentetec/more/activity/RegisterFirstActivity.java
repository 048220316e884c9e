/*
 * Collects and checks a login password and a payment password during account opening, using the
 * User and RegisterData objects passed in the launching intent. onCreate reads those extras, fills
 * the labels, hides the login password block when the user already has one, and sets whether the
 * security-question row is shown. A valid submit writes the passwords into user and starts
 * SecurityActivity or RegisterFinishActivity for a result, picked by isQuestionVerified, which the
 * question flag or the slide button sets. onActivityResult keeps the user here on codes 12 and 13
 * and otherwise hands the child's code, message and resultStr to back().
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.basil.ActivityManager;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.bean.RegisterData;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.BaseUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddDialog.OnDialogListenter;
import com.zentetec.more.view.MddDialog.OnEnterListener;
import com.zentetec.more.view.SlideButton;
import com.zentetec.more.view.SlideButton.OnSlideClickListener;

public class RegisterFirstActivity extends BaseActivity implements
		OnClickListener, OnDialogListenter, OnEnterListener,OnSlideClickListener {

	private TextView nameText,idCardText,platformAccountText,loginTitleText,loginTitleHintText,spaceText;
	private EditText loginPsdEdit, loginPsdConfirmEdit, payPsdEdit,payPsdConfirmEdit;
	private RelativeLayout questionLayout;
	private SlideButton questionSlideButton;
	/**
	 * Views returned by initTitle; element 0 is given id 2 so that a tap on it reaches the exit
	 * case of onClick.
	 */
	private View[] titleViews;
	private LinearLayout loginPsdLayout,payPsdLayout;
	private Button submitButton;
	private MddDialog exitDialog,messageDialog;
	private RegisterData registerData;
	private User user;

	/**
	 * isQuestionVerified picks the next screen on submit; isBind comes from the "bind" extra,
	 * chooses which object fills the display fields, and is forwarded to the next screen.
	 */
	private boolean isQuestionVerified = false,isBind;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// If the child put no "code" extra, 88 is used and passed on to back().
			int code = data.getIntExtra("code", 88);
			// Codes 12 and 13 show an error and return before back(), leaving this screen open so
			// the passwords can be typed again.
			if (code == 12) {
				messageDialog.setMessage("登录密码错误");
				messageDialog.show();
				return;
			}
			if (code == 13) {
				messageDialog.setMessage("支付密码错误");
				messageDialog.show();
				return;
			}
			back(100, code, data.getStringExtra("message"), data.getStringExtra("resultStr"));
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case 1:
			String loginpsd = loginPsdEdit.getText().toString();
			String loginpsdString = loginPsdConfirmEdit.getText().toString();
			String paypsd = payPsdEdit.getText().toString();
			String paypsdString = payPsdConfirmEdit.getText().toString();
			// With setup flag 1 the login section is hidden, so only the payment pair is checked
			// and only the payment password is written into user.
			if (1 == user.getSetupLoginPassword()) {
				if (!StringUtil.isPassword(paypsd)) {
					messageDialog.setMessage("支付密码为6-20位数字加字母组合");
					messageDialog.show();
					return;
				}
				if(!paypsd.equals(paypsdString))
				{
					messageDialog.setMessage("支付密码两次输入不一样");
					messageDialog.show();
					return;
				}
				user.setPaypsd(paypsd);
				
			}else {
				// Checks run in a fixed order and the first failure shows its message and returns,
				// so user is changed only after all of them pass; identical login and payment
				// entries that both pass isPassword are still rejected by the fourth check.
				if (!StringUtil.isPassword(loginpsd)) {
					messageDialog.setMessage("登录密码为6-20位数字加字母组合");
					messageDialog.show();
					return;
				}
				if(!loginpsd.equals(loginpsdString))
				{
					messageDialog.setMessage("登录密码两次输入不一样");
					messageDialog.show();
					return;
				}
				if(!StringUtil.isPassword(paypsd))
				{
					messageDialog.setMessage("支付密码为6-20位数字加字母组合");
					messageDialog.show();
					return;
				}
				if(paypsd.equals(loginpsd))
				{
					messageDialog.setMessage("支付密码不能和登录密码一样");
					messageDialog.show();
					return;
				}
				if(!paypsd.equals(paypsdString))
				{
					messageDialog.setMessage("支付密码两次输入不一样");
					messageDialog.show();
					return;
				}
				user.setLoginpsd(loginpsd);
				user.setPaypsd(paypsd);
			}
			// The next screen receives the user with its new passwords, registerData and isBind.
			Intent intent = new Intent();
			intent.putExtra("user", user);
			intent.putExtra("data",registerData);
			intent.putExtra("bind", isBind);
			if (isQuestionVerified) {
				intent.setClass(this, SecurityActivity.class);
			}else {
				intent.setClass(this, RegisterFinishActivity.class);
			}
			ActivityManager.getInstance().putActivity("registerfirst", this);
			// Whatever the child returns comes back through onActivityResult.
			startActivityForResult(intent, 10);
			break;
		case 2:
			exitDialog.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mddregisterfirst);
		// Both extras are cast directly, so they must hold a User and a RegisterData.
		user = (User) getIntent().getSerializableExtra("user");
		registerData = (RegisterData) getIntent().getSerializableExtra("data");
		titleViews = initTitle(findViewById(R.id.register_first_title), "乾多多开户", null);
		// The id is set here, but the click listener is attached only at the end of onCreate, so
		// it is not attached when the missing-extras check returns early.
		titleViews[0].setId(2);
        nameText = (TextView) findViewById(R.id.name_text);
        idCardText = (TextView) findViewById(R.id.id_card_text);
        platformAccountText = (TextView) findViewById(R.id.register_mdd_name_text);     
     	// Missing extras trigger back() with 102 and onCreate stops there, so the later uses of
     	// user and registerData below do not run.
     	if (null == user || null == registerData) {
     		back(100, 102, "系统异常请重试", null);
     		return;
		}
		loginTitleText=(TextView) findViewById(R.id.login_title_layout).findViewById(R.id.name);
		loginTitleHintText=(TextView) findViewById(R.id.login_title_layout).findViewById(R.id.name_text);
		spaceText = (TextView) findViewById(R.id.register_linear_layout).findViewById(R.id.tv_space);
		((TextView) findViewById(R.id.pay_title_layout).findViewById(R.id.name)).setText("设置支付密码");
		((TextView) findViewById(R.id.pay_title_layout).findViewById(R.id.name_text)).setText("(支付时需要验证,不能和登录密码一样)");
		((TextView) findViewById(R.id.question_layout).findViewById(R.id.mdd_name_text)).setText("设置安保问题");
		loginTitleText.setText("设置登录密码");
		loginTitleHintText.setText("(可用于登录)");
		questionLayout = (RelativeLayout) findViewById(R.id.question_layout);
		((TextView) findViewById(R.id.login_psd_layout).findViewById(R.id.top_item_text)).setText("登录密码:");
		((TextView) findViewById(R.id.login_psd_layout).findViewById(R.id.bottom_item_text)).setText("确认密码:");
		((TextView) findViewById(R.id.pay_psd_layout).findViewById(R.id.top_item_text)).setText("支付密码:");
		((TextView) findViewById(R.id.pay_psd_layout).findViewById(R.id.bottom_item_text)).setText("确认密码:");
		loginPsdLayout = (LinearLayout) findViewById(R.id.login_psd_layout);
		payPsdLayout = (LinearLayout) findViewById(R.id.pay_psd_layout);
		submitButton = (Button) findViewById(R.id.submit_btn);
		loginPsdEdit = (EditText) findViewById(R.id.login_psd_layout).findViewById(R.id.top_item_edit);
		loginPsdConfirmEdit = (EditText) findViewById(R.id.login_psd_layout).findViewById(R.id.bottom_item_edit);
		payPsdEdit = (EditText) findViewById(R.id.pay_psd_layout).findViewById(R.id.top_item_edit);
		payPsdConfirmEdit = (EditText) findViewById(R.id.pay_psd_layout).findViewById(R.id.bottom_item_edit);
		questionSlideButton = (SlideButton) findViewById(R.id.question_layout).findViewById(R.id.mdd_slide);
		TextView idcardtextView = (TextView) findViewById(R.id.id_card);	
		// All four password fields get the same input type and a password transformation, so their
		// text shows masked.
		loginPsdEdit.setInputType(80);
		loginPsdConfirmEdit.setInputType(80);
		payPsdEdit.setInputType(80);
		payPsdConfirmEdit.setInputType(80);
		loginPsdEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		loginPsdConfirmEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		payPsdEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		payPsdConfirmEdit.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		loginPsdEdit.setHint("登录密码(6-20位数字+字母组合)");
		loginPsdConfirmEdit.setHint("请再次输入登录密码");
		payPsdEdit.setHint("支付密码(6-20位数字+字母组合)");
		payPsdConfirmEdit.setHint("请再次输入支付密码");
		exitDialog = new MddDialog(this, 6);
		exitDialog.setMessage("您确定要放弃注册乾多多吗?");
		exitDialog.setBtnText("确定", "取消");
		messageDialog = new MddDialog(this, 7);
		messageDialog.setEnterBtnText("知道了");
		// When the current screen size string matches any entry of R.array.screensize, both
		// sections use bg_main_item; otherwise the background follows the screen height from
		// getScreenSize index 1, for example 1080 falls in the up-to-1280 range and gets
		// item_main108, and 2400 gets item_main300.
		String [] screensizeStrings=getResources().getStringArray(R.array.screensize);
		String presentscreensize=BaseUtil.getScreenSizeString(this);
		boolean mneedshort=false;
		for (String string : screensizeStrings) {
			if(string.equals(presentscreensize))
			{
				mneedshort=true;
				break;
			}
		}
		if(!mneedshort)
		{
			int screenheight	=BaseUtil.getScreenSize(this)[1];
			if (screenheight<=800) {
				loginPsdLayout.setBackgroundResource(R.drawable.item_main108);
				payPsdLayout.setBackgroundResource(R.drawable.item_main108);
			}else if (screenheight>800&&screenheight<=1280) {
				loginPsdLayout.setBackgroundResource(R.drawable.item_main108);
				payPsdLayout.setBackgroundResource(R.drawable.item_main108);
			}else if (screenheight>1280&&screenheight<=1920) {
				loginPsdLayout.setBackgroundResource(R.drawable.item_main160);
				payPsdLayout.setBackgroundResource(R.drawable.item_main160);
			}else if (screenheight>1920) {
				loginPsdLayout.setBackgroundResource(R.drawable.item_main300);
				payPsdLayout.setBackgroundResource(R.drawable.item_main300);
			}
		}else {
			loginPsdLayout.setBackgroundResource(R.drawable.bg_main_item);
			payPsdLayout.setBackgroundResource(R.drawable.bg_main_item);
		}
		// Id 1 is the value onClick matches for submit.
		submitButton.setId(1);
		// An empty account type shows the ID card label; any other value shows the business
		// licence label.
		if (StringUtil.isEmpty(registerData.getAccountType())) {
			idcardtextView.setText("身份证号:");
		}else {
			idcardtextView.setText("营业执照:");
		}
		//获取注册信息

		isBind=getIntent().getBooleanExtra("bind", false);
		// When bound, name, ID number and platform account come from registerData; otherwise they
		// come from user.
		if (isBind) {
			nameText.setText(registerData.getRealName());
			idCardText.setText(registerData.getIdentificationNo());
			platformAccountText.setText(registerData.getLoanPlatAccount());
		}else {
			nameText.setText(user.getRealname());
			idCardText.setText(user.getIdcard());
			platformAccountText.setText(user.getPlatformAccount());
		}

		// Uses the same flag test as onClick, so the hidden login fields are also the ones skipped
		// during validation.
		if (1 == user.getSetupLoginPassword()) {
			loginPsdLayout.setVisibility(View.GONE);
			loginTitleText.setVisibility(View.GONE);
			loginTitleHintText.setVisibility(View.GONE);
			spaceText.setVisibility(View.GONE);
		}else {
			loginPsdLayout.setVisibility(View.VISIBLE);
		}

		// Flag "1" hides the row and sends submit to SecurityActivity; "2" hides it and sends
		// submit to RegisterFinishActivity; any other value, null included, shows the row and
		// leaves the choice to the slide button, which starts as false.
		if ("1".equals(user.getQuestionVerify())) {
			isQuestionVerified = true;
			questionLayout.setVisibility(View.GONE);
		}else if ("2".equals(user.getQuestionVerify())) {
			isQuestionVerified = false;
			questionLayout.setVisibility(View.GONE);
		}else {
			questionLayout.setVisibility(View.VISIBLE);
		}
		// Listeners are attached only after every view is found and both dialogs are built.
		questionSlideButton.setOnSlideClickListener(this);
		titleViews[0].setOnClickListener(this);
		submitButton.setOnClickListener(this);
		exitDialog.setOnDialogListenter(this);
		messageDialog.setEnterListener(this);
	}
	
	@Override
	public void onCancelListener(View view) {
		exitDialog.dismiss();
	}

	@Override
	public void onEnterListener(View view) {
		Intent intent  = new Intent();
		intent.putExtra("code", 102);
		setResult(100, intent);
		finish();
	}

	@Override
	public void onOpen(View v) {
		isQuestionVerified = true;
	}

	@Override
	public void onClose(View v) {
		isQuestionVerified = false;
	}

	@Override
	public void onFresh(int id, int rid, String message, Bundle resultBundle,
			Object... extra) {

	}

	@Override
	public void backKeyDown() {
		
	}

	@Override
	public void onEntermsgListener(View view) {
		messageDialog.dismiss();
	}

}
