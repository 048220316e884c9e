/*
 * Confirms a payment transfer for the User passed in the launching intent: it shows the account
 * name and loans, collects a payment password, and posts it with the user's record fields through
 * ConnectionUtil. The reply reaches onFresh, which either shows a dialog and lets the user retry
 * or hands a result code and message to back. submitState ties the steps together: it is set to -1
 * when a submit starts and back to 1 on an empty password or a 321 reply, and onClick submits only
 * at 1, so repeated taps do not post twice.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.adapter.LoanAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddDialog.OnEnterListener;
import com.zentetec.more.view.MddListView;
import com.zentetec.more.view.MddPopupWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountActivity extends BaseActivity implements OnClickListener, OnEnterListener {

	private MddListView accountListView;

	private Button submitButton;
	private TextView usernameText;
	private User user;
	private EditText passwordEdit;
	private MddDialog dialog;
	private MddPopupWindow popupWindow;
	private View[] titleViews;
	private int submitState = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		User user = (User) getIntent().getSerializableExtra("user");
		this.user = user;
		titleViews = initTitle(findViewById(R.id.transter_title), "示例支付转账", null);
		accountListView = (MddListView) findViewById(R.id.account_listview);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		submitButton = (Button) findViewById(R.id.submit);

		usernameText = (TextView) findViewById(R.id.account_username);

		// The platform account name is shown when present; only when it is empty does the label
		// fall back to getMddAccount.
		String accountname = user.getPlatformAccount();
		if (!StringUtil.isEmpty(accountname)) {
			usernameText.setText(accountname);
		} else {
			usernameText.setText(user.getMddAccount());
		}

		List loanList = user.getLoanList();
		if (loanList != null) {
			LoanAdapter adapter = new LoanAdapter(loanList, this);
			accountListView.setAdapter(adapter);
		}
		dialog = new MddDialog(this, 7);
		dialog.setEnterBtnText("知道了");
		popupWindow = new MddPopupWindow(this, 2);
		popupWindow.setMessage("正在为您转账");
		// Ids 1, 2 and 3 let one onClick switch tell the left title view, the right title view and
		// the submit button apart; the right title view submits just like the button.
		titleViews[0].setId(1);
		titleViews[2].setId(2);
		submitButton.setId(3);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dialog.setEnterListener(this);
	}

	/**
	 * 页面数据，验证完成后提交数据
	 * 
	 */
	private void submitDate() {
		submitState = -1;
		String password = passwordEdit.getText().toString();
		if (StringUtil.isEmpty(password)) {
			// Restoring 1 before returning is required, otherwise every later tap would be
			// ignored.
			submitState = 1;
			dialog.setMessage("请输入支付密码");
			dialog.show();
			return;
		}
		popupWindow.showCenter(accountListView, true);
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("phone", "1");
		parameters.put("payPassword", password);
		parameters.put("ids", user.getRid());
		parameters.put("LoanJsonList", user.getLoanjsonList());
		parameters.put("RecordId", user.getRecordId());
		ConnectionUtil conn = ConnectionUtil.getInstance(this);
		conn.connPost(Conts.getTransferEnterAction(), parameters, 1);
	}

	@Override
	public void onFresh(int id, int resultType, String result, Bundle data, Object... msg) {
		if (id == 321) {
			if (resultType == 1) {
				popupWindow.dismiss();
				submitState = 1;
				Map<String, Object> parame = JsonUtil.parseEnterTranster(result);
				// The cast requires JsonUtil.parseEnterTranster to store status as an Integer.
				int status = (Integer) parame.get("status");
				// Status 1 carries a code: 10, 21, 22 and 42 show a dialog and leave the page open
				// for a retry, while any other code, e.g. 30, ends through back(400, 30, message).
				if (status == 1) {
					int code = Integer.parseInt(parame.get("code").toString());
					if (code == 10) {
						dialog.setMessage("金额不足");
						dialog.show();
					} else if (code == 21) {
						dialog.setMessage("示例支付账户可用余额不足");
						dialog.show();
					} else if (code == 22) {
						dialog.setMessage("支付密码输入错误");
						dialog.show();
					} else if (code == 42) {
						dialog.setMessage("转账信息已过期");
						dialog.show();
					} else {
						String message = String.valueOf(parame.get("message"));
						back(400, code, message, null);
					}
				} else if (status == 2) {
					Map<String, String> blocked = (Map<String, String>) parame.get("blocked");
					Intent intent = new Intent();
					if (blocked != null) {
						intent.putExtra("code1", Integer.parseInt(blocked.get("code")));
						intent.putExtra("message1", blocked.get("message"));
					}
					Map<String, String> check = (Map<String, String>) parame.get("check");
					if (check != null) {
						intent.putExtra("code2", Integer.parseInt(check.get("code")));
						intent.putExtra("message2", check.get("message"));
					}
					back(500, intent);
				} else {
					back(500, 100, "转账失败", null);
				}

			}
		} else if (id == -1) {
			if (resultType == 1) {
				back(400, 103, "转账失败", null);
			}

		}
	}

	@Override
	public void backKeyDown() {
		// Hardware back and the left title view report the same cancel result, 300 with code 102.
		back(300, 102, "用户操作中途停止", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			back(300, 102, "用户操作中途停止", null);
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
	public void onEntermsgListener(View view) {
		dialog.dismiss();
	}

}
