/*
 * Pull-to-refresh container for the message list that adds nothing to SwipeRefreshLayout beyond
 * its constructors.
 */
package com.telsabex.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the message list.
 */
public class MessageListSwipeRefreshLayout extends SwipeRefreshLayout {

    public MessageListSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public MessageListSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
