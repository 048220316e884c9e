/*
 * Builds the "more" menu screen. setView wires the shared title bar and each menu row to the
 * single onClick switch, which opens login, profile, authorization, about, feedback or update
 * screens depending on login and account flags held on the app object. The update row's label and
 * colour come from app.update, and an exact string comparison on that value decides whether
 * tapping the row starts an update check. outLogin asks the server to end the session and, on a
 * success code, clears local credentials and the tracked activities before reopening MainActivity.
 * An "Actvity" extra of 1011 shows a guide dialog that passes 1011 on to MyInfoActivity.
 */
package com.telsabex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.model.modleImpl.MyInfoModleImpl;
import com.telsabex.ui.updateapp.UpdateManager;
import com.telsabex.utils.HttpUtils;

import org.json.JSONObject;

public class MoreMenuActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	LinearLayout more_menu_user_info, more_menu_user_authorize,more_menu_user_about, more_menu_user_fankui, more_menu_user_updata;
	View title;
	LinearLayout title_back;
	TextView title_name;
	TextView update_tip ;
	Button myinfo_outlogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
	}

	private void setView() {
		setContentView(R.layout.activity_more_menu);
		// Registers this screen with the app's activity list, which outLogin later empties through
		// app.clearActivity.
		app.addActivity(this);
		title = findViewById(R.id.include);
		title_back = (LinearLayout)title.findViewById(R.id.title_back);
		title_back.setVisibility(View.VISIBLE);
		title_back.setOnClickListener(this);
		title_name = (TextView) title.findViewById(R.id.title_name);
		title_name.setText("更多");
		 
		more_menu_user_info = (LinearLayout) findViewById(R.id.more_menu_user_info);
		more_menu_user_authorize = (LinearLayout) findViewById(R.id.more_menu_user_authorize);
		more_menu_user_about = (LinearLayout) findViewById(R.id.more_menu_user_about);
		more_menu_user_fankui = (LinearLayout) findViewById(R.id.more_menu_user_fankui);
		more_menu_user_updata = (LinearLayout) findViewById(R.id.more_menu_user_updata);

		update_tip = (TextView) findViewById(R.id.update_tip);
		myinfo_outlogin = (Button) findViewById(R.id.myinfo_outlogin);
		// Only an exact match with the update-available text turns the tip blue; any other value,
		// including null, makes it grey.
		update_tip.setText(app.update);
		more_menu_user_updata.setOnClickListener(this);
		if ("有新版本可以更新".equals(app.update)) {
			update_tip.setTextColor(res.getColor(R.color.blue_00b4ff));
		} else {
			update_tip.setTextColor(res.getColor(R.color.grey_909090));
		}
		more_menu_user_info.setOnClickListener(this);
		more_menu_user_authorize.setOnClickListener(this);
		more_menu_user_about.setOnClickListener(this);
		more_menu_user_fankui.setOnClickListener(this);
		myinfo_outlogin.setOnClickListener(this);
		// The key is spelled "Actvity" here and in MyInfoActivity; the default 0 skips the guide
		// dialog.
		int activityClick =getIntent().getIntExtra("Actvity", 0);
		if(activityClick == 1011){
			AdvGuide();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.more_menu_user_info:// 个人中心
			// A user who is not logged in is sent to LoginActivity with extra code 900 instead of
			// the profile screen.
			if (!app.getIsLogin()) {
				Intent intent = new Intent(MoreMenuActivity.this, LoginActivity.class);
				intent.putExtra("code", 900);
				startActivity(intent);
			} else {
				Intent intent = new Intent(MoreMenuActivity.this, MyInfoActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.more_menu_user_authorize:// 用户授权
			// Authorization needs the user bean's third-party entrust flag; without it a toast is
			// shown and the method returns before any screen opens.
			if(!(app.getUserBean().isThirdEntrusFlag())){
 				toast.toast("请先完成第三方账户");
 				return;
 			}
			Intent authorizeIntent = new Intent(MoreMenuActivity.this, UserAuthorizationActivity.class);
			startActivity(authorizeIntent);
			break;
		case R.id.more_menu_user_about:// 关于
			Intent aboutIntent = new Intent(MoreMenuActivity.this, AboutActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.more_menu_user_fankui:// 反馈
			Intent questionIntent = new Intent(MoreMenuActivity.this, QuestionActivity.class);
			startActivity(questionIntent);
			break;
		case R.id.more_menu_user_updata://版本更新
			// Uses the same exact-string check as setView, so the update check runs only when
			// app.update already announced a new version.
			if("有新版本可以更新".equals(app.update)){
				UpdateManager.getUpdateManager().checkAppUpdate(this, true);
			}else{
				toast.toast("当已是最新版本");
			}
			break;
		case R.id.myinfo_outlogin:
			outLogin();
			break;

		default:
			break;
		}

	}
	
	/**
	 * app退出
	 * **/
	public void outLogin() {
		// The logout request is asynchronous. Only a JSON reply with ret equal to 1 triggers local
		// cleanup; a non-JSON body or a missing "ret" throws inside the callback, is caught, and
		// leaves local state untouched.
		MyInfoModleImpl myInfoModle = new MyInfoModleImpl();
		myInfoModle.outLogin(new HttpUtils.httpCallback() {

			@Override
			public void onStart() {		}

			@Override
			public void NetworkSuccess(String url) {
				try {
					// The parameter named url holds the response body.
					JSONObject json = new JSONObject(url);
					int ret = json.getInt("ret");
					if (1 == ret) {
						MyApp.getInstance().logout();
						// Session data is reset before app.clearActivity, so MainActivity opens
						// after the cleanup; intent(...) fills the inherited intent field that
						// then gets code 0.
						Config.setToken("");
						Config.clearHeader();
						Config.setFinger(false);
						Config.setFirstOpenSoftWare(false);
						Config.setLongActivty(true);
						toast.toast("退出成功");
						app.clearActivity();
						intent(MainActivity.class);
						intent.putExtra("code", 0);
						startActivity(intent);
					}
				} catch (Exception e) {

				}
			}

			@Override
			public void NetworkFail(String url) {
				// On failure the callback's string is shown directly as the toast text.
				toast.toast(url);
			}
		});

	}
	/**
	 * 功能引导弹出
	 * **/
	private void AdvGuide(){
		//流程进度指示
		View view =LayoutInflater.from(this).inflate(R.layout.adguide_dialog_user , null);  
		 // The dialog is not cancelable, so back presses and outside touches leave it open; the
		 // next button below is the only way to close it.
		 final Dialog dialogGuide = new AlertDialog.Builder(this,R.style.Dialog_Full).setCancelable(false).create(); 
		 dialogGuide.show();
		 dialogGuide.getWindow().setContentView(view);
		 ImageView adguide_dialog_nextbtn = (ImageView) view.findViewById(R.id.adguide_dialog_user_nextbtn);
		 adguide_dialog_nextbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(MoreMenuActivity.this,MyInfoActivity.class);
				// Passes 1011 on under the same key, then dismisses this dialog.
				intent.putExtra("Actvity",  1011);
				startActivity(intent);
				dialogGuide.dismiss();
			}
		});
	}
}
