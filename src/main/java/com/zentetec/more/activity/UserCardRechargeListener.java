/*
 * Finishes UserCardActivity with result code 100, returning the current selectedCard as the "card"
 * extra of an intent used only as result data.
 */
package com.zentetec.more.activity;

import android.content.Intent;
import android.view.View;

final class UserCardRechargeListener implements View.OnClickListener {

	private UserCardActivity activity;
	
	UserCardRechargeListener(UserCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		intent.putExtra("card", activity.selectedCard);
		activity.setResult(100, intent);
		activity.finish();
	}

}
