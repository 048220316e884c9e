/*
 * Callback that receives an updated mark value, used through PublicClass.
 */
package com.telsabex.ui.view;

public interface MarkListener {
	public void updateMark(Double mark);
}
