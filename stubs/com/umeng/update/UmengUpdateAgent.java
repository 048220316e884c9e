/*
 * Stand-in for the Umeng update service, which no registry serves here: there is never an update,
 * so nothing is downloaded and nothing is to be ignored.
 */
package com.umeng.update;

import android.content.Context;

import java.io.File;

public class UmengUpdateAgent {

    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void ignoreUpdate(Context context, UpdateResponse response) {
    }
}
