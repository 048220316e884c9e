/*
 * Builds a centred alert in code. builder() creates a white rounded panel with a hidden title, a
 * hidden message, a divider and a row of two hidden buttons, all inside a Dialog. It must be
 * called before any setter, since each setter uses views or the dialog created there. Each setter
 * reveals its part and returns this, and show() only displays what has been set. setOnKeyListener
 * can stop the back key from closing it.
 */
package com.telsabex.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's own alert: title, message and up to two buttons, built with chained calls and shown
 * with show(). Each button dismisses the dialog and then runs its listener.
 */
public class AlertDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private LinearLayout lin_buttons;
    private TextView btn_neg;
    private TextView btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the dialog; title and message stay hidden until set.
     */
    public AlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The minimum width is 85% of the screen width, truncated. For example, 1080 px gives 918
        // px.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        layout.setMinimumWidth(width);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The white background has 8 dp rounded corners and is what shows through the otherwise
        // frameless window.
        bg.setCornerRadius(dp(8));
        layout.setBackgroundDrawable(bg);

        txt_title = new TextView(context);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txt_title.setTextColor(Color.BLACK);
        txt_title.setPadding(dp(15), dp(15), dp(15), 0);
        txt_title.setVisibility(View.GONE);
        layout.addView(txt_title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        txt_msg = new TextView(context);
        txt_msg.setGravity(Gravity.CENTER);
        txt_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt_msg.setTextColor(Color.BLACK);
        txt_msg.setPadding(dp(15), dp(10), dp(15), 0);
        txt_msg.setVisibility(View.GONE);
        layout.addView(txt_msg, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFC9C9C9);
        // The divider above the buttons is 1 raw pixel high and sits 15 dp below the text.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.topMargin = dp(15);
        layout.addView(line, lineParams);

        lin_buttons = new LinearLayout(context);
        lin_buttons.setOrientation(LinearLayout.HORIZONTAL);
        btn_neg = button();
        btn_pos = button();
        // Zero width with weight 1 splits the row in halves when both buttons show, with the
        // negative button on the left.
        lin_buttons.addView(btn_neg, new LinearLayout.LayoutParams(0, dp(45), 1));
        lin_buttons.addView(btn_pos, new LinearLayout.LayoutParams(0, dp(45), 1));
        layout.addView(lin_buttons, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Theme_Panel adds no title or frame, so the rounded layout is the only visible surface.
        dialog = new Dialog(context, android.R.style.Theme_Panel);
        dialog.setContentView(layout);
        return this;
    }

    /**
     * Calling this before builder() fails because txt_title does not exist yet.
     */
    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The listener must not be null, since it is called after the dismiss on every tap.
     */
    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        btn_pos.setText(text);
        btn_pos.setVisibility(View.VISIBLE);
        btn_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, so the listener runs after the dismiss has been
                // requested.
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btn_neg.setText(text);
        btn_neg.setVisibility(View.VISIBLE);
        btn_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * With true the back key is swallowed, so only the buttons close the dialog.
     */
    public AlertDialog setOnKeyListener(final boolean intercept) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Returning true consumes the key so the dialog stays open. Any other key, or
                // false, falls through to default handling, where back cancels the dialog.
                return intercept && keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Both buttons start hidden; a set button shows, so a dialog with one button fills the row.
     */
    private TextView button() {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(0xFF037BFF);
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest pixel. For example, 15 dp at density 3
        // gives exactly 45 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
