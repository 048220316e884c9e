/*
 * Handles withdrawals: it shows the user's phone and balance, limits the amount field to a clean
 * decimal and reloads the balance on each resume. Both withdrawal buttons and both dialog buttons
 * share onClick. Every click first checks the amount against the minimum and the stored balance. A
 * withdrawal button records itself in id and asks the server to check the amount. Status 1 opens
 * ThreeOneActivity or WithdrawalsActivity with the amount. Status 177 shows the server message in
 * a dialog, and its OK button opens the same screen for the recorded id.
 */
package com.telsabex.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.CustomDialog;
import com.telsabex.entity.AccountBean;
import com.telsabex.entity.TipBean;
import com.telsabex.model.FragmentUserInfoModel;
import com.telsabex.model.modleImpl.FragmentUserInfoModelImpl;
import com.telsabex.ui.ThreeOneActivity;
import com.telsabex.ui.WithdrawalsActivity;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawalsFragment extends BaseFragment implements View.OnClickListener{
	Button onClick_tx_select, onClick_tx_input;
	private TextView txrs, txye;
	private EditText txjes;
	View result;
	/**
	 * The last amount read by onClick, used later by the network callback and the dialog's OK
	 * branch.
	 */
	private String money;
	private CustomDialog cd;
	private TextView cancel, ok, text;
	/**
	 * The resource id of the withdrawal button that started the current attempt; 0 until one is
	 * pressed. It decides which activity opens.
	 */
	private int id = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (result == null) {
			result = inflater.inflate(R.layout.activity_withdrawalsv, null);
		}
		return result;
	}

	@Override
	protected void setView() {
		txrs = (TextView) result.findViewById(R.id.txrs);
		txye = (TextView) result.findViewById(R.id.txye);
		txjes = (EditText) result.findViewById(R.id.txjes);

		onClick_tx_select = (Button) result.findViewById(R.id.onClick_tx_select);
		onClick_tx_input = (Button) result.findViewById(R.id.onClick_tx_input);
		onClick_tx_input.setOnClickListener(this);
		onClick_tx_select.setOnClickListener(this);

		txrs.setText(Html.fromHtml("您即将对<font color=red>"+MyApp.getInstance().getUserBean().getUserPhone()+"</font>"+"账户进行提现"));
		txye.setText("账户余额:"+Utils.floChangeStr(app.getAccountBean().getUserBalance()));
		// The dialog and its three views are created once here and reused whenever status 177
		// arrives.
		cd = new CustomDialog(getActivity(), R.layout.dialog, R.style.theme_dialog);
		cancel = (TextView) cd.findViewById(R.id.dialog_cancel);
		ok = (TextView) cd.findViewById(R.id.dialog_ok);
		ok.setText("确定");
		text = (TextView) cd.findViewById(R.id.dialog_text);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
		setListener();
	}
	public void onResume() {
		super.onResume();
		FragmentUserInfoModel model= new FragmentUserInfoModelImpl();
		model.GetMnoneyUserInfo(new HttpUtils.httpCallback() {
			@Override
			public void onStart() {
			}
			@Override
			public void NetworkSuccess(String data) {
				AccountBean bean=gson.fromJson(data,AccountBean.class);
				if(bean!=null){
					MyApp.getInstance().setAccountBean(bean);
					txye.setText(
							"账户余额:"+Utils.floChangeStr(app.getAccountBean().getUserBalance()));
				}
			}
			@Override
			public void NetworkFail(String data) {
			}
		});
	}
	protected void setListener() {
		txjes.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					// Same two-decimal limit as the recharge screen: "5.678" becomes "5.67".
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						txjes.setText(s);
						txjes.setSelection(s.length());
					}
				}
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					txjes.setText(s);
					txjes.setSelection(2);
				}
				
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						txjes.setText(s.subSequence(0, 1));
						txjes.setSelection(1);
						return;
					}
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			public void afterTextChanged(Editable s) {
			}
		});
	
	}
	
	@Override
	public void onClick(View v) {
			// The dialog's cancel and OK clicks also pass through these checks, so they only act
			// while the field still holds a valid amount.
			money = txjes.getText().toString().trim();
			if (TextUtils.isEmpty(money)) {
				toast.toast("请输入提现金额");
				return;
			} else if (Double.valueOf(money) <= Double.valueOf(1)) {
				toast.toast("提现金额1元以上");
				return;
			} else if (Double.valueOf(money) > Double.valueOf(Config.getdata(app.getAccountBean().getUserBalance()))) {
				toast.toast("余额不足");
				return;
			} else {
				// The two withdrawal buttons only record id and drop through to the server check.
				// The dialog buttons return inside the switch, so they never send a request.
				switch (v.getId()) {
				case R.id.onClick_tx_select:
					id = R.id.onClick_tx_select;
					break;
				case R.id.onClick_tx_input:
					id = R.id.onClick_tx_input;
					break;
				case R.id.dialog_cancel:
					cd.dismiss();
					return;
				case R.id.dialog_ok:
					// Uses the button recorded in id when the check request was made, with the
					// amount in money at this click.
					if (id == R.id.onClick_tx_select) {
						intent(ThreeOneActivity.class);
					} else if (id == R.id.onClick_tx_input) {
						intent(WithdrawalsActivity.class);
					}
					intent.putExtra("normal", true);
					intent.putExtra("data", money);
					startActivity(intent);
					cd.dismiss();
					return;
				}
				API api = API.getInstance();
				MangerAction act = MangerAction.getManger();
				HttpUtils http = HttpUtils.getHttpUtils();
				Map<String, Object> map = new HashMap<>();
				// The check request carries the user's token and the amount.
				String uri = api.getActionUri(act.checkActive)+
						Config.getUri(new Object[]{MyApp.getInstance().getUserBean().getToken(),money});
				map.put("ActionUrl",uri);
				map.put("httpRequest", "" + Config.getStr(0));
				map.put("httpAction", "" + Config.getStr(922));
				http.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
					@Override
					public void onStart() {
					}
					@Override
					public void NetworkSuccess(String data) {
						LogUtil.e("==提现请求==" + data);
						TipBean tb = gson.fromJson(data, TipBean.class);
						// Status 1 goes straight on to the chosen screen. Status 177 waits for
						// confirmation in the dialog. Any other status only shows the server
						// message. A network failure does nothing.
						if (tb.getStatus() == 1) {
							if (id == R.id.onClick_tx_select) {
								intent(ThreeOneActivity.class);
							} else if (id == R.id.onClick_tx_input) {
								intent(WithdrawalsActivity.class);
							}
							intent.putExtra("normal", true);
							intent.putExtra("data", money);
							startActivity(intent);
						} else if (tb.getStatus() == 177) {
							text.setText("" + tb.getMessage());
							cd.show();
						} else {
							toast.toast(tb.getMessage());
						}
					}
					@Override
					public void NetworkFail(String data) {
					}
				});
			}
	}
}
