/*
 * Lists question strings from a String array, one item_questlayout row each, with the text placed
 * in the row's text view; getQuestions and setQuestions read and swap the array.
 */
package com.zentetec.more.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentetec.more.R;

/**
 * Class title : 常见问题适配器。
 */
public class QuestionAdapter extends BaseAdapter {

	// 数据源对象
	private String[] questions;
	// 布局填充器
	private LayoutInflater inflater;

	/**
	 * 构造函数。
	 * @param questions 数据源。
	 * @param context 布局填充参照上下文。
	 */
	public QuestionAdapter(String[] questions, Context context) {
		this.questions = questions;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// The array must not be null; an empty array gives zero rows.
		return questions.length;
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
	public String[] getQuestions() {

		return questions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// 视图持有器
		QuestionViewHolder holder;
		// New rows inflate the layout and cache the text view in a QuestionViewHolder tag;
		// recycled rows fetch it back from the tag.
		if (convertView == null) {
			// 新建视图持有器
			holder = new QuestionViewHolder();
			// 设置布局资源
			convertView = inflater.inflate(R.layout.item_questlayout, null);
			// 获取问题名称对象
			holder.text = (TextView) convertView.findViewById(R.id.text);
			// 设置视图持有器
			convertView.setTag(holder);
		} else {
			// 直接获取视图持有器
			holder = (QuestionViewHolder) convertView.getTag();
		}

		// 设置问题名称
		holder.text.setText(questions[position]);

		return convertView;
	}

	/**
	 * 设置数据源集合对象。
	 * @param questions 数据源集合对象。
	 */
	public void setQuestions(String[] questions) {

		// Only the array reference changes; the list updates after notifyDataSetChanged is called.
		this.questions = questions;
	}

}
