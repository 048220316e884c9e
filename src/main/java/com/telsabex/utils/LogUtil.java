/*
 * Wraps android.util.Log with fixed tags, and every call logs because the switch is a constant
 * true.
 */
package com.telsabex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.telsabex.MyApp;

/**
 * 控制日志输出工具类
 */
public class LogUtil {
    /**
     * Constant switch checked by every logging method.
     */
    private static final Boolean LOGTYPE = true;

    public LogUtil() {
    }

    public static void e(String msg) {
        if ((LOGTYPE)) Log.e("【】", msg);
    }

    public static void d(String msg) {
        if ((LOGTYPE)) Log.d("【】", msg);
    }

    public static void e(String name, String msg) {
        // The tag joins the fixed prefix and the given name with "----".
        if ((LOGTYPE)) Log.e("【】----" + name, msg);
    }

    public static void d(String name, String msg) {
        if ((LOGTYPE)) Log.d("【】----" + name, msg);
    }

    private static String getRunningActivityName() {
        ActivityManager activityManager = (ActivityManager) MyApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Reads the class name of the top activity of the most recent task. get(0) throws if the
        // returned list is empty.
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        return runningActivity;
    }

}
