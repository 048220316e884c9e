package com.telsabex.ui.view;

/**
 * MVP view of the start-up screen driven by FragmentHomePresenterImpl; no screen implements it yet.
 */
public interface HomeView {
	/**
	 * Called when start-up is done; the implementer picks and opens the next screen.
	 */
	public void GotoNest();
}
