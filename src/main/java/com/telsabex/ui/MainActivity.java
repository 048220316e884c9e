package com.telsabex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.telsabex.Config;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.MainTabAdapter;
import com.telsabex.custom.PopWindos_Sel_Tag;
import com.telsabex.entity.MessaheListBeen;
import com.telsabex.fragment.FragementMain;
import com.telsabex.fragment.FragmentLife;
import com.telsabex.fragment.FragmentUserInfo;
import com.telsabex.model.MessageListModel;
import com.telsabex.model.modleImpl.MessageListModelImp;
import com.telsabex.ui.updateapp.UpdateManager;
import com.telsabex.utils.HttpUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.telsabex.utils.UpdateExampleConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,UmengUpdateListener,View.OnClickListener,FragementMain.GotoFragment,PopWindos_Sel_Tag.PopGoto{
	private ViewPager fragmentContainer =null;
	private ImageView main_img=null,life_img=null,message_img=null,home_title_sel=null ,my_img=null;
	private RelativeLayout home_title_back=null,home_title_more=null;
	private TextView main_text=null,life_text=null,my_text=null,home_main_log=null;
	/** 记录上次点击返回键的时间*/
	private static long exitTime=0;
	private MyApp app=null;
	private Handler mHandler;
	private	TextView home_title_name=null;
	private ImageView home_title_mes=null;
	private LinearLayout life_linear,my_linear,main_linear;
	boolean AboutUsType;
	MainTabAdapter adapter;
	View main_half_view;
	List<Fragment> fragments;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = MyApp.getInstance();
		setView();
		MyApp.currentPageIndex=getIntent().getIntExtra("code", 0);
		app.addActivity(this);
		setListener();
		initFragments();
		UpdateManager.getUpdateManager().checkAppUpdate(this, false);
		SelceterPager(MyApp.currentPageIndex);
		RegistActivity();
	}

	public void setHandler(Handler handler){
		mHandler=handler;
	}

	private void setView() {
		setContentView(R.layout.activity_mains);
		fragmentContainer = (ViewPager) findViewById(R.id.pageContainer);
		main_img=(ImageView) findViewById(R.id.main);
		life_img=(ImageView) findViewById(R.id.life);
		my_img=(ImageView) findViewById(R.id.my);
		message_img=(ImageView) findViewById(R.id.message_img);
		home_title_sel=(ImageView) findViewById(R.id.home_title_sel);
		home_title_back=(RelativeLayout) findViewById(R.id.home_title_back);
		home_title_more=(RelativeLayout) findViewById(R.id.home_title_more);
		main_text=(TextView) findViewById(R.id.main_text);
		life_text=(TextView) findViewById(R.id.life_text);
		home_main_log=(TextView) findViewById(R.id.home_main_log);
		my_text=(TextView) findViewById(R.id.my_text);
		main_half_view=findViewById(R.id.main_half_view);
		home_title_name=(TextView) findViewById(R.id.home_title_name);
		home_title_mes=(ImageView) findViewById(R.id.home_title_mes);
		main_linear=(LinearLayout) findViewById(R.id.main_linear);
		life_linear=(LinearLayout) findViewById(R.id.life_linear);
		my_linear=(LinearLayout) findViewById(R.id.my_linear);
		// start 视图事件
		home_title_back.setOnClickListener(this);
		home_title_more.setOnClickListener(this);
		main_linear.setOnClickListener(this);
		life_linear.setOnClickListener(this);
		my_linear.setOnClickListener(this);
		if(!app.getIsLogin()){
			home_main_log.setVisibility(View.VISIBLE);
		}
		if (Build.VERSION.SDK_INT >= 19) {
        setTranslucentStatus(this, true);
    }
   SystemBarTintManager tintManager = new SystemBarTintManager(this);
   tintManager.setStatusBarTintEnabled(true);
   tintManager.setStatusBarTintResource(R.color.main_title_back);//通知栏所需颜色
	}

	private void setListener() {
		fragmentContainer.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.home_title_back:
				if(!app.getIsLogin()){
					Intent intent=new Intent(MainActivity.this,LoginActivity.class);
					intent.putExtra("code", 900);
					startActivity(intent);
				}else{
					Intent intent=new Intent(MainActivity.this,MessActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.home_title_more:
				if(home_main_log.isShown()){
					Intent intent=new Intent(MainActivity.this,LoginActivity.class);
					intent.putExtra("code", 900);
					startActivity(intent);
				}  else if(home_title_sel.isShown()){
					PopWindos_Sel_Tag pop=new PopWindos_Sel_Tag(MainActivity.this,this,main_half_view);
					pop.showPopupWindow(home_title_sel);
				}else if(home_title_mes.isShown()){
						if(!app.getIsLogin()){
							Intent intent=new Intent(MainActivity.this,LoginActivity.class);
							intent.putExtra("code", 900);
							startActivity(intent);
							}else{
							Intent intent=new Intent(MainActivity.this,MoreMenuActivity.class);
							startActivity(intent);
							}
				}
				break;
				case R.id.main_linear:
					fragmentContainer.setCurrentItem(0);
					break;
				case R.id.life_linear:
					fragmentContainer.setCurrentItem(1);
					break;
				case R.id.my_linear:
					fragmentContainer.setCurrentItem(2);
					break;
				default:break;
		}
	}

	private void initFragments() {
		fragments = new ArrayList<Fragment>();
		fragments.add(FragementMain.newInstance(this));
		fragments.add(new FragmentLife());
		fragments.add(new FragmentUserInfo());
		adapter=new MainTabAdapter(getSupportFragmentManager(),fragments);
		fragmentContainer.setAdapter(adapter);
		fragmentContainer.setCurrentItem(MyApp.currentPageIndex);
	}




	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(!app.getIsLogin() && MyApp.currentPageIndex==0){
			home_main_log.setVisibility(View.VISIBLE);
		}else{
			home_main_log.setVisibility(View.GONE);
		}
		if(Config.getFistActivity(this)){
			AdvPopWindows();
		}
		showMessageRead();
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	/**
	 * 页面滚动状态改变触发事件
	 */
	public void onPageScrollStateChanged(int arg0) {

	}

	/**
	 * 页面滚动中出发事件
	 */
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * 切换界面事件View
	 */
	@Override
	public void onPageSelected(int destIndex) {
		MyApp.currentPageIndex=destIndex;
		SelceterPager(destIndex);
	}


	/**
	 * 监听处理返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean goBack = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (MyApp.currentPageIndex != 0) {
				MyApp.currentPageIndex = 0;
				fragmentContainer.setCurrentItem(0);
				goBack = true;
			} else {
				if (System.currentTimeMillis() - exitTime > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					exitTime = System.currentTimeMillis();
				} else {
					ShareSDK.getPlatform(this, SinaWeibo.NAME).removeAccount();//登出微博
					ShareSDK.getPlatform(this, QZone.NAME).removeAccount();//登出空间
					ShareSDK.getPlatform(this, Wechat.NAME).removeAccount();//登出微信
					ShareSDK.stopSDK(this);
					app.clearActivity();
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			}
		}
		return goBack;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		if (updateStatus == UpdateStatus.Yes) {
			UpdateExampleConfig.mResponse = updateInfo;
		}
		if (null != UpdateExampleConfig.mResponse) {
			File file = UmengUpdateAgent.downloadedFile(this, UpdateExampleConfig.mResponse);
				String md5 = new String(UpdateExampleConfig.mResponse.new_md5);
				UpdateExampleConfig.mResponse.new_md5 = "";
				UmengUpdateAgent.ignoreUpdate(this, UpdateExampleConfig.mResponse);
				UpdateExampleConfig.mResponse.new_md5 = md5;

				if (null != file) {
					if (file.delete()) {
						Toast.makeText(this, "删除完成", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, "删除完成", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
			}
		}
	private void SelceterPager(int index){
		switch(index){
			case 0:
				main_img.setImageResource(R.mipmap.tangdaiu_sel);
				life_img.setImageResource(R.mipmap.financing);
				my_img.setImageResource(R.mipmap.personal);
				main_text.setTextColor(0xff079fde);
				life_text.setTextColor(0xff989897);
				my_text.setTextColor(0xff989897);
				home_title_name.setText(R.string.jingxuan);
				  if( !app.getIsLogin()){
					  home_main_log.setVisibility(View.VISIBLE);
				  }
				home_title_mes.setVisibility(View.GONE);
				home_title_sel.setVisibility(View.GONE);
				home_title_back.setVisibility(View.GONE);
				break;
			case 1:
				main_img.setImageResource(R.mipmap.tangdaiu);
				life_img.setImageResource(R.mipmap.financing_sel);
				my_img.setImageResource(R.mipmap.personal);
				main_text.setTextColor(0xff989897);
				life_text.setTextColor(0xff079fde);
				my_text.setTextColor(0xff989897);
				home_title_name.setText(R.string.jinrongchaoshi);
				home_title_mes.setVisibility(View.GONE);
				home_main_log.setVisibility(View.GONE);
				home_title_back.setVisibility(View.GONE);
				home_title_sel.setVisibility(View.VISIBLE);
				break;
			case 2:
				main_img.setImageResource(R.mipmap.tangdaiu);
				life_img.setImageResource(R.mipmap.financing);
				my_img.setImageResource(R.mipmap.personal_sel);
				main_text.setTextColor(0xff989897);
				life_text.setTextColor(0xff989897);
				my_text.setTextColor(0xff079fde);
				home_title_name.setText(R.string.wode);
				home_title_mes.setBackgroundResource(R.mipmap.set);
				home_main_log.setVisibility(View.GONE);
				home_title_sel.setVisibility(View.GONE);
				home_title_mes.setVisibility(View.VISIBLE);
				home_title_back.setVisibility(View.VISIBLE);
				break;
		}
	}

	@Override
	public void GotoQiye() {
		if(fragments!=null){
			fragmentContainer.setCurrentItem(1);
			FragmentLife fragment=(FragmentLife) fragments.get(1);
			fragment.FromQIye();
		}
	}

	@Override
	public void GotoSanbiao() {
		if(fragments!=null){
			fragmentContainer.setCurrentItem(1);
			FragmentLife fragment=(FragmentLife) fragments.get(1);
			fragment.SanHu();
		}
	}
	private void showMessageRead(){
		MessageListModel model=new MessageListModelImp();
		model.getMessageList(0, new HttpUtils.httpCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void NetworkSuccess(String data) {
				MessaheListBeen been=gson.fromJson(data, MessaheListBeen.class);
				if(been!=null){
					if(been.getNoReadCount()>0){
						message_img.setImageResource(R.mipmap.un_message_log);
					}else{
						message_img.setImageResource(R.mipmap.message_log);
					}
				}
			}

			@Override
			public void NetworkFail(String data) {

			}
		});
	}
	private static void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
				winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	public void PopSel_zhuan() {
		Message msg=new Message();
		msg.what=4;
		mHandler.sendMessage(msg);
	}

	@Override
	public void PopSel_qi() {
		Message msg=new Message();
		msg.what=2;
		mHandler.sendMessage(msg);
	}

	@Override
	public void PopSel_yi() {
		Message msg=new Message();
		msg.what=3;
		mHandler.sendMessage(msg);
	}

	@Override
	public void PopSel_san() {
		Message msg=new Message();
		msg.what=0;
		mHandler.sendMessage(msg);
	}

	@Override
	public void PopSel_fang() {
		Message msg=new Message();
		msg.what=1;
		mHandler.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==555){
			MyApp.currentPageIndex=1;
			SelceterPager(MyApp.currentPageIndex);
			fragmentContainer.setCurrentItem(1);
		}
	};

	Dialog cardDLG;
	void AdvPopWindows(){
		View view1 = LayoutInflater.from(this).inflate(R.layout.adv_popwindows, null);
		cardDLG = new AlertDialog.Builder(this,R.style.Dialog_Fullscreen).create();
		ImageView button1= (ImageView)view1.findViewById(R.id.adv_pop_finish);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				 cardDLG.dismiss();

			}
		});
		ImageView button2= (ImageView)view1.findViewById(R.id.adv_pop_next);
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cardDLG.dismiss();
				fragmentContainer.setCurrentItem(2);
				AdvGuide();
			}
		});
		cardDLG.show();
		Window window = cardDLG.getWindow();
		window.setContentView(view1);
	}

	/**
	 * 广告指引
	 */
	private void AdvGuide(){
		View view1 = LayoutInflater.from(this).inflate(R.layout.adguide_dialog, null);
		final Dialog dialogGuide = new AlertDialog.Builder(this,R.style.Dialog_Fullscreen).setCancelable(false).create();
		dialogGuide.show();
		Window dialogwindow = dialogGuide.getWindow();
		dialogwindow.setContentView(view1);
		ImageView adguide_dialog_nextbtn= (ImageView)view1.findViewById(R.id.adguide_dialog_nextbtn);
		adguide_dialog_nextbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent = new Intent(MyApp.getInstance(), MoreMenuActivity.class);
				intent.putExtra("Actvity", 1011);
				startActivity(intent);
				dialogGuide.dismiss();
			}
		});
	}

	private void RegistActivity(){
		if(!app.getIsLogin()){
			if(!Config.isLongActivty()){
				View view1 = LayoutInflater.from(this).inflate(R.layout.regist_dialog_actiy, null);
				final Dialog dialogGuide = new AlertDialog.Builder(this,R.style.Dialog_Fullscreen).setCancelable(false).create();
				dialogGuide.show();
				Window dialogwindow = dialogGuide.getWindow();
				dialogwindow.setContentView(view1);
				ImageView adguide_dialog_nextbtn= (ImageView)view1.findViewById(R.id.reg_act_next);
				adguide_dialog_nextbtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						intent(RegisterActivity.class);
						startActivity(intent);
						Config.setLongActivty(true);
						dialogGuide.dismiss();
					}
				});
				ImageView reg_act_close= (ImageView)view1.findViewById(R.id.reg_act_close);
				reg_act_close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Config.setLongActivty(true);
						dialogGuide.dismiss();
					}
				});

			}
		}
	}
}
