/*
 * Shows a date picker in a popup at the bottom of the activity's window. The caller builds the
 * content with getDataPick, then passes it to showPopwindow. Both buttons dismiss menuWindow,
 * which only showPopwindow assigns, so showPopwindow must run before either button is tapped.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telsabex.ui.view.DateTimeListener;

import java.util.Locale;

/**
 * Date picker at the bottom of the screen. 确定 hands the date to the listener as yyyy-MM-dd
 * (zero-padded, so the screens can compare dates as numbers once the dashes are removed) and
 * closes the window; 取消 only closes it.
 */
public class PWindow {
    private Activity activity;
    // 菜单窗口
    private PopupWindow menuWindow;
    private DateTimeListener listener;

    public PWindow(Activity activity, DateTimeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // 展示窗口
    public void showPopwindow(View view) {
        // Each call creates a new popup and replaces menuWindow. It spans the full width, and its
        // height wraps the button bar and the picker.
        menuWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // With focus, a background drawable and outside touches enabled, a tap outside the popup
        // dismisses it.
        menuWindow.setFocusable(true);
        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        menuWindow.setOutsideTouchable(true);
        // The window is anchored to the decor view, so its position does not depend on which view
        // the caller holds.
        menuWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public View getDataPick() {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        TextView ok = new TextView(activity);
        ok.setText("确定");
        // Declared final so the ok handler can read the chosen date.
        final DatePicker datePicker = new DatePicker(activity);
        for (TextView button : new TextView[]{cancel, ok}) {
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(0xFF037BFF);
            // Zero width with weight 1 splits the bar evenly between the two buttons, each 45 dp
            // tall.
            bar.addView(button, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuWindow.dismiss();
            }
        });
        // The date is padded to fixed widths. For example, month index 2 and day 5 become
        // "-03-05", so every result has the same length.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months count from 0.
                listener.date(String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                menuWindow.dismiss();
            }
        });
        layout.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layout.addView(datePicker, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
