package com.telsabex.ui.interfaces;

/**
 * Notified when the mark value changes through PublicClass.update.
 */
public interface MarkListener {
	public void updateMark(Double mark);
}
