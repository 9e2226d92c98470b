/*
 * A lazily created singleton keeps a list of activities. Each created activity is appended and
 * each destroyed one removed; the other callbacks do nothing. remoteAll and finishActivity only
 * request finish() on matching entries, and the list shrinks later as each onActivityDestroyed
 * arrives.
 */
package com.belsatec.user.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks every live activity through the lifecycle callbacks; the Application registers the
 * singleton with registerActivityLifecycleCallbacks.
 */
public class ActivityControllUtils implements Application.ActivityLifecycleCallbacks {
    private static ActivityControllUtils mActivityControllUtils;
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityControllUtils() {
    }

    /**
     * synchronized, so two first calls on different threads cannot create two instances.
     */
    public static synchronized ActivityControllUtils getActivityControllUtils() {
        if (mActivityControllUtils == null)
            mActivityControllUtils = new ActivityControllUtils();
        return mActivityControllUtils;
    }

    /**
     * 关闭所有页面
     */
    public void remoteAll() {
        // Copy first: the list only shrinks later, in onActivityDestroyed.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Skips activities already finishing, so finish() is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every tracked activity of exactly this class.
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy for the same reason as remoteAll; the comparison uses ==, so subclasses
        // do not match.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes by equality, which matches the same instance added in onActivityCreated.
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
