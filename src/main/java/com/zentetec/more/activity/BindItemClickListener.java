/*
 * Keeps one selected row in BindActivity's loanList: each row map's "selecter" entry holds
 * "SELECTER" or "NOSELECTER", and selectedIndex holds the chosen position, with -1 for none. After
 * each tap the list is passed to bindAdapter and redrawn.
 */
package com.zentetec.more.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class BindItemClickListener implements AdapterView.OnItemClickListener {

	private BindActivity activity;
	
	BindItemClickListener(BindActivity uactivity){
		this.activity = uactivity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.selectedIndex==-1) {
			Map<String, Object> cardMap = (Map<String, Object>) activity.loanList.get(position);
			cardMap.put("selecter", "SELECTER");
			activity.loanList.set(position, cardMap);
			activity.bindAdapter.setListDate(activity.user, activity.loanList);
			activity.bindAdapter.notifyDataSetChanged();
		}else {
			// Tapping row 5 with row 2 selected clears row 2 and marks row 5; tapping the selected
			// row again leaves it marked, because the later put on the same map wins.
			Map<String, Object> oldCardMap = (Map<String, Object>) activity.loanList.get(activity.selectedIndex);
			oldCardMap.put("selecter", "NOSELECTER");
			Map<String, Object> newCardMap = (Map<String, Object>) activity.loanList.get(position);
			newCardMap.put("selecter", "SELECTER");
			activity.loanList.set(activity.selectedIndex, oldCardMap);
			activity.loanList.set(position, newCardMap);
			activity.bindAdapter.setListDate(activity.user, activity.loanList);
			activity.bindAdapter.notifyDataSetChanged();
		}
		activity.selectedIndex = position;
	}

}
