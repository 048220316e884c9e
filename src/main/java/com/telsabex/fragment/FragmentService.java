/*
 * Shows the service tab as a grid built locally from the parallel Config.content and Config.image
 * arrays, with no network requests. initData pairs each text with the image at the same index and
 * hands the list to an adapter from data. Taps on the last two cells do nothing, and every other
 * cell shows a coming-soon toast.
 */
package com.telsabex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telsabex.Config;
import com.telsabex.R;
import com.telsabex.entity.ServiceGridBean;
import com.telsabex.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentService extends BaseFragment implements AdapterView.OnItemClickListener {

	private View result = null;
	private TextView title = null;
	private GridView grid = null;

	private List<ServiceGridBean> datas = null;

	public FragmentService() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated once and reused; onDestroyView detaches it from its parent so the same view can
		// be attached again.
		if (result == null) {
			result = inflater.inflate(R.layout.fragment_service, null);
		}
		return result;
	}

	@Override
	protected void setView() {
		super.setView();
		title = views.getTextView(result, R.id.title_name);
		title.setText(R.string.fuwuduixiang);
		grid = views.getGridView(result, R.id.service_grid);
		grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	protected void setListener() {
		super.setListener();
		grid.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// The list is rebuilt on every call. Config.image is read with the same index, so it needs
		// at least as many entries as Config.content, or this loop throws
		// ArrayIndexOutOfBoundsException.
		datas = new ArrayList<ServiceGridBean>();
		for (int i = 0; i < Config.content.length; i++) {
			ServiceGridBean bean = new ServiceGridBean();
			bean.setContent(Config.content[i]);
			bean.setImage(Config.image[i]);
			datas.add(bean);
		}
		grid.setAdapter(data.getServiceGridData(getActivity(), datas));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FragmentService");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FragmentService");
	}

	/**
	 * Overridden with an empty body and no super call, so any result delivered to this fragment is
	 * discarded.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions count from the start of Config.content. With six entries, for example, taps on
		// positions 4 and 5 do nothing and positions 0 to 3 show the toast.
		if (arg2 == Config.content.length - 1 || arg2 == Config.content.length - 2) {
			// 最后两项不提示
		} else {
			Utils.getInstance().toast("敬请期待");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		((ViewGroup) result.getParent()).removeView(result);
	}

}
