/*
 * Collects a real name and an ID number, checks them locally, and submits them as request 9060
 * through the inherited put method. BaseNetActivity reports back through onNetworkStart,
 * onNetworkSuccess and onNetworkFail, which show and hide the progress dialog. When the reply has
 * status 1, the user bean is updated from the input fields, result 1 is set and the screen closes.
 */
package com.telsabex.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.entity.TipBean;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.RegexUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证
 */
public class NameAuthActivity extends BaseNetActivity implements View.OnClickListener {

	private Button submit; //提交
	private EditText name_acc = null; //真实姓名
	private EditText name_code = null; //身份 证号码


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app.addActivity(this);
		setView();
		setListener();
		initData();
	}

	protected void setView() {

		setContentView(R.layout.activity_name_auth);
		View view = findViewById(R.id.name_auth_title);
		TitleSet(view, "实名认证");

		name_acc = (EditText) findViewById(R.id.name_acc);
		name_code = (EditText) findViewById(R.id.name_code);

		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);
	}

	protected void setListener() {
		
		
	}

	protected void initData() {
		
		
	}


	@Override
	public void onResume() {

		super.onResume();
		MobclickAgent.onPageStart("NameAuthActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		
		
		super.onPause();
		MobclickAgent.onPageEnd("NameAuthActivity"); // 保证 onPageEnd 在onPause
														// 之前调用,因为
														// onPause 中会保存信息。
		MobclickAgent.onPause(this);

	}

	@Override
	public void onNetworkStart(int requestCode) {
		
		
		showProgressDialog("正在提交验证...");
	}

	@Override
	public void onNetworkSuccess(int requestCode, String data) {
		hideProgressDialog();
		LogUtil.e(data);
		Config.print("Name++++" + success, data);
		if (requestCode == 9060) {
			
			// Every parsed reply shows its message, whether or not the status is 1.
			TipBean tip = gson.fromJson(data, TipBean.class);
			if (tip != null) {
				toast.toast(tip.getMessage());
				if (1== tip.getStatus()) {
					// The fields are read again here, so the stored values are whatever they hold
					// when the reply arrives.
					app.getUserBean().setRealName(name_acc.getText().toString().trim());
					app.getUserBean().setIdcardNo(name_code.getText().toString().trim());
					// Result code 1 tells the calling screen that authentication succeeded.
					setResult(1);
					finish();
					
				}
			}
		}
		
	}

	@Override
	public void onNetworkFail(int requestCode, String reason) {

		
		Config.print("Name++++" + fail, reason);
		hideProgressDialog();
		// Every failure shows the same fixed network-error toast; the reason is only printed.
		toast.toast("网络异常");
	}

	@Override
	public void onClick(View v) {
		
		
		switch (v.getId()) {

		case R.id.submit:
			String name = name_acc.getText().toString().trim();
			String code = name_code.getText().toString().trim();
			
			// The checks run in order (empty name, empty ID, ID format), and each stops at the
			// first failure with its own toast.
			if (TextUtils.isEmpty(name)) {
				toast.toast("请输入真实姓名");
				return;
			}
			if (TextUtils.isEmpty(code)) {
				toast.toast("请输入身份证号码");
				return;
			}
			if (!RegexUtils.isIdCard(code)) {
				toast.toast("身份证号码格式错误");
				return;
			}
			API api = API.getInstance();
			MangerAction action = MangerAction.getManger();
			HttpUtils.getHttpUtils();
			// The map carries the realNameAuth endpoint URL, the Config.getStr values for 2 and
			// 9060, and the form fields, with userType fixed to "1".
			Map<String, Object> map = new HashMap<String, Object>();
			String url = api.getActionUri(action.realNameAuth);
			map.put("ActionUrl", url);
			map.put("httpRequest", Config.getStr(2));
			map.put("httpAction", Config.getStr(9060));
			map.put("realName", name);
			map.put("identificationNo", code);
			map.put("userType", "1");
			
			// The same 9060 serves as the request code that onNetworkSuccess checks to pick out
			// this reply.
			put(9060, HttpUtils.setParamsUtils(map));
			break;
		default:
			break;
		}
		
	}

}
