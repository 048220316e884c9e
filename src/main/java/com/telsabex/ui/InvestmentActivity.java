/*
 * Shows a paged list of the user's investments, filtered two ways: a radio group sets the "is"
 * code to 200 or 100 (company "0" or "1"), and four tabs set projectState to 2, 6, 8 or 7. A
 * change to either filter resets pageNow to 0 and calls loadData with request code 101.
 * Pull-to-refresh uses 102, and reaching the list end uses 103 after incrementing pageNow.
 * loadData puts pageNow, a page size of 10, the user token, is and projectState into the URL and
 * passes the request code to get. onNetworkSuccess and onNetworkFail branch on that same code: 101
 * and 102 replace datas and rebuild the adapter, while 103 appends to datas and notifies the
 * existing adapter.
 */
package com.telsabex.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.api.API;
import com.telsabex.api.MangerAction;
import com.telsabex.custom.AutoListView;
import com.telsabex.entity.InvestmentBean;
import com.telsabex.utils.HttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *投资管理
 *
 *
 */
public class InvestmentActivity extends BaseNetActivity implements AutoListView.OnRefreshMoreListener, View.OnClickListener ,RadioGroup.OnCheckedChangeListener {
	private Button datafail_button;
	private TextView tbz_text = null;
	private TextView hkz_text = null;
	private TextView yjs_text = null;
	private TextView yuqi_text = null;
	private ImageView tbz_image = null;
	private ImageView hkz_image = null;
	private ImageView yjs_image = null;
	private ImageView yuqi_image = null;

	private RadioGroup groups;
	/**
	 * Id of the selected tab. A click on this id returns early, and the value is also passed to
	 * the adapter factory.
	 */
	private int layout_id = 0;
	private AutoListView listView = null;
	private List<InvestmentBean.InvestmentListBeans.InvestmentListBean> datas = new ArrayList<InvestmentBean.InvestmentListBeans.InvestmentListBean>();
	private CommonAdapter<InvestmentBean.InvestmentListBeans.InvestmentListBean> adapter = null;
	private RelativeLayout datafail = null;
	private RelativeLayout loading = null;
	/**
	 * Zero-based page index. It starts at 0 and goes back to 0 whenever a filter changes or the
	 * list is refreshed.
	 */
	private int pageNow = 0;
	/**
	 * Filter code sent in the query. "200" goes with company "0" and "100" with "1", as
	 * onCheckedChanged keeps the three fields in step.
	 */
	private String is = "200";
	private int Radio_Id;
	/**
	 * Starts at 2, the value of the tbz tab, which setView shows as selected.
	 */
	private int projectState = 2;
	private String company="0";//0企业；1个人

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		app.addActivity(this);
		setListener();
		initData();
	}

	protected void setView() {
		this.setContentView(R.layout.activity_investment);
		this.tbz_text = (TextView) this.findViewById(R.id.tbz_text);
		this.hkz_text = (TextView) this.findViewById(R.id.hkz_text);
		this.yjs_text = (TextView) this.findViewById(R.id.yjs_text);
		this.yuqi_text = (TextView) this.findViewById(R.id.yuqi_text);
		this.tbz_image = (ImageView) this.findViewById(R.id.tbz_image);
		this.hkz_image = (ImageView) this.findViewById(R.id.hkz_image);
		this.yjs_image = (ImageView) this.findViewById(R.id.yjs_image);
		this.yuqi_image = (ImageView) this.findViewById(R.id.yuqi_image);
		this.groups=(RadioGroup)this.findViewById(R.id.groups);
		this.datafail = (RelativeLayout) this.findViewById(R.id.inves_datafail);
		this.listView = (AutoListView) this.findViewById(R.id.investment_listview);
		this.loading = (RelativeLayout) this.findViewById(R.id.inves_datafail);
		this.datafail_button = (Button) datafail.findViewById(R.id.datafail_button);
		this.tbz_text.setOnClickListener(this);
		this.yjs_text.setOnClickListener(this);
		this.hkz_text.setOnClickListener(this);
		this.yuqi_text.setOnClickListener(this);
		this.groups.setOnCheckedChangeListener(this);
		this.datafail_button.setOnClickListener(this);
		back = views.getLinearLayou(R.id.title_back);
		back.setVisibility(View.VISIBLE);

		title = views.getTextView(R.id.title_name);
		title.setText("投资管理");
		// The starting highlight must agree with the defaults layout_id = tbz_text and
		// projectState = 2, or the tab shown would not match the rows loaded.
		views.changeText(tbz_text, tbz_image, true, true);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		Radio_Id=R.id.rab_qiyes;
		layout_id = R.id.tbz_text;
		// The adapter is built over the same datas list, so later changes to datas reach it
		// through notifyDataSetChanged.
		adapter = data.getInvestmentLisData(InvestmentActivity.this, datas, Radio_Id,layout_id);
		listView.setAdapter(adapter);
		// The failure panel stays hidden until a 101 or 102 request fails.
		datafail.setVisibility(View.GONE);
	}

	protected void setListener() {
		listView.setOnRefreshMoreListener(this);
	}

	protected void initData() {
		// First page: pageNow is still 0 and code 101 sends the result down the replace branch.
		loadData(101);
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// Any other id leaves the filter fields as they are but still falls through to the reload
		// below.
		switch(arg1){
			case R.id.rab_qiyes:
				is="200";
				Radio_Id=R.id.rab_qiyes;
				company="0";
				break;
			case R.id.rab_gerens:
				is="100";
				company="1";
				Radio_Id=R.id.rab_gerens;
				break;
			default:
				break;
		}
		// The URL reads pageNow, so it must be reset before loadData; otherwise a new filter would
		// start mid-list.
		pageNow = 0;
		loadData(101);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("InvestmentActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("InvestmentActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * A click that reloads resets pageNow to 0; one on the tab already selected returns early and
	 * keeps the pages loaded.
	 */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tbz_text:
			if (layout_id == R.id.tbz_text) {
				return;
			} else {
				layout_id = R.id.tbz_text;
				// change highlights index 0, so the clicked tab goes first in both arrays; the
				// order of the other three does not matter because each is cleared.
				change(new TextView[] { tbz_text, hkz_text, yjs_text, yuqi_text },
						new ImageView[] { tbz_image, hkz_image, yjs_image, yuqi_image });
				projectState = 2;

			}
			break;
		case R.id.hkz_text:
			if (layout_id == R.id.hkz_text) {
				return;
			} else {
				layout_id = R.id.hkz_text;
				change(new TextView[] { hkz_text, tbz_text, yjs_text, yuqi_text },
						new ImageView[] { hkz_image, tbz_image, yjs_image, yuqi_image });
				projectState = 6;
			}
			break;
		case R.id.yuqi_text:
			if (layout_id == R.id.yuqi_text) {
				return;
			} else {
				layout_id = R.id.yuqi_text;
				change(new TextView[] { yuqi_text, yjs_text, hkz_text, tbz_text },
						new ImageView[] { yuqi_image, yjs_image, hkz_image, tbz_image });
				projectState = 8;
			}
			break;
		case R.id.yjs_text:
			if (layout_id == R.id.yjs_text) {
				return;
			} else {
				layout_id = R.id.yjs_text;
				change(new TextView[] { yjs_text, hkz_text, tbz_text, yuqi_text },
						new ImageView[] { yjs_image, hkz_image, tbz_image, yuqi_image });
				projectState = 7;
			}
			break;

		// A click on datafail_button matches no tab case, so it falls through and reloads page 0
		// with code 101, acting as a retry.
		default:
			break;
		}
		if (layout_id != R.id.datafail_button) {
			// Rebinds an adapter over the current rows. The 101 response then replaces datas and
			// builds another adapter.
			adapter = data.getInvestmentLisData(InvestmentActivity.this, datas, layout_id,layout_id);
			listView.setAdapter(adapter);

		}
		pageNow = 0;
		loadData(101);
	}

	/**
	 * Both arrays need at least four entries in matching order. The pair at index 0 is drawn
	 * selected and pairs 1 to 3 unselected.
	 */
	public void change(TextView[] v, ImageView[] vs) {
		views.changeText(v[0], vs[0], true, true);
		views.changeText(v[1], vs[1], false, false);
		views.changeText(v[2], vs[2], false, false);
		views.changeText(v[3], vs[3], false, false);
	}

	@Override
	public void onLoad() {
		// The increment comes first so the URL asks for the next page. After the first page (0),
		// the first scroll requests page 1.
		pageNow++;
		loadData(103);
	}

	@Override
	public void onRefresh() {
		pageNow = 0;
		loadData(102);
	}

	@Override
	public void onNetworkStart(int requestCode) {
		// The loading panel appears only for first-page requests, so appending a page leaves the
		// rows visible.
		if (pageNow == 0) {
			loading.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onNetworkSuccess(int requestCode, String data) {
		// Any successful response hides a failure panel left from an earlier attempt.
		if (datafail != null && datafail.isShown()) {
			datafail.setVisibility(View.GONE);
		}
		if (requestCode == 101) {

			// If parsing gives null, nothing changes; a status of 0 shows a toast and keeps the
			// current rows.
			InvestmentBean investment = gson.fromJson(data, InvestmentBean.class);
			if(investment!=null){
				if(investment.getStatus()==0){
					toast();
				}else{
					// Clearing before addAll makes a new filter's first page replace the old rows
					// instead of adding to them.
					datas.clear();
					listView.onLoadComplete();
					datas.addAll(investment.getPage().getData());
					adapter = this.data.getInvestmentLisData(InvestmentActivity.this, datas,Radio_Id,layout_id);
					// Receives the number of rows in this page only, not the running total.
					listView.setResultSize(investment.getPage().getData().size(), true);
					listView.setAdapter(adapter);
				}
			}

		} else if (requestCode == 102) {
			InvestmentBean investment = gson.fromJson(data, InvestmentBean.class);
			if(investment!=null){
				if(investment.getStatus()==0){
					toast();
				}else {
					datas.clear();
					listView.onRefreshComplete();
					datas.addAll(investment.getPage().getData());
					adapter = this.data.getInvestmentLisData(InvestmentActivity.this, datas,Radio_Id,layout_id);
					listView.setResultSize(investment.getPage().getData().size(), true);
					listView.setAdapter(adapter);
				}
			}
		} else if (requestCode == 103) {
			InvestmentBean investment = gson.fromJson(data, InvestmentBean.class);
			if(investment!=null){
				if(investment.getStatus()==0){
					toast();
				}else {
					// Appends to the list the current adapter already holds, so
					// notifyDataSetChanged is enough and no new adapter is needed.
					listView.onLoadComplete();
					listView.setResultSize(investment.getPage().getData().size(), true);
					datas.addAll(investment.getPage().getData());
					adapter.notifyDataSetChanged();
				}
			}

		}
	}

	@Override
	public void onNetworkFail(int requestCode, String reason) {
		loading.setVisibility(View.GONE);
		// Only first-page and refresh failures show the failure panel; a failed 103 hides loading
		// and keeps the rows.
		if (requestCode == 101 || requestCode == 102) {
			if (datafail != null && !datafail.isShown()) {
				datafail.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 获取我的投资列表数据
	 * 
	 * @param code
	 */
	public void loadData(int code) {
		API api = API.getInstance();
		MangerAction action = MangerAction.getManger();
		HttpUtils.getHttpUtils();
		Map<String, Object> map = new HashMap<String, Object>();
		// The page size is fixed at 10. For example, page 2 of the personal, projectState 6 view
		// becomes Config.getUri(2, 10, token, "100", 6).
		String url = api.getActionUri(action.investList)+Config.getUri(pageNow,10,user.getToken(),is,projectState);
		// These three keys are what HttpUtils.setParamsUtils turns into the parameters that get
		// sends along with the request code.
		map.put("ActionUrl", url + "");
		map.put("httpRequest", Config.getStr(0) + "");
		map.put("httpAction", Config.getStr(895) + "");
		get(code, HttpUtils.setParamsUtils(map));

	}
}
