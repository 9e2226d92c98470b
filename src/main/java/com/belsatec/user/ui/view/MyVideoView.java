/*
 * Wraps VideoView's start and pause so that one optional OnPlayListener hears about each call
 * after the base class has run it. setOnPlayListener replaces any earlier listener, and null stops
 * the callbacks.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that tells a listener when playback is started or paused through start()/pause().
 */
public class MyVideoView extends VideoView {
    private OnPlayListener mOnPlayListener;

    public MyVideoView(Context context) {
        this(context, null);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mOnPlayListener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (mOnPlayListener != null) {
            // Fires on every start() call, even if playback was already running.
            mOnPlayListener.onStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mOnPlayListener != null) {
            mOnPlayListener.onPause();
        }
    }

    public interface OnPlayListener {
        void onStart();

        void onPause();
    }
}
