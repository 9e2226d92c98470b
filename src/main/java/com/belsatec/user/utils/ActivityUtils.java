/*
 * Each launchActivity overload builds an explicit Intent for the target class, adds its extras and
 * passes it to start(). start() applies the flag rule and calls startActivity. The overloads
 * differ only in their extras: none, a whole Bundle, or one String or int under a key.
 */
package com.belsatec.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities; FLAG_ACTIVITY_NEW_TASK is added only when the context is not an Activity.
 */
public class ActivityUtils {

    public static void launchActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void launchActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle launches with no extras instead of failing.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void launchActivity(Context context, Class<?> cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    public static void launchActivity(Context context, Class<?> cls, String key, int value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A non-Activity context, such as the Application, needs a new task; an Activity
            // context starts the activity in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
