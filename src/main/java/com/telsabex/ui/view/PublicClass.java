/*
 * Lazily created shared instance holding one MarkListener; setListener replaces any earlier one,
 * and update forwards the mark only when a listener is set.
 */
package com.telsabex.ui.view;

public class PublicClass {
	public static PublicClass pc;
	MarkListener listener;
	public static PublicClass getInstance() {
		if (pc == null) {
			pc = new PublicClass();
		}
		return pc;
	}
	
	public void setListener (MarkListener listener) {
		this.listener = listener;
	}
	
	public void update(Double mark){
		if (listener != null) {
			listener.updateMark(mark);
		}
	}
}
