package com.zentetec.more.view;

import android.view.View;

/**
 * Receives enter and cancel clicks from the dialog.
 */
public interface MddDialog$OnDialogListenter {
	void onCancelListener(View paramView);
	void onEnterListener(View paramView);
}
