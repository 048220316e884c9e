/*
 * Caches one loan row's three text views for LoanAdapter.
 */
package com.zentetec.more.adapter;

import android.widget.TextView;

final class LoanViewHolder {

	// 转入方名称、美贷账号、金额文本框
	TextView name, mddName, amount;

}
