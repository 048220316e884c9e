package com.zentetec.more.view;

public interface MddDialog$OnKeyenterListener {
	/**
	 * Called with url, plat, pk, psk in that order.
	 */
	void onKeyenter(String... strings);
}
