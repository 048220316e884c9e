/*
 * Stand-in for the Umeng update service, which no registry serves here. The latest version on
 * offer is the versionCode that the system property update.version gives (none set: none newer).
 * A check answers Yes, with that version's answer, when it is newer than the installed
 * versionCode, and No otherwise; a Yes also shows a prompt that names that version. Nothing is
 * downloaded here: a version's download would be <new_md5>.apk in the app's external cache
 * folder, and downloadedFile gives it only where it exists.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * Compares the installed versionCode with the latest one and answers the listener at once.
     */
    public static void update(Context context) {
        String latest = System.getProperty("update.version");
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        UpdateResponse response = null;
        if (latest != null && Integer.parseInt(latest.trim()) > installed) {
            response = new UpdateResponse();
            // no package of that version exists here: its checksum stands on the version code
            response.new_md5 = md5(latest.trim());
        }
        if (listener != null) {
            listener.onUpdateReturned(response == null ? UpdateStatus.No : UpdateStatus.Yes, response);
        }
        if (response != null) {
            // the service's own prompt; with no package to fetch it offers no download
            new AlertDialog.Builder(context)
                    .setTitle("发现新版本")
                    .setMessage("最新版本：" + latest.trim())
                    .setPositiveButton("关闭", null)
                    .show();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static File downloadedFile(Context context, UpdateResponse response) {
        File file = new File(context.getExternalCacheDir(), response.new_md5 + ".apk");
        return file.exists() ? file : null;
    }

    /** Checks here never skip an ignored version, so there is nothing to keep. */
    public static void ignoreUpdate(Context context, UpdateResponse response) {
    }
}
