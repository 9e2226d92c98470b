package com.belsatec.user.base;

import android.app.Application;
import android.content.Context;

import com.belsatec.user.utils.ActivityControllUtils;

/**
 * The app's Application: holds the context and the last known location for the whole app.
 */
public class BaseApp extends Application {
    public static boolean DEBUG_MODE = false;
    /**
     * Last known location, filled by MainActivity.startLocation(); address is the city name.
     */
    public static double lat;
    public static double lng;
    public static String address;
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext() returns null until Application.onCreate has run.
        sContext = this;
        // Tracks every screen so that a lost session can close them all (remoteAll).
        registerActivityLifecycleCallbacks(ActivityControllUtils.getActivityControllUtils());
    }

    public static Context getContext() {
        return sContext;
    }
}
