/*
 * Grid adapter that shows nine fixed account entries, each an icon and a label taken by position
 * from two parallel arrays; rows are inflated once and reused through a ViewHolder stored in each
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

public class UserInfoAdapter extends BaseAdapter {
    Context mContext;

    public UserInfoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Both arrays hold nine entries in matching order; getCount uses images.length, so a name
     * array shorter than images would make getView throw ArrayIndexOutOfBoundsException.
     */
    int[] images = {R.mipmap.chongzhi_info,R.mipmap.zichan_info,R.mipmap.biaoge_info,
            R.mipmap.jiekuan_info, R.mipmap.yinhan_info,R.mipmap.touzi_info,R.mipmap.zijin_info,R.mipmap.jiangli_info,
            R.mipmap.haiyou_info};
    String[] name ={"充值提现","账户资产", "交易明细",
            "借款管理","银行卡绑定","投资管理","资金统计","奖励管理","邀请好友"};
    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the icon's drawable resource id boxed as an Integer, not the label.
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // Only a null convertView triggers inflation and the findViewById lookups; recycled rows
        // get their holder back from the tag.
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
        // The icon is set as the ImageView's background rather than its image, unlike
        // MainGrdieAdapter, so it stretches to the view's bounds.
        viewholder.imageView.setBackgroundResource(images[position]);
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView user_text_list;
    }
}
