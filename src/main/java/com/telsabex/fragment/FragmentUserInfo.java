/*
 * Account page with a grid of nine entries and three balance figures that stay masked behind an
 * eye toggle. The eye ImageView's tag holds a Boolean "shown" flag: EyeClose sets it to false and
 * masks the text, while EyeOpen sets it to true and fills the text only once an AccountBean has
 * arrived. The presenter reloads account data on each onResume and after the request 923 activity
 * returns, and it calls back ViewSet and LoginName. Every click first checks login and sends a
 * logged-out user to LoginActivity.
 */
package com.telsabex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.UserInfoAdapter;
import com.telsabex.custom.TangGridView;
import com.telsabex.entity.AccountBean;
import com.telsabex.ui.AccountActivity;
import com.telsabex.ui.FriendActivity;
import com.telsabex.ui.InvestmentActivity;
import com.telsabex.ui.LoanActivity;
import com.telsabex.ui.LoginActivity;
import com.telsabex.ui.MyInfoActivity;
import com.telsabex.ui.RechargeAndWithdrawalsActivity;
import com.telsabex.ui.RewardActivity;
import com.telsabex.ui.ThreeOneActivity;
import com.telsabex.ui.TradingsActivity;
import com.telsabex.ui.WebJSActivity;
import com.telsabex.ui.view.FragmentUserInfoView;
import com.telsabex.utils.Utils;

import org.xutils.x;

import presenter.FragmentUserInfoPresentr;
import presenter.impl.FragmentUserInfoPresentImpl;

public class FragmentUserInfo extends BaseFragment implements
		View.OnClickListener ,FragmentUserInfoView, AdapterView.OnItemClickListener{

	View result;
	TangGridView Gride_user;
	UserInfoAdapter adapter;// 网格列表的适配器
	TextView  user_info_zichan, user_info_keyong, user_info_lixi , user_name_text;//用户资产，可用余额，利息
	/**
	 * Last account data from the presenter; it stays null until the first ViewSet, and until then
	 * EyeOpen does nothing.
	 */
	AccountBean bean;
	SimpleDraweeView user_head_image; 
	ImageView user_info_eys;//资产图标
	LinearLayout user_info_layout;
	FragmentUserInfoPresentr presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		result = inflater.inflate(R.layout.fragment_userinfo, null);
		return result;
	}

	@Override
	protected void setView() {
		super.setView();
		Gride_user = (TangGridView) result.findViewById(R.id.Gride_user);
		Gride_user.setSelector(R.drawable.user_info_grid_list);
		adapter = new UserInfoAdapter(MyApp.getInstance());
		Gride_user.setAdapter(adapter);

		user_info_zichan = (TextView) result
				.findViewById(R.id.user_info_zichan);
		user_head_image = (SimpleDraweeView) result.findViewById(R.id.user_head_image);
		user_info_keyong = (TextView) result
				.findViewById(R.id.user_info_keyong);//可用余额
		user_info_lixi = (TextView) result.findViewById(R.id.user_info_lixi);
		user_name_text = (TextView) result.findViewById(R.id.user_name_text);
		user_info_eys = (ImageView) result.findViewById(R.id.user_info_eys);
		user_info_layout = (LinearLayout) result
				.findViewById(R.id.user_info_layout);

		// Sets the eye tag to false before any click or ViewSet reads it with a (boolean) cast; an
		// unset null tag would throw NullPointerException on unboxing.
		EyeClose();

		user_info_layout.setOnClickListener(this);
		Gride_user.setOnItemClickListener(this);
		user_head_image.setOnClickListener(this);
		
		presenter = new FragmentUserInfoPresentImpl(this);
		
		x.image().bind(user_head_image,"",Utils.XutlsBitmap());
	}
	@Override
	public void onResume() {
		 super.onResume();
		// Reloads account data each time the page is resumed, so balances change after actions in
		// other screens.
		presenter.ShowUserInfo();
		if (!app.getIsLogin()) {
			// Logged out, the name is masked here as well, whatever the presenter later reports.
			user_name_text.setText("****");
		x.image().bind(user_head_image,"",Utils.XutlsBitmap());
		}
	}

	@Override
	public void onClick(View v) {
		// Both the eye toggle and the head image need login; otherwise LoginActivity is opened
		// with the code extra 900.
		if (!app.getIsLogin()) {
			Intent intent=new Intent(MyApp.getInstance(),LoginActivity.class);
			intent.putExtra("code", 900);
			startActivity(intent);
		} else {
			switch (v.getId()) {
			case R.id.user_info_layout:
				// Toggles on the stored flag: shown → EyeClose, hidden → EyeOpen.
				if ((boolean) user_info_eys.getTag() == true) {
					EyeClose();
				} else {
					EyeOpen();
				}
				break;
			case R.id.user_head_image:
				// Assigns the inherited intent field, because the local Intent is scoped to the
				// logged-out branch only.
				intent = new Intent(MyApp.getInstance(),
						MyInfoActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void ToastMessage(String message) {

	}

	@Override
	public void ViewSet(AccountBean bean) {
		this.bean = bean;
		// Text is written only while the figures are shown; when hidden, the values stay masked
		// and are kept in bean for the next EyeOpen.
		if ((boolean) user_info_eys.getTag() == true) {
			user_info_zichan.setText(""+Utils.floChangeStr(bean.getAccountMoney()));
			user_info_keyong.setText(""+Utils.floChangeStr(bean.getUserBalance()));
			user_info_lixi.setText(""+Utils.floChangeStr(bean.getHasreceive()));
		}
	}

	//点击关闭眼睛图标，不显示资产总额等数据
	@Override
	public void EyeClose() {
		user_info_eys.setTag(false);
		user_info_eys.setBackgroundResource(R.mipmap.user_info_eys_cl);
		user_info_zichan.setText("***");
		user_info_keyong.setText("*** ");
		user_info_lixi.setText("***");
	}

	@Override
	public void EyeOpen() {
		// With no bean yet, the tag stays false, so the next tap tries to open again.
		if (bean != null) {
			user_info_eys.setTag(true);
			user_info_eys.setBackgroundResource(R.mipmap.user_info_eys_op);
			user_info_zichan.setText(""+Utils.floChangeStr(bean.getAccountMoney()));
			user_info_keyong.setText(""+Utils.floChangeStr(bean.getUserBalance()));
			user_info_lixi.setText(""+Utils.floChangeStr(bean.getHasreceive()));
		}
	}

	@Override
	public void GotoLogin() {

	}

	@Override
	public void LoginName() {
		if (app.getIsLogin()) {
			user_name_text.setText(MyApp.getInstance().getUserBean().getUserName());
			// The head image value is concatenated into a String before Uri.parse.
			Uri uri = Uri.parse(""+app.getUserBean().getHeadImage());  
			user_head_image.setImageURI(uri);
		}else {
			user_name_text.setText("****");
			x.image().bind(user_head_image,"",Utils.XutlsBitmap());
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!app.getIsLogin()) {
			// The inherited intent(...) helper is followed by startActivity on the inherited
			// intent field.
			intent(LoginActivity.class);
			startActivity(intent);
		} else {
			// Positions follow the grid adapter's order, 0 to 8; other positions are ignored.
			switch (position) {
			case 0:
				// Positions 0 and 4 need the third-party account flag first, and users with
				// userType 0 only get a toast.
				if (!app.getUserBean().isThirdEntrusFlag()) {
					toast.toast("请先完成第三方账户");
					return;
				}
				if (app.getUserBean().userType==0) {
					toast.toast("您好，为保证企业账户的资金安全，请您在PC端充值提现");
				}else {
					intent(RechargeAndWithdrawalsActivity.class);
					// Started for result with request code 923, so that onActivityResult reloads
					// the balances when the user comes back.
					startActivityForResult(intent, 923);
				}
				break;
			case 1:
				intent(AccountActivity.class);
				startActivity(intent);
				break;
			case 2:
				intent(TradingsActivity.class);
				startActivity(intent);
				break;
			case 3:
				intent(LoanActivity.class);
				startActivity(intent);
				break;
			case 4:
				if (!app.getUserBean().isThirdEntrusFlag()) {
					toast.toast("请先完成第三方账户");
					return;
				}
				if (app.getUserBean().userType==0) {
					toast.toast("对不起，您是企业账户，无需绑卡，请使用");
				}else {
					intent(ThreeOneActivity.class);
					startActivity(intent);
				}
				break;
			case 5:
				intent(InvestmentActivity.class);
				startActivity(intent);
				break;
			case 6:
				// Position 6 builds its own Intent with fromType 2 instead of using the shared
				// intent field.
				Intent intents = new Intent(MyApp.getInstance(),
						WebJSActivity.class);
				intents.putExtra("fromType", 2);
				startActivity(intents);
				break;
			case 7:
				intent(RewardActivity.class);
				startActivity(intent);
				break;
			case 8:
				intent(FriendActivity.class);
				startActivity(intent);			
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Reloads for request 923 whatever the result code, so balances refresh even when the user
		// backs out.
		case 923:
			presenter.ShowUserInfo();
			break;
		default:
			break;
		}
	}

}
