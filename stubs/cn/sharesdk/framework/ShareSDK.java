/*
 * Stand-in for the ShareSDK sharing and third-party sign-in service, which no registry serves here.
 * Sharing and sign-in are not rebuilt: it holds no account, and every action is reported cancelled.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    /**
     * A new platform with no stored account each time.
     */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
