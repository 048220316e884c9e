/*
 * Stand-in for the Umeng update service, which no registry serves here: there is never an update,
 * so nothing is downloaded and nothing is to be ignored.
 */
package com.umeng.update;

import android.content.Context;

import java.io.File;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * Answers the listener at once: no update.
     */
    public static void update(Context context) {
        if (listener != null) {
            listener.onUpdateReturned(UpdateStatus.No, null);
        }
    }

    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void ignoreUpdate(Context context, UpdateResponse response) {
    }
}
