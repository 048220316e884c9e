package com.telsabex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures to the full height of all its rows, so it does not scroll inside a
 * scrolling parent.
 */
public class TangGridView extends GridView {

    public TangGridView(Context context) {
        super(context);
    }

    public TangGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TangGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same as ListViewForScrollView: the largest AT_MOST height makes every row count toward
        // the measured height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
