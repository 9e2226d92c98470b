package com.belsatec.user.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class CommonUtils {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f rounds to the nearest pixel instead of truncating: 10 dp at density 2.75 is
        // 27.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /**
     * The one main-thread Handler shared by the whole app.
     */
    public static Handler getHandler() {
        return mHandler;
    }

    public static void runInThread(Runnable runnable) {
        // Each call makes a new thread; nothing pools or limits them.
        new Thread(runnable).start();
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    public static void runOnUIThread(Runnable runnable) {
        // Running inline keeps the order with work already on the main thread; a post would wait
        // until the current message is done.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * Slides the view in from its own width on the right to its place (500 ms).
     */
    public static void startAnim2Left(ImageView imageView) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        imageView.startAnimation(animation);
    }
}
