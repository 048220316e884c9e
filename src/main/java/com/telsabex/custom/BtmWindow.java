package com.telsabex.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsabex.ui.view.BListener;

/**
 * Avatar menu at the bottom: 拍照, 选择, 保存, 取消. Each row passes the window to the listener,
 * which closes it; closing it any other way hides the dim view v.
 */
public class BtmWindow {
    private Activity activity;
    // 菜单窗口
    private PopupWindow menuWindow;
    private BListener listener;
    private View v;

    public BtmWindow(Activity activity, BListener listener, View v) {
        this.activity = activity;
        this.listener = listener;
        this.v = v;
    }

    // 展示窗口
    public void showPopwindow(View view) {
        menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new ColorDrawable(0));
        menuWindow.setOutsideTouchable(true);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                v.setVisibility(View.GONE);
            }
        });
        menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public View getSelect() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        addItem(layout, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.paizhao(menuWindow);
            }
        });
        addItem(layout, "选择", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.xuanze(menuWindow);
            }
        });
        addItem(layout, "保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.baocun(menuWindow);
            }
        });
        addItem(layout, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cancel(menuWindow);
            }
        });
        return layout;
    }

    /**
     * A white row of the given text with a thin line above it.
     */
    private void addItem(LinearLayout layout, String text, View.OnClickListener l) {
        float density = activity.getResources().getDisplayMetrics().density;
        View line = new View(activity);
        line.setBackgroundColor(0xFFDDDDDD);
        layout.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        TextView item = new TextView(activity);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item.setTextColor(Color.BLACK);
        item.setBackgroundColor(Color.WHITE);
        item.setOnClickListener(l);
        layout.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));
    }
}
