/*
 * Picks the tapped card from UserCardActivity's cardList, stores it as selectedCard and finishes
 * with result code 100, returning the card as the "card" extra.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentetec.more.bean.Card;

final class UserCardItemClickListener implements AdapterView.OnItemClickListener {

	private UserCardActivity activity;
	
	UserCardItemClickListener(UserCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.selectedCard = (Card) this.activity.cardList.get(position);
		// The intent is never started; it only carries the result data.
		Intent intent = new Intent(activity, RechargeActivity.class);
		intent.putExtra("card", activity.selectedCard);
		activity.setResult(100, intent);
		activity.finish();
	}

}
