/*
 * Shows city names from a list of City objects, one item_city_list row per city, reusing row views
 * through a CityViewHolder tag; setList swaps the backing list.
 */
package com.zentetec.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.bean.City;

import java.util.List;

/**
 * Class title : 开通新的城市集合适配器。
 */
public class CityAdapter extends BaseAdapter {

	// 数据源对象
	private List cities;
	// 布局填充器
	private LayoutInflater inflater;

	/**
	 * 构造函数。
	 * @param context 布局填充参照上下文。
	 * @param cities 数据源。
	 */
	public CityAdapter(Context context, List cities) {
		this.cities = cities;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// A null list yields zero rows.
		return cities == null ? 0 : cities.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 视图持有器
		CityViewHolder holder;
		// Only the name text differs per row, so a recycled view just needs its text overwritten
		// below.
		if (convertView == null) {
			// 新建视图持有器
			holder = new CityViewHolder();
			// 设置布局资源
			convertView = inflater.inflate(R.layout.item_city_list, null);
			// 获取城市名称文本框对象
			holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
			// 设置视图持有器
			convertView.setTag(holder);
		} else {
			// 直接获取视图持有器
			holder = (CityViewHolder) convertView.getTag();
		}
		// 设置城市名称
		holder.cityName.setText(((City) cities.get(position)).getName());

		return convertView;
	}

	/**
	 * 设置数据源集合对象。
	 * @param cities 数据源集合对象。
	 */
	public void setList(List cities) {

		// Only the reference changes; call notifyDataSetChanged for the list to show the new
		// cities.
		this.cities = cities;
	}

}
