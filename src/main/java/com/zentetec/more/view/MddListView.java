package com.zentetec.more.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that shows all its rows inside a scrolling form: it measures to its full height.
 */
public class MddListView extends ListView {

	public MddListView(Context context) {
		super(context);
	}

	public MddListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MddListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The top two bits of a MeasureSpec hold its mode, so the size has to fit in the remaining
		// 30 bits. AT_MOST with that bound lets the list measure every row.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
