/*
 * Shows a list of Bank objects as item_bank rows, each with the bank's image and, only when that
 * image is the launcher icon, its name. The adapter holds the caller's list by reference and
 * getList and setList read and swap it. Row views carry a BankViewHolder tag, so findViewById runs
 * once per inflated row rather than on every redraw.
 */
package com.zentetec.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentetec.more.R;
import com.zentetec.more.bean.Bank;

import java.util.List;

/**
 * Class title : 银行集合适配器。
 */
public class BankAdapter extends BaseAdapter {

	// 数据源对象
	private List banks;
	// 布局填充器
	private LayoutInflater inflater;

	/**
	 * 构造函数。
	 * @param banks 数据源。
	 * @param context 布局填充参照上下文。
	 */
	public BankAdapter(List banks, Context context) {
		this.banks = banks;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// A null list counts as zero rows, so the list view draws nothing instead of failing.
		return banks == null ? 0 : banks.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * 获取数据源集合对象。
	 * @return 数据源集合对象。
	 */
	public List getList() {

		return banks;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 视图持有器
		BankViewHolder holder;
		if (convertView == null) {
			// 新建视图持有器
			holder = new BankViewHolder();
			// 设置布局资源
			convertView = inflater.inflate(R.layout.item_bank, null);
			// 获取图片对象
			holder.image = (ImageView) convertView.findViewById(R.id.bank_image);
			// 获取银行名称文本框对象
			holder.name = (TextView) convertView.findViewById(R.id.bank_name);
			// 设置视图持有器
			convertView.setTag(holder);
		} else {
			// 直接获取视图持有器
			holder = (BankViewHolder) convertView.getTag();
		}

		// 设置显示图片
		holder.image.setImageResource(((Bank) banks.get(position)).getImageId());
		// Visibility is set on both branches because a recycled row may still hold the state left
		// by another bank.
		if (R.drawable.ic_launcher != ((Bank) banks.get(position)).getImageId()) {
			holder.name.setVisibility(View.GONE);
		} else {
			holder.name.setVisibility(View.VISIBLE);
			// 设置显示银行名称
			holder.name.setText(((Bank) banks.get(position)).getName());
		}

		return convertView;
	}

	/**
	 * 设置数据源集合对象。
	 * @param banks 数据源集合对象。
	 */
	public void setList(List banks) {

		// Only the reference changes; the list view shows the new banks once notifyDataSetChanged
		// is called.
		this.banks = banks;
	}

}
