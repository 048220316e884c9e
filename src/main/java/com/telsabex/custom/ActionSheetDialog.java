/*
 * Builds a bottom action sheet in code, with no layout resource. builder() creates the views and
 * the Dialog, so it must run before setTitle, setCancelable or setCanceledOnTouchOutside, which
 * use the fields it fills. addSheetItem only records a choice. show() turns the recorded choices
 * into rows and then displays the dialog. Each item row and the cancel row dismiss the dialog, but
 * only item rows report back, through their own listener.
 */
package com.telsabex.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of choices sliding up from the bottom, with a title and a cancel row, built with chained
 * calls and shown with show(). A tap on a choice dismisses the sheet and then calls its listener.
 */
public class ActionSheetDialog {
    private Activity activity;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    /**
     * Choices wait here until show(), which builds one row per entry in this order.
     */
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Activity activity) {
        this.activity = activity;
    }

    public ActionSheetDialog builder() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp(8), dp(8), dp(8), dp(8));
        // A minimum width equal to the screen width stretches the sheet across the whole bottom
        // edge.
        layout.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);

        txt_title = new TextView(activity);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        txt_title.setTextColor(0xFF8F8F8F);
        txt_title.setBackgroundColor(Color.WHITE);
        txt_title.setPadding(0, dp(12), 0, dp(12));
        txt_title.setVisibility(View.GONE);
        layout.addView(txt_title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Starts empty; setSheetItems adds a separator and a text row for each recorded item.
        lLayout_content = new LinearLayout(activity);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        layout.addView(lLayout_content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView txt_cancel = new TextView(activity);
        txt_cancel.setText("取消");
        txt_cancel.setGravity(Gravity.CENTER);
        txt_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txt_cancel.setTextColor(0xFF037BFF);
        txt_cancel.setBackgroundColor(Color.WHITE);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet and reports nothing to any item listener.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(45));
        cancelParams.topMargin = dp(8);
        layout.addView(txt_cancel, cancelParams);

        // Theme_Panel gives a window with no title or frame, so only the white rows of the layout
        // are drawn.
        dialog = new Dialog(activity, android.R.style.Theme_Panel);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets pins the sheet flush against the bottom
        // edge of the screen.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setText(title);
        txt_title.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Items appear in the order added; the listener gets the item's number, counted from 1.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        // Counting from 1 lets i be reported as-is, with i - 1 indexing the list. For example, the
        // second item added is read from index 1 and reports 2.
        for (int i = 1; i <= sheetItemList.size(); i++) {
            // These copies are final so the click listener created in this pass keeps this row's
            // number and item.
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            View line = new View(activity);
            line.setBackgroundColor(0xFFC9C9C9);
            // The separator is 1 raw pixel, not 1 dp, and it also sits above the first item.
            lLayout_content.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
            TextView textView = new TextView(activity);
            textView.setText(sheetItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(sheetItem.color.getColor());
            textView.setBackgroundColor(Color.WHITE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the listener starts with
                    // the sheet already closing.
                    dialog.dismiss();
                    sheetItem.itemClickListener.onClick(index);
                }
            });
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(45)));
        }
    }

    private int dp(int value) {
        // Converts dp to pixels by rounding to the nearest pixel. For example, 45 dp at density
        // 2.75 gives 123.75 + 0.5 = 124.25, which truncates to 124 px.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Text colour of an item.
     */
    public enum SheetItemColor {
        /**
         * This is the only colour defined, so every item is drawn in this blue.
         */
        Blue(0xFF037BFF);

        private int color;

        SheetItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }
}
