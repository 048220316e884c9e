package com.zentetec.more.view;

import android.view.View;

/**
 * Second listener for enter clicks, called after the dialog listener.
 */
public interface MddDialog$OnEnterListener {
	void onEntermsgListener(View paramView);
}
