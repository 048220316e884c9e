/*
 * Lets the User from the launching intent bind one of the existing accounts in loanList, or, when
 * that list is empty, sends the user to RegisterFirstActivity to register instead. onCreate picks
 * which identity layouts to show from user.getFlag() and the card-type label from getCardType().
 * Submitting needs a payment password and a selected row; the post goes through ConnectionUtil and
 * its reply reaches onFresh, where status 13 reopens the form and other statuses end through back
 * with 100. confirmDialog serves two purposes told apart by its tag, and onActivityResult relays
 * whatever the registration screen returns to this screen's caller.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetec.more.R;
import com.zentetec.more.adapter.BindAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.RegisterData;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddDialog.OnDialogListenter;
import com.zentetec.more.view.MddDialog.OnEnterListener;
import com.zentetec.more.view.MddListView;
import com.zentetec.more.view.MddPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindActivity extends BaseActivity implements OnClickListener, OnDialogListenter, OnEnterListener {

	/**
	 * Raw list of maps; each entry must hold String values under "baseId" and "moneymoremoreId",
	 * which submitDate reads for the selected row.
	 */
	List loanList;
	private LinearLayout mobileBindLayout;
	private LinearLayout emailBindLayout;
	private RelativeLayout mobileEmailBindLayout;
	private TextView mobileNameText;
	private TextView emailNameText;
	private TextView mobileCardText;
	private TextView emailCardText;
	private TextView cardTypeText;
	private TextView registerNameText;
	private TextView idCardText;
	private EditText passwordEdit;
	private MddListView bindListView;
	private TextView bindMessageText;
	private TextView line1;
	private TextView line2;
	private Button submitButton;
	private LinearLayout passwordLayout;
	private int submitState = 1;
	User user;
	private MddDialog confirmDialog;
	private MddPopupWindow loadingPopup;
	private TextView emailMsgText;
	private TextView usernameErrorText;
	private TextView idcardErrorText;
	private MddDialog dialog;
	private RegisterData registerData;
	private View[] titleViews;
	// 当前激活选择的账号索引
	int selectedIndex = -1;

	BindAdapter bindAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind);
		User user = (User) getIntent().getSerializableExtra("user");
		this.user = user;
		// registerData is only forwarded to RegisterFirstActivity, never read here.
		registerData = (RegisterData) getIntent().getSerializableExtra("data");
		loanList = user.getLoanList();
		titleViews = initTitle(findViewById(R.id.bind_title), getResources().getString(R.string.bind_title), null);
		mobileBindLayout = (LinearLayout) findViewById(R.id.mobile_bind_layout);
		emailBindLayout = (LinearLayout) findViewById(R.id.email_bind_layout);
		mobileEmailBindLayout = (RelativeLayout) findViewById(R.id.mobile_emai_bind);
		mobileNameText = (TextView) findViewById(R.id.mobile_bind).findViewById(R.id.name_text);
		cardTypeText = (TextView) findViewById(R.id.mobile_bind).findViewById(R.id.card);
		mobileCardText = (TextView) findViewById(R.id.mobile_bind).findViewById(R.id.card_text);
		emailNameText = (TextView) findViewById(R.id.email_bind).findViewById(R.id.name_text);
		findViewById(R.id.email_bind).findViewById(R.id.card);
		emailCardText = (TextView) findViewById(R.id.email_bind).findViewById(R.id.card_text);
		bindListView = (MddListView) findViewById(R.id.bind_listview);
		line1 = (TextView) findViewById(R.id.line_1);
		line2 = (TextView) findViewById(R.id.line_2);

		submitButton = (Button) findViewById(R.id.bind_submit_btn);
		bindMessageText = (TextView) findViewById(R.id.bind_message);
		passwordLayout = (LinearLayout) findViewById(R.id.login_psd_layout);
		idCardText = (TextView) findViewById(R.id.id_card_text);
		passwordEdit = (EditText) findViewById(R.id.login_psd);
		registerNameText = (TextView) findViewById(R.id.register_mdd_name_text);
		emailMsgText = (TextView) findViewById(R.id.email_msg_text);

		usernameErrorText = (TextView) findViewById(R.id.username_em);
		idcardErrorText = (TextView) findViewById(R.id.idcard_em);
		confirmDialog = new MddDialog(this, 6);
		loadingPopup = new MddPopupWindow(this, 2);
		dialog = new MddDialog(this, 7);
		dialog.setEnterBtnText("知道了");
		dialog.setEnterListener(this);
		// An empty or null list switches the page into register mode: the button is relabelled,
		// the password and bind widgets are hidden, and confirmDialog opens at once with tag 2 to
		// offer registration.
		if (loanList != null && loanList.size() > 0) {
			bindAdapter = new BindAdapter(loanList, this, user);
			bindListView.setAdapter(bindAdapter);
		} else {
			submitButton.setText("注册示例支付账号");
			bindMessageText.setVisibility(View.GONE);
			passwordLayout.setVisibility(View.GONE);
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);

			confirmDialog.setMessage("暂无账号可绑定");
			confirmDialog.setBtnText("去注册", "取消");
			confirmDialog.setTag(2);
			confirmDialog.show();
		}
		// This label choice is overwritten for flags 3, 4 and 5, which set the business-licence or
		// ID-card text themselves.
		if (user.getCardType() == 1) {
			cardTypeText.setText(R.string.dentification_num);
		} else {
			cardTypeText.setText(R.string.idcard);
		}
		// Flags 1 and 2 show the combined layout with the real name and ID number, 3 shows both
		// separate layouts, 4 hides the email layout and 5 hides the mobile one; any other flag
		// leaves the layouts as inflated.
		if (user.getFlag() == 1) {
			registerNameText.setText(R.string.flag_1);
			mobileBindLayout.setVisibility(View.GONE);
			emailBindLayout.setVisibility(View.GONE);
			mobileEmailBindLayout.setVisibility(View.VISIBLE);
			usernameErrorText.setText(user.getRealname());
			idcardErrorText.setText(user.getIdcard());
		} else if (user.getFlag() == 2) {
			registerNameText.setText(R.string.flag_2);
			mobileBindLayout.setVisibility(View.GONE);
			emailBindLayout.setVisibility(View.GONE);
			mobileEmailBindLayout.setVisibility(View.VISIBLE);
			usernameErrorText.setText(user.getRealname());
			idcardErrorText.setText(user.getIdcard());
		} else if (user.getFlag() == 3) {
			registerNameText.setText(R.string.flag_3);
			mobileNameText.setText(user.getRealname());
			emailNameText.setText(user.getName());
			mobileCardText.setText(user.getIdcard());
			emailCardText.setText(user.getEmail());
			if (user.getCardType() == 2) {
				cardTypeText.setText("营业执照");
			} else {
				cardTypeText.setText("身份证");
			}
			emailBindLayout.setVisibility(View.VISIBLE);
			mobileBindLayout.setVisibility(View.VISIBLE);
			mobileEmailBindLayout.setVisibility(View.GONE);
		} else if (user.getFlag() == 4) {
			registerNameText.setText(R.string.flag_4);
			emailBindLayout.setVisibility(View.GONE);
			mobileNameText.setText(user.getRealname());
			if (user.getCardType() == 2) {
				cardTypeText.setText("营业执照");
			} else {
				cardTypeText.setText("身份证");
			}
			mobileCardText.setText(user.getIdcard());
			mobileEmailBindLayout.setVisibility(View.GONE);
		} else if (user.getFlag() == 5) {
			registerNameText.setText(R.string.flag_5);
			mobileBindLayout.setVisibility(View.GONE);
			emailNameText.setText(user.getRealname());
			if (user.getCardType() == 2) {
				cardTypeText.setText("营业执照");
			} else {
				cardTypeText.setText("身份证");
			}
			emailCardText.setText(user.getIdcard());
			mobileEmailBindLayout.setVisibility(View.GONE);
		}
		idCardText.setText(user.getPlatformAccount());
		// Ids 1, 2 and 3 let the onClick switch tell the left title view, the right title view and
		// the submit button apart.
		titleViews[0].setId(1);
		titleViews[2].setId(2);
		submitButton.setId(3);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setOnClickListener(this);
		submitButton.setOnClickListener(this);
		confirmDialog.setOnDialogListenter(this);
		bindListView.setOnItemClickListener(new BindItemClickListener(this));

	}

	/**
	 * 页面数据，验证完成之后
	 * 
	 */
	private void submitDate() {
		submitState = -1;
		// The same list test as in onCreate decides the path: with accounts a tap posts a bind,
		// without them it opens registration.
		if (loanList != null && loanList.size() > 0) {
			String password = passwordEdit.getText().toString();
			if (StringUtil.isEmpty(password)) {
				submitState = 1;
				Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
				return;
			}
			// Both checks reset submitState to 1 before returning, so the user can correct the
			// input and tap again.
			if (selectedIndex == -1) {
				submitState = 1;
				Toast.makeText(this, "请先选择绑定账户", Toast.LENGTH_SHORT).show();
				return;
			}
			Map<String, String> pairs = new HashMap<String, String>();
			pairs.put("phone", "1");
			// selectedIndex picks the row; its "baseId" is sent as mid and its "moneymoremoreId"
			// as bindId, both cast to String.
			pairs.put("mid", (String) ((Map) loanList.get(selectedIndex)).get("baseId"));
			pairs.put("password", password);
			pairs.put("tempid", user.getRid());
			pairs.put("bindId", (String) ((Map) loanList.get(selectedIndex)).get("moneymoremoreId"));
			loadingPopup.setMessage("正在绑定");
			loadingPopup.showCenter(emailMsgText, true);
			ConnectionUtil conn = ConnectionUtil.getInstance(this);
			conn.connPost(Conts.getRegisterBind(), pairs, 1);
		} else {
			Intent intent = new Intent(this, RegisterFirstActivity.class);
			intent.putExtra("user", user);
			intent.putExtra("data", registerData);
			intent.putExtra("bind", true);
			// Request code 30 is not checked in onActivityResult, which handles every result the
			// same way.
			startActivityForResult(intent, 30);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The child's result code and data pass unchanged to this activity's caller and this
		// screen closes, so a finished registration ends the bind flow too.
		setResult(resultCode, data);
		finish();
	}

	@Override
	public void onFresh(int id, int resultType, String result, Bundle data, Object... msg) {
		if (321 == id) {
			if (resultType == 1) {
				loadingPopup.dismiss();
				Map<String, Object> parames = JsonUtil.paraseBindDate(result);
				// The cast requires JsonUtil.paraseBindDate to store status as an Integer.
				int status = (Integer) parames.get("status");
				// Status 13 is a wrong password: the form stays open with submitState reset, while
				// every other status ends through back(100, status, message).
				if (status == 13) {
					submitState = 1;
					dialog.setMessage("支付密码错误");
					dialog.show();
				} else {
					back(100, status, parames.get("message").toString(), null);
				}
			}
		}
		// Separate from the 321 branch: an id of -1 only clears the popup and re-enables
		// submitting, without calling back, whatever resultType is.
		if (-1 == id) {
			loadingPopup.dismiss();
			submitState = 1;
		}
	}

	@Override
	public void backKeyDown() {
		// Unlike the left title view, the hardware back key reports 100 with code 102 directly,
		// without the confirm dialog.
		back(100, 102, "用户中途停止开户", null);

	}

	@Override
	public void onClick(View v) {
		// Case 1 asks for confirmation before leaving, setting tag 1; cases 2 and 3 submit only
		// while no post is pending.
		switch (v.getId()) {
		case 1:
			confirmDialog.setMessage("您确定要放弃绑定吗?");
			confirmDialog.setBtnText("确定", "取消");
			confirmDialog.setTag(1);
			confirmDialog.show();
			break;
		case 2:
			if (submitState == 1) {
				submitDate();
			}
			break;
		case 3:
			if (submitState == 1) {
				submitDate();
			}
			break;

		}

	}

	@Override
	public void onCancelListener(View view) {
		confirmDialog.dismiss();
	}

	@Override
	public void onEnterListener(View view) {
		// Tag 1 confirms abandoning the bind; tag 2, set in onCreate when there is nothing to
		// bind, starts registration with the same extras and request code as submitDate.
		int tag = (Integer) confirmDialog.getTag();
		if (1 == tag) {
			back(100, 102, "中户中途终止操作", null);
		} else if (2 == tag) {
			Intent intent = new Intent(this, RegisterFirstActivity.class);
			intent.putExtra("user", user);
			intent.putExtra("data", registerData);
			intent.putExtra("bind", true);
			startActivityForResult(intent, 30);
		}
	}

	@Override
	public void onEntermsgListener(View view) {
		dialog.dismiss();
	}

}
