package com.telsabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import jsBridge.BridgeWebView;

/**
 * What the gateway tests do with a WebJSActivity: read the form or address it was opened with,
 * call the bridge handlers that it registered as its page would, and press a dialog's button.
 */
final class Pages {
    /** The gateway's answer when nothing was done, as its stand-in gives it. */
    static final String UNPAID = "未办理：支付网关的替身不办理真实业务";

    private Pages() {
    }

    static BridgeWebView web(Activity page) {
        return (BridgeWebView) page.findViewById(R.id.webView);
    }

    /** The HTML that the screen loaded last, as data, or null. */
    static String form(Activity page) {
        ShadowWebView.LoadData data = shadowOf(web(page)).getLastLoadData();
        return data == null ? null : data.data;
    }

    /** The value of one hidden field of a form, or null. */
    static String field(String form, String name) {
        String input = "name=\"" + name + "\" value=\"";
        int at = form.indexOf(input);
        return at < 0 ? null : form.substring(at + input.length(), form.indexOf('"', at + input.length()));
    }

    /** The page calls a bridge handler that expects no reply. */
    static void call(Activity page, String handler, String data) {
        web(page).dispatch(handler, data, "");
        Host.idle();
    }

    /** The gateway's last page reports: ret above 0 means done. */
    static void answer(Activity page, int ret, String msg) {
        try {
            JSONObject result = new JSONObject().put("ret", ret).put("msg", msg);
            call(page, "retuenMsg", new JSONObject().put("data", result.toString()).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses the button with this text in the dialog shown last. */
    static void press(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), text).performClick();
        Host.idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
