/*
 * Shows one of five product lists in a single AutoListView and switches between them by the string
 * code in type. MainActivity's tag taps arrive as messages on mHandler, and FromQIye and SanHu do
 * the same job; each one resets pageNow, sets type, swaps the header image and asks the presenter
 * for a first page. Pull-to-refresh and load-more (onRefresh, onLoad) pick the presenter call from
 * the current type. The presenter answers through the FragmentLifeView callbacks, and these refill
 * one of three backing lists and attach that list's adapter. The presenter is only created in
 * setView, so initData, the handler and the list callbacks need setView to have run first.
 */
package com.telsabex.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.graphics.Color;

import com.google.gson.Gson;
import com.telsabex.MyApp;
import com.telsabex.R;
import com.telsabex.adapter.CommonAdapter;
import com.telsabex.custom.AutoListView;
import com.telsabex.entity.HomeBean;
import com.telsabex.entity.RecommendBean;
import com.telsabex.entity.TransferTip;
import com.telsabex.ui.MainActivity;
import com.telsabex.ui.view.FragmentLifeView;
import com.telsabex.ui.view.MarkListener;
import com.telsabex.ui.view.PublicClass;
import com.telsabex.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import presenter.FragmentLifePresenter;
import presenter.impl.FragementLifePresenterImpl;

public class FragmentLife extends BaseFragment implements
		AutoListView.OnRefreshMoreListener, MarkListener ,FragmentLifeView{

	private AutoListView listView = null;
	private CommonAdapter<HomeBean.HomeBeans.HomeListBean> adapter = null;
	private CommonAdapter<TransferTip.PageEntity.ContentEntity> transAdapter = null;
	private View result = null;
	View viewHeader;
	/**
	 * Backing rows for types "0" and "1"; both of those lists share this one list and the adapter
	 * built over it.
	 */
	private ArrayList<HomeBean.HomeBeans.HomeListBean> datas = new ArrayList<HomeBean.HomeBeans.HomeListBean>();
	/**
	 * Backing rows for type "2"; TTListUpdate replaces this reference with the response's own
	 * list.
	 */
	private List<TransferTip.PageEntity.ContentEntity> transDatas = new ArrayList<TransferTip.PageEntity.ContentEntity>();
	/**
	 * Page counter for load-more; every first-page request resets it to 0.
	 */
	private int pageNow=0;//刷新页数  
	/**
	 * Selects the list: "0" BB, "1" AA, "2" TT, "3" Fang, "4" Yi. Any other value makes onLoad and
	 * onRefresh do nothing.
	 */
	private String type="1";//刷新类型
	private Context context;
	private MainActivity mActivity;
	ImageView imageViewHeader;
	private CommonAdapter<RecommendBean.ListEntity> recadapter = null;
	/**
	 * Backing rows shared by types "3" and "4", each of which rebuilds recadapter over this list.
	 */
	private ArrayList<RecommendBean.ListEntity> recdata = new ArrayList<RecommendBean.ListEntity>();
	FragmentLifePresenter presenter;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// The host must be a MainActivity, or this cast throws ClassCastException.
		mActivity = (MainActivity) context;
		//点击mainActivity的标签时刷新数据
		mActivity.setHandler(mHandler);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is cached across view re-creation, so the same View is returned again
		// and onDestroyView must detach it from its old parent.
		if (result == null) {
			result = inflater.inflate(R.layout.fragment_life, null);
		}
		return result;
	}

	protected void setView() {
		listView = (AutoListView) result.findViewById(R.id.life_listview);
		// Registers with the shared PublicClass instance so that updateMark is called back on this
		// fragment.
		PublicClass.getInstance().setListener(this);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = this.data.getLifeListData(getActivity(), datas);
		listView.setAdapter(adapter);

		viewHeader = LayoutInflater.from(MyApp.getInstance()).inflate(
				R.layout.listview_image_headler, null);
		imageViewHeader = (ImageView) viewHeader
				.findViewById(R.id.list_image_header_tab);
		// The header row sits above every list type, and only its background image changes when
		// the type changes.
		listView.addHeaderView(viewHeader);
		//设置标签种类
		type="1";
		presenter=new FragementLifePresenterImpl(this);
	}

	protected void setListener() {
		super.setListener();
		listView.setOnRefreshMoreListener(this);
	}

	protected void initData() {
		super.initData();
		// The first load always shows type "1" to match the type set in setView.
		presenter.AAListUpData();
	}

	public void FromQIye() {
		pageNow = 0;
		imageViewHeader.setBackgroundResource(R.mipmap.list_image_qiye_header);
		type="0";
		presenter.BBListUpData();
	}

	public void SanHu() {
		imageViewHeader
				.setBackgroundResource(R.mipmap.list_image_sanhu_header);
		pageNow = 0;
		type="1";
		presenter.AAListUpData();
	}

	@Override
	public void onLoad() {
		// Worked example: after a refresh pageNow is 0, so the first load-more asks for page 1 for
		// types "0" to "2". Types "3" and "4" are passed pageNow + 1, so that request uses 2.
		pageNow = pageNow+ 1;
		if(type.equals("0")){
			presenter.BBListUpMore(pageNow);
		}else if(type.equals("1")){
			presenter.AAListUpMore(pageNow);
			}else if(type.equals("2")){
			presenter.TTListUpMore(pageNow);
			}else if(type.equals("3")){
			presenter.FangListUpMore(pageNow + 1);
			}else if (type.equals("4")) {
			presenter.YiListUpMore(pageNow + 1);
		}
	}

	@Override
	public void onRefresh() {
		pageNow =0;
		if(type.equals("0")){
			presenter.BBListUpData();
		}else if(type.equals("1")){
			presenter.AAListUpData();
			}else if(type.equals("2")){
			presenter.TTListUpData();
			}else if (type.equals("3")){
				presenter.FangListUpData();}
		else if (type.equals("4")) {
			presenter.YiListUpData();
		}

	}

	// 点击标签刷新数据
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				pageNow= 0;
				type="1";
				imageViewHeader
						.setBackgroundResource(R.mipmap.list_image_sanhu_header);
				presenter.AAListUpData();
				break;
			case 1:
				pageNow = 0;
				type="3";
				imageViewHeader
						.setBackgroundResource(R.mipmap.list_image_fang_header);
				presenter.FangListUpData();
				break;
			 case 2:
			 imageViewHeader
			 .setBackgroundResource(R.mipmap.list_image_qiye_header);
			 pageNow= 0;
			 type="0";
			 presenter.BBListUpData();
			 break;
			case 3:
				imageViewHeader
						.setBackgroundResource(R.mipmap.list_image_yishu_header);
				pageNow = 0;
				type="4";
				presenter.YiListUpData();
				break;
			case 4://债转
				imageViewHeader
						.setBackgroundResource(R.mipmap.list_image_zhaiquan_header);
				type = "2";
				pageNow = 0;
				presenter.TTListUpData();
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause so that the analytics page duration covers the time the
		// fragment is resumed.
		MobclickAgent.onPageStart("FragmentLife");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FragmentLife");
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// Detaches the cached root so that the next onCreateView can hand it to a new container.
		super.onDestroyView();
		((ViewGroup) result.getParent()).removeView(result);
	}

	@Override
	public void updateMark(Double count) {
		// Adds count to the hasAmount string of the row at app.postion. For example, "1000.0" plus
		// 50.0 gives "1050.0". If postion is outside the list, no row changes but the adapter is
		// still notified. A hasAmount value that is not numeric makes Double.valueOf throw
		// NumberFormatException.
		for (int i = 0; i < datas.size(); i++) {
			if (i == app.postion) {
				datas.get(i).setHasAmount(
						String.valueOf(Double
								.valueOf(datas.get(i).getHasAmount())
								+ count));
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void ToastMessage(String message) {
		
	}

	@Override
	public void AAListUpdate(HomeBean data) {
		// Logs the whole response as JSON before it is applied.
		LogUtil.e("=======" + new Gson().toJson(data));
		// All three backing lists are cleared so that rows from the type shown before cannot
		// remain behind whichever adapter is attached next.
		datas.clear();
		transDatas.clear();
		recdata.clear();
		if (data != null) {
			listView.smoothScrollToPosition(0);
		}
		listView.onRefreshComplete();
		datas.addAll(data.getPage().getData());
		// A new adapter is attached because the list may still hold the TT or recommend adapter
		// from another type.
		adapter = this.data.getLifeListData(getActivity(), datas);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Passes the number of rows in this page to the list.
		listView.setResultSize(data.getPage().getData().size(),
				true);
	}

	@Override
	public void AAListUpMore(HomeBean data) {
		// Load-more appends to the same datas list, so the existing adapter only needs a notify.
		listView.onLoadComplete();
		listView.setResultSize(data.getPage().getData().size(),
				true);
		datas.addAll(data.getPage().getData());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void BBListUpdate(HomeBean data) {
		datas.clear();
		transDatas.clear();
		recdata.clear();
		if (data != null) {
			listView.smoothScrollToPosition(0);
		}
		listView.onRefreshComplete();
		datas.addAll(data.getPage().getData());
		adapter = this.data.getLifeListData(getActivity(), datas);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setResultSize(data.getPage().getData().size(),
				true);
	}

	@Override
	public void BBListUpMore(HomeBean data) {
		listView.onLoadComplete();
		listView.setResultSize(data.getPage().getData().size(),
				true);
		datas.addAll(data.getPage().getData());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void TTListUpdate(TransferTip.PageEntity data) {
		datas.clear();
		transDatas.clear();
		recdata.clear();
		// After this assignment, transDatas is the response's list object, so TTListUpMore appends
		// into that list.
		transDatas = data.getContent();
		if (data != null) {
			listView.smoothScrollToPosition(0);
		}
		// The trans adapter is rebuilt over the new transDatas reference; the old adapter would
		// still point at the replaced list.
		transAdapter = this.data.getTransLifeListData(getActivity(),
				transDatas);
		listView.onRefreshComplete();
		listView.setResultSize(data.getContent().size(), true);
		listView.setAdapter(transAdapter);
	}

	@Override
	public void TTListUpMore(TransferTip.PageEntity data) {
		listView.onLoadComplete();
		listView.setResultSize(data.getContent().size(), true);
		transDatas.addAll(data.getContent());
		transAdapter.notifyDataSetChanged();
	}

	@Override
	public void FangListUpdate(RecommendBean data) {
		listView.onRefreshComplete();
		datas.clear();
		transDatas.clear();
		recdata.clear();
		// Fang and Yi share recdata and recadapter, and their update methods do the same steps.
		recdata.addAll(data.getList());
		recadapter = this.data.getRecomListData(context, recdata);
		listView.setResultSize(recdata.size(), true);
		listView.setAdapter(recadapter);
	}

	@Override
	public void FagngListUpMore(RecommendBean data) {
		listView.onLoadComplete();
		listView.setResultSize(data.getList().size(), true);
		recdata.addAll(data.getList());
		recadapter.notifyDataSetChanged();
	}

	@Override
	public void YIListUpdate(RecommendBean data) {
		listView.onRefreshComplete();
		datas.clear();
		transDatas.clear();
		recdata.clear();
		recdata.addAll(data.getList());
		recadapter = this.data.getRecomListData(context, recdata);
		listView.setResultSize(recdata.size(), true);
		listView.setAdapter(recadapter);
	}

	@Override
	public void YIListUpMore(RecommendBean data) {
		listView.onLoadComplete();
		listView.setResultSize(data.getList().size(), true);
		recdata.addAll(data.getList());
		recadapter.notifyDataSetChanged();
	}

}
