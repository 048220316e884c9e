package com.telsabex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telsabex.entity.ViewHolder;

import java.util.List;

/**
 * Adapter for any row layout: rows are inflated and cached through ViewHolder, and subclasses only
 * fill one row in convert. The list is kept by reference, so callers change it and then call
 * notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected final int mItemLayoutId;
    /**
     * Row type given by the screens (0 for the data lists, 2 for the picture and picker rows); no
     * row drawing depends on it.
     */
    protected int type;
    /**
     * True for the banner gallery: the rows repeat without end, so position n shows item n modulo
     * the list size.
     */
    protected boolean isCycle;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId, int type, boolean isCycle) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
        this.type = type;
        this.isCycle = isCycle;
    }

    /**
     * A cycling adapter reports Integer.MAX_VALUE rows once it holds data, and 0 while empty.
     */
    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the gallery scroll on without a practical end. The size check
        // keeps the count at 0 while the list is empty, so the modulo in getRealPosition is not
        // reached with a size of 0.
        if (isCycle && mDatas.size() > 0) {
            return Integer.MAX_VALUE;
        }
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(getRealPosition(position));
    }

    /**
     * The id is the shown position, so in a cycling adapter two rows showing the same item get
     * different ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int real = getRealPosition(position);
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, real);
        convert(viewHolder, mDatas.get(real), real);
        return viewHolder.getConvertView();
    }

    /**
     * Maps a shown position to a list index. With 3 items, position 7 gives 7 % 3 = 1. A
     * non-cycling adapter passes the position through unchanged.
     */
    private int getRealPosition(int position) {
        return isCycle ? position % mDatas.size() : position;
    }

    /**
     * Fills one row; position is the index in the data list.
     */
    public abstract void convert(ViewHolder helper, T item, int position);
}
