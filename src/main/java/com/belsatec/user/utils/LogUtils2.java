/*
 * Debug logging under a default or caller-given tag; a null message is logged as "null".
 */
package com.belsatec.user.utils;

import android.util.Log;

public class LogUtils2 {
    private static final String TAG = "LogUtils2";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, "" + msg);
    }
}
