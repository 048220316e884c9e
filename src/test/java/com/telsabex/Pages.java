package com.telsabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import jsBridge.BridgeWebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the gateway tests do with a WebJSActivity: read the form or address it was opened with,
 * post the form to the gateway's stand-in, call the bridge handlers that it registered as its page
 * would, and press a dialog's button.
 */
final class Pages {
    /** The gateway's answer when nothing was done, as its stand-in gives it. */
    static final String UNPAID = "未办理：支付网关的替身不办理真实业务";

    private Pages() {
    }

    static BridgeWebView web(Activity page) {
        return (BridgeWebView) page.findViewById(R.id.webView);
    }

    /** The HTML that the screen loaded last, as URL-escaped data, or null. */
    static String form(Activity page) {
        ShadowWebView.LoadData data = shadowOf(web(page)).getLastLoadData();
        // The page is loaded as URL-escaped data, so it is decoded to read the fields.
        return data == null ? null : URLDecoder.decode(data.data, StandardCharsets.UTF_8);
    }

    /** The value of one hidden field of a form, or null. */
    static String field(String form, String name) {
        String input = "name=\"" + name + "\" value=\"";
        int at = form.indexOf(input);
        // This expects exactly `name="X" value="`, returns the value of the first match up to the
        // next double quote, and gives null when the name is absent.
        return at < 0 ? null : form.substring(at + input.length(), form.indexOf('"', at + input.length()));
    }

    /**
     * Posts the form that the screen was opened with to the gateway's stand-in (gateway.api, see
     * Host.gateway()) at its action's path, as the gateway's page does, and gives the answer.
     */
    static JsonObject submit(Activity page) {
        String form = page.getIntent().getStringExtra("form");
        // Group 1 is the action's path after the host. When the form has no action, group(1)
        // throws IllegalStateException.
        Matcher action = Pattern.compile("action=\"https?://[^/\"]*([^\"]*)\"").matcher(form);
        action.find();
        List<String> fields = new ArrayList<>();
        Matcher input = Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(form);
        while (input.find()) {
            fields.add(input.group(1));
            // &amp; is undone last, so "&amp;lt;" becomes "&lt;" and not "<".
            fields.add(input.group(2).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                    .replace("&amp;", "&"));
        }
        // Names and values alternate in one flat array.
        return post(action.group(1), fields.toArray(new String[0]));
    }

    /** Posts the fields (name, value, ...) to the gateway's stand-in: its JSON answer, or {} for another. */
    static JsonObject post(String path, String... fields) {
        StringBuilder body = new StringBuilder();
        // The fields are read two at a time, as name then value.
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i > 0 ? "&" : "").append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        try {
            // The base address comes from the gateway.api property set by Host.gateway().
            HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("gateway.api") + path)
                    .openConnection();
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            String answer = new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // An answer that is not JSON comes back as an empty object.
            return answer.startsWith("{") ? JsonParser.parseString(answer).getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The gateway's last page hands its answer to the app: done (ResultCode 88) or its Message. */
    static void answer(Activity page, JsonObject result) {
        // A ResultCode of 88 becomes ret 1, meaning done, and any other code becomes ret 0.
        answer(page, result.get("ResultCode").getAsInt() == 88 ? 1 : 0,
                result.get("Message").getAsString());
    }

    /** The page calls a bridge handler that expects no reply. */
    static void call(Activity page, String handler, String data) {
        // The empty third argument asks for no reply.
        web(page).dispatch(handler, data, "");
        Host.idle();
    }

    /** The gateway's last page reports: ret above 0 means done. */
    static void answer(Activity page, int ret, String msg) {
        try {
            JSONObject result = new JSONObject().put("ret", ret).put("msg", msg);
            // The handler name is spelled as it was registered. The result is passed as a JSON
            // string inside the data field.
            call(page, "retuenMsg", new JSONObject().put("data", result.toString()).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses the button with this text in the dialog shown last. */
    static void press(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The search goes depth first through the whole window and takes the first TextView whose
        // text matches; buttons match too, since they are TextViews.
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
        // When nothing matches, this returns null and press() then fails on it.
        return null;
    }
}
