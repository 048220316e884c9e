package com.telsabex.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more.
 * <p>
 * Pulling down while the first row is shown opens a header; released past its full height it
 * starts a refresh (onRefresh) until onRefreshComplete. Scrolling to the last row asks for the
 * next page (onLoad) until onLoadComplete, as long as the last setResultSize reported a full page.
 * The header is this list's first row, so adapter positions start after it.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    /** Rows in a full page; a shorter page is the last one. */
    private static final int PAGE_SIZE = 10;

    private Row header;
    private Row footer;
    private final int headerHeight;
    private final int footerHeight;

    private OnRefreshListener onRefreshListener;
    private OnRefreshMoreListener onRefreshMoreListener;

    /** True while a drag that began with the first row shown may pull the header open. */
    private boolean tracking = false;
    private float startY;
    private boolean refreshing = false;
    private boolean loading = false;
    /** True once the last page has arrived, and before the first one. */
    private boolean loadFull = true;
    private boolean loadEnable = true;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnRefreshMoreListener extends OnRefreshListener {
        void onLoad();
    }

    public AutoListView(Context context) {
        this(context, null);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public AutoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        // Heights are truncated to pixels. At density 2.0 the header opens to 100 and the footer
        // to 80.
        headerHeight = (int) (50 * density);
        footerHeight = (int) (40 * density);
        header = newRow("下拉刷新");
        footer = newRow("加载更多");
        // Added as non-selectable rows in the constructor, before any adapter is set. The header
        // is position 0 and the footer the last position.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        // The list is its own scroll listener. Another listener set on it replaces this one, and
        // load-more stops firing.
        setOnScrollListener(this);
    }

    private Row newRow(String text) {
        Row row = new Row(getContext());
        row.setText(text);
        row.setTextColor(0xFF999999);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private void setRowHeight(Row row, int height) {
        // requestLayout makes the new height take effect on the next layout pass.
        row.height = height;
        row.requestLayout();
    }

    /**
     * Header/footer text row whose height is set in code; 0 hides it.
     */
    private static class Row extends TextView {
        int height;

        Row(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The height is forced exactly, whatever the parent offers, so the row can shrink to 0
            // or grow with the pull.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnRefreshMoreListener(OnRefreshMoreListener listener) {
        // Both fields get the same object, so onRefresh and onLoad go to one listener.
        onRefreshListener = listener;
        onRefreshMoreListener = listener;
    }

    /**
     * Turns load-more on or off; when off the footer is hidden and onLoad never fires.
     */
    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
        updateFooter();
    }

    /**
     * Reports the rows of the page just received. A page shorter than a full page, or
     * hasMore false (a list that comes in one page), ends load-more until a later full page.
     */
    public void setResultSize(int resultSize, boolean hasMore) {
        // 10 rows with hasMore true keep load-more on. 7 rows, or any count with hasMore false,
        // stop it.
        loadFull = !hasMore || resultSize < PAGE_SIZE;
        updateFooter();
    }

    public void onRefreshComplete() {
        refreshing = false;
        // The text is reset so the next pull starts from the idle prompt.
        header.setText("下拉刷新");
        setRowHeight(header, 0);
    }

    public void onLoadComplete() {
        loading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (!loadEnable) {
            setRowHeight(footer, 0);
            return;
        }
        setRowHeight(footer, footerHeight);
        if (loading) {
            footer.setText("正在加载...");
        } else if (loadFull) {
            footer.setText("没有更多了");
        } else {
            footer.setText("加载更多");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracking = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Tracking starts at the first move seen with the header row on screen, so startY
                // is taken there, not at the down event. No pull starts during a refresh.
                if (!tracking && getFirstVisiblePosition() == 0 && !refreshing) {
                    tracking = true;
                    startY = ev.getY();
                }
                if (tracking) {
                    // Half the finger's travel, so the header follows with some resistance.
                    int pull = (int) Math.max(0, (ev.getY() - startY) / 2);
                    // At density 2.0 the finger must travel 200 pixels before the pull reaches the
                    // 100-pixel header and the text changes.
                    header.setText(pull >= headerHeight ? "松开刷新" : "下拉刷新");
                    setRowHeight(header, pull);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A refresh needs the header pulled to at least its full height and a listener.
                // The header then rests at exactly that height until onRefreshComplete.
                if (tracking && header.height >= headerHeight && onRefreshListener != null) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    setRowHeight(header, headerHeight);
                    onRefreshListener.onRefresh();
                } else if (tracking) {
                    setRowHeight(header, 0);
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    setRowHeight(header, 0);
                }
                tracking = false;
                break;
        }
        // Every event still goes to ListView, so the list scrolls as usual while the header is
        // pulled.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when scrolling comes to rest with the last position, the footer, on screen.
        // It never fires during a refresh. loading blocks further calls until onLoadComplete.
        if (scrollState == SCROLL_STATE_IDLE && loadEnable && !loadFull && !loading && !refreshing
                && onRefreshMoreListener != null && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            updateFooter();
            onRefreshMoreListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
