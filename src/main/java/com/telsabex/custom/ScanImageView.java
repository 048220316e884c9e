package com.telsabex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Fingerprint scan picture; the screen swaps its background to show the scan state.
 */
public class ScanImageView extends ImageView {

    /**
     * No behaviour added; a named type for layouts, everything else is ImageView's.
     */
    public ScanImageView(Context context) {
        super(context);
    }

    public ScanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
