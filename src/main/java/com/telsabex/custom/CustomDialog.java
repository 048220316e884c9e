package com.telsabex.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.telsabex.R;

/**
 * Dialog showing a layout of the caller's choice; its views are reachable through findViewById as
 * soon as it is constructed.
 */
public class CustomDialog extends Dialog {

    /**
     * Without a theme the dialog floats on a transparent window with no title.
     */
    public CustomDialog(Context context, int layoutId) {
        this(context, layoutId, android.R.style.Theme_Panel);
    }

    public CustomDialog(Context context, int layoutId, int themeResId) {
        // The theme is applied by super before setContentView inflates the layout.
        super(context, themeResId);
        setContentView(layoutId);
    }

    /**
     * Sets the text of the layout's dialog_text view (the message of dialog and progress_dialog).
     */
    public void setTextView(String text) {
        ((TextView) findViewById(R.id.dialog_text)).setText(text);
    }
}
