/*
 * A drop-down list popup offering the first four entries of the tradingsvalue string array.
 * getSelect builds the list view and fills datas. showPopwindow wraps a view in a window and shows
 * it, and a row tap passes the window, the position and the entry text to the RewardListener. On
 * close, the arrow image is reset to reward_down.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telsabex.R;
import com.telsabex.entity.SetData;
import com.telsabex.ui.view.RewardListener;

import java.util.ArrayList;
import java.util.List;

public class TopBottomWindow {
    private Activity activity;
    private ListView list;
    private LayoutInflater inflater = null;
    // 菜单窗口
    private PopupWindow menuWindow;
    private List<String> datas = new ArrayList<>();
    private RewardListener listener;
    private ImageView v;
    /**
     * Position i indexes datas, the same list handed to the adapter in getSelect, so getSelect
     * must run before taps arrive.
     */
    public AdapterView.OnItemClickListener listeners = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (listener != null) {
                listener.select(menuWindow, i, datas.get(i));
            }
        }
    };

    public TopBottomWindow(Activity activity, RewardListener listener, ImageView v) {
        this.listener = listener;// 加入listener
        this.activity = activity;
        this.v = v;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 展示窗口
    public void showPopwindow(View view) {
        // A new window is built on each call; the given view is both its content and the drop-down
        // anchor.
        menuWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);
        menuWindow.setAnimationStyle(R.style.AnimBottom);
        menuWindow.setBackgroundDrawable(new BitmapDrawable());
        menuWindow.setOutsideTouchable(true);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuWindow.dismiss();
                menuWindow = null;
                // The arrow image goes back to reward_down however the window closes.
                v.setImageResource(R.mipmap.reward_down);
            }
        });
        menuWindow.showAsDropDown(view);

    }

    public View getSelect() {
        View view = inflater.inflate(R.layout.popmenu, null);
        list = (ListView) view.findViewById(R.id.popmenu);
        String[] items = activity.getResources().getStringArray(R.array.tradingsvalue);
        // datas is cleared first so repeated calls do not append duplicates; the array must hold
        // at least four entries or the indexing throws.
        datas.clear();
        datas.add(items[0]);
        datas.add(items[1]);
        datas.add(items[2]);
        datas.add(items[3]);
        list.setAdapter(SetData.getInstance().getitem_Data(activity, datas));
        list.setOnItemClickListener(listeners);
        return view;
    }
}
