/*
 * Reads and writes strings, booleans and Gson-serialised objects in one private preferences file,
 * always opened through the application context. Writes use apply(), so the in-memory value
 * changes at once and a read right after sees it, while the disk write happens in the background.
 */
package com.belsatec.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Static helpers over the "sp_utils2" preferences; writes use apply().
 */
public class SPUtils2 {
    private static final String FILE_NAME = "sp_utils2";
    private static final Gson mGson = new Gson();

    private static SharedPreferences getSp(Context context) {
        // A null context throws a NullPointerException here, and so in every public method.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Reads the Gson JSON saved by saveBean; null when missing or unreadable.
     */
    public static <T> T getBean(Context context, String key, Class<T> clazz) {
        String json = getSp(context).getString(key, null);
        // An empty stored string is treated the same as a missing key.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any parse failure, such as JSON of a different shape or a mismatched type, gives
            // null instead of an exception.
            return mGson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the bean as Gson JSON; a null bean removes the key.
     */
    public static void saveBean(Context context, String key, Object bean) {
        if (bean == null) {
            getSp(context).edit().remove(key).apply();
        } else {
            getSp(context).edit().putString(key, mGson.toJson(bean)).apply();
        }
    }
}
