/*
 * Grid adapter that shows four fixed entries, each a drawable and a label taken by position from
 * two parallel arrays; item views are inflated once and reused through a ViewHolder kept in the
 * view's tag.
 */
package com.telsabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsabex.R;

public class MainGrdieAdapter extends BaseAdapter {
    Context mContext;

    public MainGrdieAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * images and name must keep the same length and order, because getCount uses images.length and
     * a shorter name array would make getView throw ArrayIndexOutOfBoundsException.
     */
    int[] images = {R.mipmap.main_hongqang,R.mipmap.main_tuijian,
            R.mipmap.main_zhitou, R.mipmap.main_sanbiao};
    String[] name ={"超市哄抢","平台推荐", "云桥介绍","散标投资"};
    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id boxed as an Integer, not the label.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // A null convertView means no recycled row exists, so one is inflated and its child views
        // are cached in the tag; reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.gridview_itme_userinfo, null);
            viewholder = new ViewHolder();
            viewholder.imageView = (ImageView) convertView
                    .findViewById(R.id.user_image_list);
            viewholder.user_text_list=(TextView)convertView.findViewById(R.id.user_text_list);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.user_text_list.setText(name[position]);
        viewholder.imageView.setImageResource(images[position]);
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView user_text_list;
    }
}
