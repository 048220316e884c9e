/*
 * Builds the invite menu's three rows in a vertical layout. Each row hands the popup window to its
 * matching FriendListener method, which handles the action and closes the window.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.telsabex.ui.view.FriendListener;

/**
 * Invite menu at the bottom: 分享 (share the page's content), 保存二维码 (save its QR code), 取消.
 */
public class FriendBottomWindow extends BottomMenu {
    private FriendListener listener;

    public FriendBottomWindow(Activity activity, FriendListener listener, View v) {
        super(activity, v);
        this.listener = listener;
    }

    @Override
    public View getSelect() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Rows are stacked top to bottom in the order added.
        addItem(layout, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // menuWindow exists only after showPopwindow, so this layout must be shown through
                // it before a tap.
                listener.share(menuWindow);
            }
        });
        addItem(layout, "保存二维码", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.save(menuWindow);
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
