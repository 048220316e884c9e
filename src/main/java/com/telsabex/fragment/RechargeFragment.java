/*
 * Lets the user top up their account balance. setView fills the labels with the user's phone and
 * balance and attaches the input filter. onResume reloads the balance from the server and stores
 * it in MyApp. The recharge button validates the typed amount, then sends one request at a time,
 * guarded by enityButton. The string it gets back is passed to WebJSActivity.
 */
package com.telsabex.fragment;

import android.content.Intent;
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
import com.telsabex.entity.AccountBean;
import com.telsabex.model.FragmentUserInfoModel;
import com.telsabex.model.modleImpl.FragmentUserInfoModelImpl;
import com.telsabex.ui.WebJSActivity;
import com.telsabex.utils.HttpUtils;
import com.telsabex.utils.LogUtil;
import com.telsabex.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends BaseFragment implements View.OnClickListener{
	/*****充入金额最低2元以上****/
	private float totalMoney=2f;
	Button onClick_cz;
	View result;
	private TextView chr,cxye;
	private EditText chje;
	/**
	 * Cleared when a recharge request is sent and set again on success or failure, so taps made
	 * while a request is pending send nothing.
	 */
	boolean enityButton = true;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated only once and kept in result, so later calls return the same view
		// and the widgets found in setView.
		if (result==null) {
		result = inflater.inflate(R.layout.activity_recharges, null);
		}
		return result;
	}

	@Override
	protected void setView() {
		chr = (TextView) result.findViewById(R.id.czr);
		cxye = (TextView) result.findViewById(R.id.cxye);
		chje = (EditText) result.findViewById(R.id.czje);
		onClick_cz = (Button) result.findViewById(R.id.onClick_cz);
		onClick_cz.setOnClickListener(this);

		String str = MyApp.getInstance().getUserBean().getUserPhone();
		// Html.fromHtml renders the font tag, so the phone number shows in red inside the
		// sentence.
		chr.setText(Html.fromHtml("您即将对<font color=red>"+str+"</font>"+"账户进行充值"));
		cxye.setText("账户余额:"+Utils.floChangeStr(app.getAccountBean().getUserBalance()));
		setListener();
	}
	protected void setListener(){
		chje.addTextChangedListener(new TextWatcher() {
			// Keeps at most two decimals, e.g. "12.345": the dot is at index 2 and 6-1-2=3 > 2, so
			// the text is cut to indexes 0..4, giving "12.34". Each setText here runs this watcher
			// again on the new text.
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						chje.setText(s);
						chje.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." and the cursor is placed after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					chje.setText(s);
					chje.setSelection(2);
				}
				
				// A leading zero not followed by a dot is kept alone, e.g. "05" becomes "0", so
				// whole amounts cannot start with 0.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						chje.setText(s.subSequence(0, 1));
						chje.setSelection(1);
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
    public void onResume() {
    	super.onResume();
    	// Runs on every resume. On success the stored AccountBean is replaced and the label is
    	// refreshed. On failure the old balance text stays.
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
					cxye.setText("账户余额:"+Utils.floChangeStr(app.getAccountBean().getUserBalance()));
				}
			}
			@Override
			public void NetworkFail(String data) {
			}
		});
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.onClick_cz:
			String money=chje.getText().toString().trim();
			if(TextUtils.isEmpty(money)){
				toast.toast("请输入充值金额");
				return;
			}else{
			// The typed text is parsed as a float here, after the empty check; "2" is rejected and
			// "2.5" passes.
			if(Float.valueOf(money)<=totalMoney){
				toast.toast("充值金额最低"+totalMoney+"元以上");
				return;
			}
				if (enityButton) {
					enityButton = false;
					API api = API.getInstance();
					MangerAction act = MangerAction.getManger();
					HttpUtils http = HttpUtils.getHttpUtils();
					Map<String, Object> map = new HashMap<>();
					// The request URI is the recharge action plus, in this order: 2, the amount,
					// the user's token and "Android".
					String uri = api.getActionUri(act.rechargeHp)+
							Config.getUri(new Object[]{2,money,MyApp.getInstance().getUserBean().getToken(),"Android"});
					map.put("ActionUrl", uri);
					map.put("httpRequest", Config.getStr(0));
					map.put("httpAction", Config.getStr(918));
					LogUtil.e(uri);
					http.get(HttpUtils.setParamsUtils(map), new HttpUtils.httpCallback() {
						@Override
						public void onStart() {

						}

						@Override
						public void NetworkSuccess(String data) {
							try {
								// The response JSON's "str" value goes to WebJSActivity as the
								// "form" extra with fromType 4. If parsing fails nothing is
								// opened, but the button is still re-enabled below.
								String datass = new JSONObject(data)
										.getString("str");
								Intent intent = new Intent(MyApp.getInstance(),
										WebJSActivity.class);
								intent.putExtra("fromType", 4);
								intent.putExtra("form", datass);
								startActivity(intent);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							enityButton = true;
						}

						@Override
						public void NetworkFail(String data) {
							enityButton = true;
						}
					});
				}

			}

		// The recharge case has no break, so it falls through to this branch, which does nothing
		// more.
		default:
			break;
		}
	}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
}
