/*
 * Shows transfer rows from a list of Maps, writing the InName, InMoneymoremore and Amount values
 * into the name, mdd_name and amount fields of item_loan_list.
 */
package com.zentetec.more.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentetec.more.R;

import java.util.List;
import java.util.Map;

public class LoanAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List loans;
	
	public LoanAdapter(List loans, Activity activity) {
		this.loans = loans;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// loans must be non-null.
		return loans.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		LoanViewHolder holder;
		// A LoanViewHolder in the tag caches the three text views, so lookups happen once per
		// inflated row.
		if (convertView == null) {
			holder = new LoanViewHolder();
			convertView = inflater.inflate(R.layout.item_loan_list, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.mddName = (TextView) convertView.findViewById(R.id.mdd_name);
			holder.amount = (TextView) convertView.findViewById(R.id.amount);
			convertView.setTag(holder);
		}else {
			holder = (LoanViewHolder) convertView.getTag();
		}
		
		// Each value is cast to CharSequence, so it must be a String or other text, or null. A
		// number stored under Amount, for example, throws ClassCastException.
		holder.name.setText((CharSequence)((Map)loans.get(position)).get("InName"));
		holder.mddName.setText((CharSequence)((Map)loans.get(position)).get("InMoneymoremore"));
		holder.amount.setText((CharSequence)((Map)loans.get(position)).get("Amount"));
		return convertView;
	}
}
