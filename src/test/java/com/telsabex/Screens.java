package com.telsabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.telsabex.custom.AutoListView;

/**
 * What the account-record tests do on the way to and on their screens: open a screen from the
 * account tab's grid, tap a text in a sheet or popup, pick a date in the date picker.
 */
final class Screens {
    /**
     * Only static helpers; nothing creates an instance.
     */
    private Screens() {
    }

    /** From the launcher to the account tab, then the grid's entry at this position; its screen. */
    static Activity fromGrid(int position) {
        return Host.start(gridIntent(position));
    }

    /** From the launcher to the account tab, then the grid's entry at this position; its intent. */
    static Intent gridIntent(int position) {
        Activity main = HomeTest.home();
        main.findViewById(R.id.my_linear).performClick();
        Host.idle();
        ((GridView) main.findViewById(R.id.Gride_user)).performItemClick(null, position, position);
        // getNextStartedActivity takes the intent off Robolectric's queue, so a second call would
        // not see it.
        return Host.await(() -> shadowOf(Host.app()).getNextStartedActivity());
    }

    /** The list's footer text: 加载更多, 正在加载... or 没有更多了. */
    static String footer(AutoListView list) {
        // The footer is the adapter's last position, so it is count - 1. A null convertView builds
        // a fresh view that shows the current state.
        return ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString();
    }

    /** The view under root that shows this text, or null. */
    static View find(View root, String text) {
        // This is a depth-first search in child order, so the first exact, whole-text match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text in the popup window shown last (a bottom menu or the date picker). */
    static void tapInPopup(String text) {
        // If the text is absent, find gives null and this line throws NullPointerException.
        find(shadowOf(Host.app()).getLatestPopupWindow().getContentView(), text).performClick();
        Host.idle();
    }

    /** Taps a date field and picks the date (month from 1) in the picker it opens. */
    static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        View picker = shadowOf(Host.app()).getLatestPopupWindow().getContentView();
        // DatePicker months start at 0, so month 3 is passed as 2.
        pick((ViewGroup) picker).updateDate(year, month - 1, day);
        tapInPopup("确定");
    }

    /**
     * Only the popup root's direct children are searched. A picker nested deeper ends in the
     * AssertionError below.
     */
    private static DatePicker pick(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof DatePicker) {
                return (DatePicker) group.getChildAt(i);
            }
        }
        throw new AssertionError("no date picker");
    }
}
