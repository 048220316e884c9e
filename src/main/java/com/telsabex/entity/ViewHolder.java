package com.telsabex.entity;

import android.content.Context;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.xutils.x;

/**
 * Row holder for CommonAdapter: inflates the row layout once, keeps itself as the row's tag and
 * caches the child views it has looked up.
 */
public class ViewHolder {
    /**
     * Child views looked up so far, keyed by view id.
     */
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row is recycled.
        mConvertView.setTag(this);
    }

    /**
     * Returns the holder kept on convertView, or inflates layoutId into a new row when there is
     * none to reuse.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes a recycled row was made here with the same layout; any other tag fails the cast.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // Each id is searched in the row only once.
            mViews.put(viewId, view);
        }
        // Unchecked: the caller's target type must match the view with that id, or the cast fails
        // at the assignment.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    /**
     * Sets text already coloured with HTML (Html.fromHtml).
     */
    public void setTextColor(int viewId, Spanned text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
    }

    /**
     * Loads the image at url into the ImageView with xUtils.
     */
    public void setImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        x.image().bind(view, url);
    }

    public void setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
    }
}
