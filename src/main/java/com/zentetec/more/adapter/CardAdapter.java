/*
 * Lists bound bank cards from a list of Card objects, one item_usercar_list row each. Each row
 * shows the bank name with the card's tail number, and a check icon appears only on a chosen card.
 * One StringBuilder field is reused to build every label, and getCardList and setCardList read and
 * swap the backing list.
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
import com.zentetec.more.bean.Card;

import java.util.List;

/**
 * Class title : 绑定银行卡集合适配器。
 */
public class CardAdapter extends BaseAdapter {

	// 数据源对象
	private List cards;
	// 布局填充器
	private LayoutInflater inflater;
	// 全局输出流
	private StringBuilder builder;

	/**
	 * 构造函数。
	 * @param cards 数据源。
	 * @param context 布局填充参照上下文。
	 */
	public CardAdapter(List cards, Context context) {
		this.cards = cards;
		this.inflater = LayoutInflater.from(context);
		this.builder = new StringBuilder();
	}
	
	/**
	 * 获取数据源集合对象。
	 * @return 数据源集合对象。
	 */
	public List getCardList() {

		return cards;
	}

	@Override
	public int getCount() {

		// cards must not be null; a null list throws here.
		return cards.size();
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
	 * The label is built as name, then "(尾号", the tail number, then ")". For example, bank "X"
	 * with tail "1234" shows "X(尾号1234)". The builder is emptied first so text from the previous
	 * row does not carry over.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 视图持有器
		CardViewHolder holder;
		if (convertView == null) {
			// 新建视图持有器
			holder = new CardViewHolder();
			// 设置布局资源
			convertView = inflater.inflate(R.layout.item_usercar_list, null);
			// 获取银行名称对象
			holder.bankName = (TextView) convertView.findViewById(R.id.bank_name);
			// 获取选中图标对象
			holder.chooseIcon = (ImageView) convertView.findViewById(R.id.choose);
			// 设置视图持有器
			convertView.setTag(holder);
		} else {
			// 直接获取视图持有器
			holder = (CardViewHolder) convertView.getTag();
		}
		// 清空全局输出流
		builder.delete(0, builder.length());
		// 设置银行名称
		holder.bankName.setText(builder.append(((Card) cards.get(position)).getBankName()).append("(尾号")
				.append(((Card) cards.get(position)).getTailNo()).append(")").toString());

		// Both branches set visibility so a recycled row never keeps another card's icon.
		if (((Card) cards.get(position)).isChoose()) {
			// 显示选中图标
			holder.chooseIcon.setVisibility(View.VISIBLE);
		} else {
			// 不显示选中图标
			holder.chooseIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 设置数据源集合对象。
	 * @param cards 数据源集合对象。
	 */
	public void setCardList(List cards) {

		this.cards = cards;
	}

}
