package com.telsabex.push;

import android.content.Context;
import android.content.Intent;

import com.telsabex.ui.HomeActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米推送: a clicked notification starts the app as the launcher does, with the message's text,
 * which the lock screen hands to Utils.MiPushTang once it is passed.
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Intent intent = new Intent(context, HomeActivity.class);
        // HomeActivity passes this extra on to the lock screen.
        intent.putExtra("MiPushMessage", message.getContent());
        // A receiver's context is not an Activity, so the start needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
