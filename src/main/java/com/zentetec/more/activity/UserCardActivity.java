/*
 * Shows the cards passed in the "cardList" extra in a list; item clicks and both title buttons are
 * handled by separate listener classes that receive this activity. The back key sets result 100
 * and is consumed here rather than passed to the base class.
 */
package com.zentetec.more.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.zentetec.more.R;
import com.zentetec.more.adapter.CardAdapter;
import com.zentetec.more.basil.BaseActivity;
import com.zentetec.more.bean.Card;

import java.util.List;

public class UserCardActivity extends BaseActivity {
	private ListView cardListView;
	private CardAdapter cardAdapter;
	List cardList;
	Card selectedCard;
	private View[] titleViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercard);
		cardList = getIntent()
				.getParcelableArrayListExtra("cardList");
		titleViews = initTitle(findViewById(R.id.card_title), "乾多多银行选择",
				null);
		cardListView = (ListView) findViewById(R.id.card_list);
		// On a new instance cardAdapter is still null, so onCreate builds the adapter; the else
		// branch only refreshes an existing one.
		if (null == cardAdapter) {
			cardAdapter = new CardAdapter(cardList, this);
			cardListView.setAdapter(cardAdapter);
		} else {
			cardAdapter.setCardList(cardList);
			cardAdapter.notifyDataSetChanged();
		}
		cardListView.setOnItemClickListener(new UserCardItemClickListener(
				this));
		titleViews[0].setOnClickListener(new UserCardCancelListener(this));
		titleViews[2].setOnClickListener(new UserCardRechargeListener(this));
	}

	@Override
	public void backKeyDown() {
	}

	public void onFresh(Object... veles) {

	}

	@Override
	public void onFresh(int flag, int errorCode, String status, Bundle data,
			Object... object) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key code 4 is the back key; returning false without calling super skips the base
		// handling for it.
		if(keyCode == 4){
			setResult(100);
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
