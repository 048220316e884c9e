/*
 * Stand-in for the Xiaomi push SDK's message receiver base, which no registry serves here. The push
 * service is not rebuilt: a clicked notification arrives as the broadcast RECEIVE_MESSAGE with the
 * message's text in the extra "content", and this base hands it to the receiver's click method.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only this click broadcast is passed on; the Xiaomi SDK's receiver also delivers
        // pass-through, arrival and command messages.
        if (RECEIVE_MESSAGE.equals(intent.getAction())) {
            onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra("content")));
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
