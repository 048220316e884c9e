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

/**
 * A menu of rows at the bottom of the screen (BtmWindow, FriendBottomWindow). Each row passes the
 * window to the listener, which closes it; closing it any other way hides the dim view v.
 */
public abstract class BottomMenu {
    protected Activity activity;
    // 菜单窗口
    protected PopupWindow menuWindow;
    private View v;

    protected BottomMenu(Activity activity, View v) {
        this.activity = activity;
        this.v = v;
    }

    // 展示窗口
    public void showPopwindow(View view) {
        // A new window is made on each call. menuWindow then refers to the latest one, which the
        // row listeners receive.
        menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        menuWindow.setFocusable(true);
        // A background is set so that touches outside and the back key can dismiss the window.
        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuWindow.setOutsideTouchable(true);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including one made by a row's listener.
                v.setVisibility(View.GONE);
            }
        });
        // Anchored on the decor view, so the window sits at the bottom of the whole screen.
        menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /** The menu's rows, to pass to showPopwindow. */
    public abstract View getSelect();

    /**
     * A white row of the given text with a thin line above it.
     */
    protected void addItem(LinearLayout layout, String text, View.OnClickListener l) {
        // Rows are 50 dp high, truncated to pixels: 150 at density 3.0.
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
