package com.telsabex.ui.updateapp;

import android.content.Context;
import android.widget.Toast;

import com.telsabex.MyApp;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

/**
 * Asks the update service for a newer version. A screen that is an UmengUpdateListener hears the
 * answer; without an update MyApp.update says so, and a check the user asked for tells the user.
 */
public class UpdateManager {
    private static final UpdateManager manager = new UpdateManager();

    public static UpdateManager getUpdateManager() {
        return manager;
    }

    public void checkAppUpdate(final Context context, final boolean fromUser) {
        // Set on every check, so it replaces the listener of the previous check.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Any status other than Yes counts as up to date here.
                if (updateStatus != UpdateStatus.Yes) {
                    MyApp.getInstance().update = "当前已是最新版本";
                    if (fromUser) {
                        Toast.makeText(context, MyApp.getInstance().update, Toast.LENGTH_SHORT).show();
                    }
                }
                // The screen hears every answer, after the up-to-date text is set.
                if (context instanceof UmengUpdateListener) {
                    ((UmengUpdateListener) context).onUpdateReturned(updateStatus, updateInfo);
                }
            }
        });
        // Returns at once; the answer comes later through the listener.
        UmengUpdateAgent.update(context);
    }
}
