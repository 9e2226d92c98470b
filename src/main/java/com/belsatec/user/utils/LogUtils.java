/*
 * Debug and verbose logging under one fixed tag; a null message is logged as "null".
 */
package com.belsatec.user.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void v(String msg) {
        Log.v(TAG, "" + msg);
    }
}
