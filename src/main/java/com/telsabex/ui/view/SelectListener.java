/*
 * Callbacks that report a chosen city or province by its index.
 */
package com.telsabex.ui.view;

public interface SelectListener {
	public void updateCity(int index);
	public void updateProvice(int index);
}
