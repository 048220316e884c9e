/*
 * Builds the avatar menu's four rows in a vertical layout. Each row forwards its own listener call
 * with the popup window, so the listener decides when it closes.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telsabex.ui.view.BListener;

/**
 * Avatar menu at the bottom: 拍照, 选择, 保存, 取消.
 */
public class BtmWindow extends BottomMenu {
    private BListener listener;

    public BtmWindow(Activity activity, BListener listener, View v) {
        super(activity, v);
        this.listener = listener;
    }

    @Override
    public View getSelect() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Rows are stacked top to bottom in the order addItem is called.
        addItem(layout, "拍照", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menuWindow is set only by showPopwindow, so these rows must be shown through it
                // before a tap arrives.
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
}
