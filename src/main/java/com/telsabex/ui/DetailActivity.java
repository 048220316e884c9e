/*
 * Shows one loan project and lets a logged-in user invest in it. Each onResume stores or recovers
 * the project id and type in the "borrowId" preferences and posts request 899; its response fills
 * the header, starts the countdown, sets the invest button by borrow status and, for a logged-in
 * user, posts request 901, whose borrower data fills the tab area. Type "0" is sold in shares
 * counted by the plus and minus buttons and paid through ControllerActivity, whose result returns
 * to onActivityResult; other types go to ImmediateActivity. Three tabs swap layouts inside one
 * container, tracked by layout_id.
 */
package com.telsabex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentetec.more.activity.ControllerActivity;
import com.telsabex.R;
import com.telsabex.custom.Ctimer;
import com.telsabex.entity.DetailPersonBean;
import com.telsabex.entity.HomeListBean1;
import com.telsabex.ui.interfaces.PublicClass;
import com.umeng.analytics.MobclickAgent;

/**
 * 项目详情
 * 
 */
public class DetailActivity extends BaseNetActivity implements View.OnClickListener {

	private TextView detail_shouyi = null;

	private ProgressBar detail_progress = null;

	private TextView detail_jindu = null;

	// 投资期限
	private TextView detail_qixian = null;

	// 项目名称
	private TextView detail_name = null;

	private TextView detail_timer = null;

	private TextView detail_jiekuan = null;

	/**
	 * Remaining time: the bean's remainTime divided by 1000, set on each detail response and
	 * handed to the countdown. A negative value while status is 2 marks the project as failed.
	 */
	private long total = 0l;

	private TextView detail_info_text = null;
	private TextView detail_pilu_text = null;
	private TextView detail_record_text = null;

	private ImageView detail_info_image = null;
	private ImageView detail_pilu_image = null;
	private ImageView detail_record_image = null;

	/**
	 * Id of the tab label currently shown in replace; it starts as the info tab, so clicking that
	 * tab first does nothing.
	 */
	private int layout_id = 0;

	/**
	 * Both start as empty objects and are replaced by the parsed responses to requests 899 and
	 * 901.
	 */
	private HomeListBean1 bean = new HomeListBean1();
	private DetailPersonBean dpb = new DetailPersonBean();

	private Button inves = null;

	private Ctimer ct;

	private LinearLayout replace = null;
	private View view = null;

	private TextView textview = null;

	/**
	 * Project id from the launching intent; onResume falls back to the id saved in preferences
	 * when it is empty.
	 */
	private String biao = "";

	private String type = "0";

	private SharedPreferences sp = null;

	//三标与企业
	private LinearLayout detail_sanbiao ,detail_qiye;
	
	//待收方
	private TextView detail_dsf = null;
	
	//每份金额
	private TextView detail_mfje = null;
	
	//剩余
	private TextView detail_sy = null;
	
	//起投份数
	private TextView detail_qtfs = null;
	
	//计数
	private TextView detail_count = null;
	
	//共计
	private TextView detail_gj = null;
	
	private int count = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
	}

	@Override
	protected void setView() {
		super.setView();
		// Both values come from the "b" bundle extra, so a launching intent without it throws
		// here.
		biao = getIntent().getBundleExtra("b").getString("data");
		type = getIntent().getBundleExtra("b").getString("company");
		// 收益率
		detail_shouyi = views.getTextView(R.id.detail_shouyi);

		detail_progress = views.getProgressBar(R.id.detail_progress);

		detail_jindu = views.getTextView(R.id.detail_value);

		detail_qixian = views.getTextView(R.id.detail_qixian);

		detail_name = views.getTextView(R.id.detail_name);

		detail_timer = views.getTextView(R.id.detail_timer);

		detail_jiekuan = views.getTextView(R.id.detail_jiekuan);

		textview = views.getTextView(R.id.textview);

		back = views.getImageButton(R.id.title_back);
		back.setVisibility(View.VISIBLE);
		title = views.getTextView(R.id.title_name);
		title.setText(R.string.xiangmuxiangqing);

		detail_info_text = views.getTextView(R.id.detail_info_text);
		layout_id = R.id.detail_info_text;

		detail_pilu_text = views.getTextView(R.id.detail_pilu_text);

		detail_record_text = views.getTextView(R.id.detail_record_text);

		detail_info_image = views.getImageView(R.id.detail_info_image);

		views.changeText(detail_info_text, detail_info_image, true, true);

		detail_pilu_image = views.getImageView(R.id.detail_pilu_image);

		detail_record_image = views.getImageView(R.id.detail_record_image);

		inves = views.getButton(R.id.inves);

		replace = views.getLinearLayout(R.id.replace);
		
		detail_sanbiao = views.getLinearLayout(R.id.detail_sanbiao);
		detail_qiye = views.getLinearLayout(R.id.detail_qiye);
		
		// Only the exact string "0" shows the company panel; any other value, null included, shows
		// the other panel.
		if ("0".equals(type)) {
			detail_sanbiao.setVisibility(View.GONE);
			detail_qiye.setVisibility(View.VISIBLE);
		}else{
			detail_sanbiao.setVisibility(View.VISIBLE);
			detail_qiye.setVisibility(View.GONE);
		}
		
		//快标
		detail_dsf = views.getTextView(R.id.detail_dsf);
		detail_mfje = views.getTextView(R.id.detail_mfje);
		detail_sy = views.getTextView(R.id.detail_sy);
		detail_qtfs = views.getTextView(R.id.detail_qtfs);
		detail_count = views.getTextView(R.id.detail_count);
		detail_gj = views.getTextView(R.id.detail_gj);
		count = Integer.valueOf(detail_count.getText().toString());
	}

	@Override
	protected void setListener() {
		super.setListener();

		detail_info_text.setOnClickListener(this);
		detail_pilu_text.setOnClickListener(this);
		detail_record_text.setOnClickListener(this);
		textview.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
	}

	// 增加份数
	public void detail_jia(View v) {
		count = Integer.valueOf(detail_count.getText().toString());
		count++;
		// Example: with 100 shares in total, 5000 already borrowed and 100 per share, 50 remain,
		// so going from 50 to 51 is refused; a BorrowMax of 0 means no cap. On refusal the text
		// keeps the old number, and since count is re-read from it on the next press, the refused
		// step does not build up there.
		if (bean.getBorrowMax() != 0 && count > bean.getBorrowMax() ) {
			toast.toast("超出限制份数");
		} else if (count > (bean.getTransferTotal() - (bean.getHasBorrow() / bean.getPerTransfer()))) {
			toast.toast("超过剩余份数");
		} else {
			detail_gj.setText(Html.fromHtml("共计: ¥<font color=red>" + count * bean.getPerTransfer() + "</font>元"));
			detail_count.setText(String.valueOf(count));
		}
	}

	// 减少份数
	public void detail_jian(View v) {
		count = Integer.valueOf(detail_count.getText().toString());
		count--;
		// Example: with BorrowMinq 3, pressing minus at 3 gives 2, which is refused, and the text
		// stays at 3.
		if (count < bean.getBorrowMinq()) {
			toast.toast("最少" + bean.getBorrowMinq() + "份");
		} else {
			detail_gj.setText(Html.fromHtml("共计: ¥<font color=red>" + count * bean.getPerTransfer() + "</font>元"));
			detail_count.setText(String.valueOf(count));
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.detail_info_text:

			// Clicking the tab already shown is ignored, so its view is not rebuilt.
			if (layout_id != R.id.detail_info_text) {

				layout_id = R.id.detail_info_text;

				views.changeText(detail_info_text, detail_info_image, true,
						true);

				views.changeText(detail_pilu_text, detail_pilu_image, false, false);

				views.changeText(detail_record_text, detail_record_image, false,
						false);

				// A fresh view is inflated on each switch, so nothing from the previous visit to a
				// tab is kept.
				view = View.inflate(this, R.layout.detail_person, null);

				views.setView(view, dpb,type);

				replace.removeAllViews();

				replace.addView(view);
			}

			break;

		case R.id.detail_pilu_text:
			if (layout_id != R.id.detail_pilu_text) {

				layout_id = R.id.detail_pilu_text;

				views.changeText(detail_info_text, detail_info_image, false, false);

				views.changeText(detail_pilu_text, detail_pilu_image, true, true);

				views.changeText(detail_record_text, detail_record_image,false, false);

				view = View.inflate(this, R.layout.detail_info, null);

				views.setTextV(view, R.id.detail_info, dpb);

				views.setGridText(view, R.id.detail_info_grid, dpb.getUpdata());

				replace.removeAllViews();

				replace.addView(view);

			}
			
			break;

		case R.id.detail_record_text:

			if (layout_id != R.id.detail_record_text) {

				layout_id = R.id.detail_record_text;

				views.changeText(detail_info_text, detail_info_image, false,false);

				views.changeText(detail_pilu_text, detail_pilu_image, false,false);

				views.changeText(detail_record_text, detail_record_image, true,true);

				view = View.inflate(this, R.layout.detail_list, null);

				views.setListView(view, R.id.detail_list_listview, dpb);

				replace.removeAllViews();

				replace.addView(view);
			}
		
			break;

		case R.id.textview:
			if (!app.getIsLogin()) {
				intent(LoginActivity.class);
				intent.putExtra("code", 900);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DetailActivity"); // page 统计页面。
		MobclickAgent.onResume(this);
		
		// The id and type pass through preferences so the detail can be requested again when the
		// activity resumes with an empty id; a non-empty id from the intent overwrites the saved
		// pair.
		sp = getSharedPreferences("borrowId", 0);
		if (!"".equals(biao)) {
			sp.edit().putString("bId", biao).putString("bType", type).commit();
		}
		
		biao = sp.getString("bId", "");
		type = sp.getString("bType", "");
		// Only the second argument differs: "0" for type 0, empty otherwise. The response arrives
		// as request 899 in onNetworkSuccess.
		if ("0".equals(type)) {
			post(899, api.getAction(action.borrowDetail),
					api.setDetail_Biao_Params(biao,"0"));
		}else{
			post(899, api.getAction(action.borrowDetail),
					api.setDetail_Biao_Params(biao,""));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		//转账返回结果
		if(data.getIntExtra("code",0) == 88){
			String str = data.getStringExtra("message");
			if (str == null) {
				toast.toast("转账成功");
			} else {
				toast.toast(str);
			}
			//更新值
			PublicClass.getInstance().update((double)(count * bean.getPerTransfer()));
			post(914, api.getAction1(action.checkMoneyReturn), api.setTipParams());
		}else{
			toast.toast(data.getStringExtra("message"));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DetailActivity");
		MobclickAgent.onPause(this);
	}
	
	// 立即投资
	public void investment(View v) {
		//判断是否登录
		if (!app.getIsLogin()) {
			intent(LoginActivity.class);
			intent.putExtra("code", 900);
			startActivity(intent);
		} else {
			// The member id is turned into a string to compare with the borrower uid, so the user
			// cannot invest in their own project.
			if(String.valueOf(app.getUserBean().getMemberId()).equals(bean.getBorrowUid())){
				toast.toast("不能投自己的标");
				return;
			}
			if("0".equals(type)){
				// Same remaining-share check as detail_jia, repeated here because the count field
				// can still hold a value the plus button refused.
				if (count > (bean.getTransferTotal() - (bean.getHasBorrow() / bean.getPerTransfer()))) {
					toast.toast("超过剩余份数");
				}else{
					// Unlike the recharge screen's 1 and 2, this transfer uses service URL 3 and
					// type 4; the amount is count times the per-share price, for example 3 shares
					// at 100 give 300. The result comes back through onActivityResult with request
					// code 0.
					app.setServiceUrl(3);
					intent(ControllerActivity.class);
					intent.putExtra("type", 4);
					intent.putExtra("params",api.getMoneyMoreTranster("0",String.valueOf(count * bean.getPerTransfer()),bean));
					startActivityForResult(intent, 0);
				}
			}else{
				//进入投资方式
				intent(ImmediateActivity.class);
				intent.putExtra("data", bean);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ct != null) {
			ct.stop();
		}
	}

	@Override
	public void onNetworkStart(int requestCode) {
	
	}

	@Override
	public void onNetworkSuccess(int requestCode, String data) {
		// Request 901 carries borrower data; it is posted only from the 899 branch below, for a
		// logged-in user.
		if (requestCode == 901) {
			dpb = gson.fromJson(data, DetailPersonBean.class);
			if(dpb != null){
				if (dpb.getStatus() == 0) {
					toast();
				}else{
					// 显示的界面
					{
						view = View.inflate(this, R.layout.detail_person, null);
						views.setView(view, dpb,type);
						replace.removeAllViews();
						replace.addView(view);
					}
				}
			}
		} else if (requestCode == 899) {
			bean = gson.fromJson(data, HomeListBean1.class);
			if(bean != null){
				if (bean.getStatus() == 0) {
					toast();
				}else{
					// The login prompt is shown first and hidden again for a logged-in user, who
					// gets the borrower request instead; types other than "0" and "1" post
					// nothing.
					textview.setVisibility(View.VISIBLE);
					if (app.getIsLogin()) {
						textview.setVisibility(View.GONE);
						if ("1".equals(type)) {
							post(901, api.getAction(action.borrowerInfo),
									api.setDetail_Info_Params(bean));
						}else if ("0".equals(type)){
							post(901, api.getAction(action.compayBorrowerInfo),
									api.setDetail_Info_Params(bean));
						}
					}

					// An empty remainTime gives 0; otherwise the value is divided by 1000 with
					// integer division, for example 90500 becomes 90.
					if (TextUtils.isEmpty(bean.getRemainTime())) {
						total = Long.valueOf(0) / 1000;
					} else {
						total = Long.valueOf(bean.getRemainTime()) / 1000;
					}

					detail_name.setText(bean.getBorrowName());
					
					if ("0".equals(type)) {
						//每份金额
						detail_mfje.setText(Html.fromHtml("每份金额: <font color=red>"+bean.getPerTransfer()+"</font>元"));
						//剩余
						detail_sy.setText(Html.fromHtml("剩余: <font color=red>"+(int)(bean.getTransferTotal() - (bean.getHasBorrow() / bean.getPerTransfer()))+"</font>份"));
						//起投份数
						detail_qtfs.setText(Html.fromHtml("起投份数: <font color=red>"+bean.getBorrowMinq()+"</font>份"));
						//待收方
						detail_dsf.setText(Html.fromHtml("共计: <font color=red>"+bean.getTransferTotal()+"</font>份"));
						//共计
						detail_gj.setText(Html.fromHtml("共计: ¥<font color=red>"+bean.getBorrowMinq() * bean.getPerTransfer()+"</font>元"));
						
						// The count starts at the minimum start quantity, matching the total
						// shown above.
						count = Math.max(1, (int) bean.getBorrowMinq());
						detail_count.setText(String.valueOf(count));
					}else{
						//借款金额
						detail_jiekuan.setText("¥" + bean.getBorrowMoney());
						// 收益率
						detail_shouyi.setText(bean.getBorrowInterestRate());
						// The int casts drop any fraction, so a progress of 33.7 shows as 33 and
						// 33%.
						double ps = bean.getHasBorrow() / bean.getBorrowMoney() * 100;
						detail_progress.setProgress((int) ps);
						detail_jindu.setText((int) ps + "%");
						detail_qixian.setText(Html.fromHtml("<font color='#d94b3f'>"+ bean.getCollectDay() +  "</font>个月"));
					}
					// 倒计时
					ct = new Ctimer(this, detail_timer, total);
					ct.start();
					
					// 投资按钮
					switch (bean.getBorrowStatus()) {
					// Status 2 is the only one that enables investing; 3, 4, 6 and 7 disable the
					// button, stop the countdown and replace its text, and any other status leaves
					// the button unchanged.
					case 2:
						inves.setBackgroundResource(R.drawable.selector_login);
						inves.setText("立即投资");
						inves.setEnabled(true);
						break;
					case 3:
						inves.setBackgroundResource(R.color.grey_BEBDBD);
						inves.setText("已流标");
						inves.setEnabled(false);
						ct.stop();
						detail_timer.setText(R.string.tbyjs);
						break;
					case 4:
						inves.setBackgroundResource(R.color.grey_BEBDBD);
						inves.setText("复审中");
						inves.setEnabled(false);
						ct.stop();
						detail_timer.setText(R.string.tbyjs);
						break;
					case 6:
						inves.setBackgroundResource(R.color.grey_BEBDBD);
						inves.setText("还款中");
						inves.setEnabled(false);
						ct.stop();
						detail_timer.setText(R.string.tbyjs);
						break;
					case 7:
						inves.setBackgroundResource(R.color.grey_BEBDBD);
						inves.setText("已完成");
						inves.setEnabled(false);
						ct.stop();
						detail_timer.setText(R.string.tbyjs);
						break;
					default:
						break;
					}

					// Runs after the switch so an expired countdown overrides the enabled state
					// that status 2 just set.
					if (total < 0 && bean.getBorrowStatus() == 2) {
						// 流标操作
						inves.setBackgroundResource(R.color.grey_BEBDBD);
						inves.setText("已流标");
						inves.setEnabled(false);
						ct.stop();
					}
				}
			}
		}
	}

	@Override
	public void onNetworkFail(int requestCode, String reason) {
	}

	@Override
	public void onNetworkFinish(int requestCode) {
	}

}
