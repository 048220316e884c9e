package com.telsabex;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telsabex.custom.AutoListView;

/**
 * What the product-list tests do with an AutoListView: count and read its rows, pull it down to
 * refresh, and scroll it to the end to load more.
 */
final class Lists {
    private Lists() {
    }

    /** The data rows that the list shows, headers and footer left out. */
    static int rows(AutoListView list) {
        // getCount includes header and footer views. For example, ten data rows with one header
        // and one footer give a count of 12 and 10 rows.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The adapter the screen set on the list; a new one means a new list arrived. */
    static ListAdapter adapter(AutoListView list) {
        // The cast holds only while the list has headers or footers, which make ListView wrap the
        // adapter the screen set.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Data row i as the list draws it. */
    static View row(AutoListView list, int i) {
        // A null convertView builds a fresh row on each call. The index is shifted past the
        // headers.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of a view in the list's row i (0 is the first data row). */
    static String text(AutoListView list, int i, int id) {
        return text(row(list, i), id);
    }

    /** Waits until the list shows this many data rows. */
    static void await(AutoListView list, int rows) {
        Host.await(() -> rows(list) == rows);
    }

    /** Scrolls to the top, drags the list down well past its header and lets go: a pull to refresh. */
    static void pull(AutoListView list) {
        // A pull only starts at the top. The loop is capped at 20 so a list that never reports the
        // top can't hang the test.
        for (int i = 0; i < 20 && list.canScrollList(-1); i++) {
            list.scrollListBy(-list.getHeight() / 2);
        }
        float x = list.getWidth() / 2f;
        // The drag is 300dp in pixels, so it covers the same distance at any screen density.
        float pull = 300 * list.getResources().getDisplayMetrics().density;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, 10 + pull, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 10 + pull, 0));
        Host.idle();
    }

    /** Scrolls to the last row and lets the scroll come to rest there, which asks for the next page. */
    static void scrollToEnd(AutoListView list) {
        // This is the index of the last data row, which sits just before the footers.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        // The list is laid out again so the selection is in place when the idle scroll state is
        // reported.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Host.idle();
    }
}
