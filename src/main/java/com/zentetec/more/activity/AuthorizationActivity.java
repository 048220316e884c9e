/*
 * Shows the authorization changes requested for the User in the launching intent, asks for a
 * payment password, and posts it with the user's authorization fields through ConnectionUtil.
 * onCreate splits each authorization string on the full-width comma "，" and writes the parts into
 * three TextViews per section, hiding unused slots or a whole section. The reply arrives in
 * onFresh, where status 5 reopens the form with a dialog, and other statuses and any other id end
 * through back with 500. submitState is -1 while a post is pending and 1 otherwise, and onClick
 * only submits at 1.
 */
package com.zentetec.more.activity;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.bean.User;
import com.zentetec.more.utils.ConnectionUtil;
import com.zentetec.more.utils.JsonUtil;
import com.zentetec.more.utils.StringUtil;
import com.zentetec.more.view.MddDialog;
import com.zentetec.more.view.MddDialog.OnEnterListener;
import com.zentetec.more.view.MddPopupWindow;

import java.util.HashMap;
import java.util.Map;

public class AuthorizationActivity extends BaseActivity implements OnClickListener, OnEnterListener {

	private TextView platAccountText;
	private TextView openStatusText, closeStatusText;
	/**
	 * Each section has three slots, so the open and close lists are expected to hold at most three
	 * entries each; authSize indexes these arrays directly.
	 */
	private TextView[] openAuthTexts = new TextView[3];
	private TextView[] closeAuthTexts = new TextView[3];
	private TextView auth1Text;
	private TextView auth2Text;
	private TextView auth3Text;

	private Button submitButton;
	private RelativeLayout openLayout;
	private RelativeLayout closeLayout;
	private RelativeLayout authStatusLayout;
	private TextView passwordLabel;
	private EditText passwordEdit;
	private User user;
	private MddDialog dialog;
	private MddPopupWindow popupWindow;
	private int submitState = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authorization);
		User user = (User) getIntent().getSerializableExtra("user");
		this.user = user;

		platAccountText = (TextView) findViewById(R.id.plat_account);
		submitButton = (Button) findViewById(R.id.submit);

		openLayout = (RelativeLayout) findViewById(R.id.open_layout);
		closeLayout = (RelativeLayout) findViewById(R.id.close_layout);
		authStatusLayout = (RelativeLayout) findViewById(R.id.auth_status_layout);
		openStatusText = (TextView) openLayout.findViewById(R.id.status_text);
		closeStatusText = (TextView) closeLayout.findViewById(R.id.status_text);
		passwordLabel = (TextView) findViewById(R.id.password).findViewById(R.id.name);
		passwordEdit = (EditText) findViewById(R.id.password).findViewById(R.id.name_text);

		auth1Text = (TextView) authStatusLayout.findViewById(R.id.auth_1);
		auth2Text = (TextView) authStatusLayout.findViewById(R.id.auth_2);
		auth3Text = (TextView) authStatusLayout.findViewById(R.id.auth_3);

		openAuthTexts[0] = (TextView) openLayout.findViewById(R.id.auth_1);
		openAuthTexts[1] = (TextView) openLayout.findViewById(R.id.auth_2);
		openAuthTexts[2] = (TextView) openLayout.findViewById(R.id.auth_3);

		closeAuthTexts[0] = (TextView) closeLayout.findViewById(R.id.auth_1);
		closeAuthTexts[1] = (TextView) closeLayout.findViewById(R.id.auth_2);
		closeAuthTexts[2] = (TextView) closeLayout.findViewById(R.id.auth_3);

		openStatusText.setText("本次开启:");
		closeStatusText.setText("本次关闭:");
		passwordLabel.setText("支付密码:");

		passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordEdit.setHint("请输入支付密码");

		View[] titleViews = initTitle(findViewById(R.id.authorization_title), "示例支付授权", null);
		platAccountText.setText(user.getPlatformAccount());
		String auths = user.getAuthorizeOpened();
		// The current-status labels are filled only when the split yields exactly three parts; any
		// other count leaves them unchanged.
		String authStutus[] = auths.split("，");
		if (authStutus != null) {
			if (authStutus.length == 3) {
				auth1Text.setText(authStutus[0]);
				auth2Text.setText(authStutus[1]);
				auth3Text.setText(authStutus[2]);
			}
		}
		String authOpens[];
		String authOpen = user.getAuthorizeOpen();
		if (!StringUtil.isEmpty(authOpen)) {
			authOpens = authOpen.split("，");
			// A lone "无" entry hides the whole open section, as does an empty string in the else
			// branch below.
			if (authOpens.length == 1 && "无".equals(authOpens[0])) {
				openLayout.setVisibility(View.GONE);
			} else {
				int authSize = 0;
				for (String auth : authOpens) {
					openAuthTexts[authSize++].setText(auth);
				}
				// Unused slots are hidden: e.g. "A，B" gives authSize 2, so only the third slot is
				// hidden, while three entries hide none.
				switch (authSize) {
				case 1:
					openAuthTexts[1].setVisibility(View.GONE);
					openAuthTexts[2].setVisibility(View.GONE);
					break;
				case 2:
					openAuthTexts[2].setVisibility(View.GONE);
					break;
				}
			}

		} else {
			openLayout.setVisibility(View.GONE);
		}
		// Same handling as the open section, applied to the close list and its own layout.
		String authCloses[];
		String authClose = user.getAuthorizeClose();
		if (!StringUtil.isEmpty(authClose)) {
			authCloses = authClose.split("，");
			if (authCloses.length == 1 && "无".equals(authCloses[0])) {
				closeLayout.setVisibility(View.GONE);
			} else {
				int authSize = 0;
				for (String auth : authCloses) {
					closeAuthTexts[authSize++].setText(auth);
				}
				switch (authSize) {
				case 1:
					closeAuthTexts[1].setVisibility(View.GONE);
					closeAuthTexts[2].setVisibility(View.GONE);
					break;
				case 2:
					closeAuthTexts[2].setVisibility(View.GONE);
					break;
				}
			}
		} else {
			closeLayout.setVisibility(View.GONE);
		}

		dialog = new MddDialog(this, 7);
		dialog.setEnterBtnText("知道了");

		popupWindow = new MddPopupWindow(this, 2);
		popupWindow.setMessage("正在授权");

		titleViews[0].setId(1);
		titleViews[2].setId(2);
		submitButton.setId(3);
		titleViews[0].setOnClickListener(this);
		titleViews[2].setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dialog.setEnterListener(this);
	}

	/**
	 * 页面数据验证，完成后提交数据
	 * 
	 */
	private void submitDate() {
		// Set before validation so a second tap is ignored; the empty-password return puts it back
		// to 1.
		submitState = -1;
		String password = passwordEdit.getText().toString();
		if (StringUtil.isEmpty(password)) {
			submitState = 1;
			dialog.setMessage("请输入支付密码");
			dialog.show();
			return;
		}
		// Every value besides the password comes straight from the User passed in the intent.
		Map<String, String> parames = new HashMap<String, String>();
		parames.put("phone", "1");
		parames.put("payPassword", password);
		parames.put("smid", user.getSmid());
		parames.put("AuthorizeTypeOpen", user.getAuthorizeTypeOpen());
		parames.put("AuthorizeTypeClose", user.getAuthorizeTypeClose());
		parames.put("NotifyURL", user.getNotifyURL());
		parames.put("RandomTimeStamp", user.getRandomTimeStamp());
		parames.put("Remark1", user.getRemark1());
		parames.put("Remark2", user.getRemark2());
		parames.put("Remark3", user.getRemark3());
		parames.put("SignInfo", user.getSignInfo());
		parames.put("RecordId", user.getRecordId());
		// Shown before the post and dismissed in onFresh when the reply or a non-321 id arrives.
		popupWindow.showCenter(passwordEdit, true);
		ConnectionUtil.getInstance(this).connPost(Conts.getAuthorizationEnterAction(), parames, 1);
	}

	@Override
	public void onFresh(int id, int resultType, String result, Bundle data, Object... msg) {
		if (321 == id) {
			if (resultType == 1) {
				popupWindow.dismiss();
				submitState = 1;
				Map<String, Object> parames = JsonUtil.paraseEnterAuthorization(result);
				// The parser stores status as a String, so it is cast and parsed here; a
				// non-numeric value throws NumberFormatException.
				int status = Integer.parseInt((String) parames.get("status"));
				// Status 5 is a wrong password and is the only case that keeps the page open for
				// another try.
				if (5 == status) {
					dialog.setMessage("支付密码错误");
					dialog.show();
				} else {
					// Status 88 carries its text under the capitalised key "Message", every other
					// status under "message"; a missing key becomes the text "null" through
					// String.valueOf.
					String message = String.valueOf(parames.get(88 == status ? "Message" : "message"));
					back(500, status, message, null);
				}
			}
		} else {
			// Any id other than 321 dismisses the popup and reports code 103, whatever resultType
			// is.
			popupWindow.dismiss();
			back(500, 103, "数据异常，授权失败", null);
		}
	}

	@Override
	public void backKeyDown() {
		// The back key and the left title view both report 500 with code 102.
		back(500, 102, "用户中途停止授权", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 1:
			back(500, 102, "用户中途停止授权", null);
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
