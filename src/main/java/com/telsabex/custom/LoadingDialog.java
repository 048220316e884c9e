/*
 * Builds a loading dialog entirely in code: a centred vertical layout on a rounded, translucent
 * black background, holding a spinner above a white line of text. setLoadText changes that text at
 * any time after construction.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dialog with a spinner and a line of text, shown while something loads.
 */
public class LoadingDialog extends Dialog {
    private TextView loadText;

    /**
     * Density converts dp to pixels: at density 2, the padding is 40 px and the corner radius 16
     * px.
     */
    public LoadingDialog(Activity activity) {
        super(activity, android.R.style.Theme_Panel);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC leaves the black background about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(bg);
        layout.addView(new ProgressBar(activity), new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The text starts empty until setLoadText supplies it.
        loadText = new TextView(activity);
        loadText.setTextColor(Color.WHITE);
        loadText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loadText.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(loadText, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    public void setLoadText(String text) {
        loadText.setText(text);
    }
}
