/*
 * Lets the user pick one name from a scrolling list in a popup along the bottom of the screen. The
 * constructors fill names, and getSelect wraps them in a ListView. That ListView is meant to be
 * passed to showPopwindow, which creates menuWindow. A tap calls pick with the row index and then
 * closes menuWindow, so a tap only works once showPopwindow has run. Subclasses fill names
 * themselves and override pick to report elsewhere.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsabex.entity.SelectBean;
import com.telsabex.ui.view.SelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker listing provinces or banks by name; a tap reports the index through
 * updateProvice and closes the window.
 */
public class BottomWindow {
    private Activity activity;
    // 菜单窗口
    private PopupWindow menuWindow;
    protected SelectListener listener;
    /**
     * Rows keep the order of the source data, so a reported index points back into that same data
     * list.
     */
    protected List<String> names = new ArrayList<>();

    public BottomWindow(Activity activity, SelectListener listener, List<SelectBean.SelectBean1> datas) {
        this(activity, listener);
        for (SelectBean.SelectBean1 bean : datas) {
            names.add(bean.getName());
        }
    }

    /**
     * Leaves names empty for a subclass constructor to fill.
     */
    protected BottomWindow(Activity activity, SelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Reports the tapped row's index. */
    protected void pick(int position) {
        listener.updateProvice(position);
    }

    // 展示窗口
    public void showPopwindow(View view) {
        // The window takes half the screen height; the list scrolls when the names do not fit.
        menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2);
        // Focus and a background drawable let a touch outside or the back key close the popup.
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        menuWindow.setOutsideTouchable(true);
        menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public View getSelect() {
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The simple_list_item_1 row is a single TextView, which is why the cast holds.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(Color.BLACK);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener receives the index before the window closes.
                pick(i);
                menuWindow.dismiss();
            }
        });
        return list;
    }
}
