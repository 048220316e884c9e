/*
 * Callbacks that deliver a picked date or time as a string.
 */
package com.telsabex.ui.view;

public interface DateTimeListener {
	public void date(String str);
	public void time(String str);
}
