/*
 * Forwards BannerView's onItemClick hook to one optional OnResultListener. The listener sits in a
 * field that listener() sets and each click reads, so a new registration replaces the old one.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BannerView that reports taps on an image to a listener with the image's index.
 */
public class BannerView2 extends BannerView {
    private OnResultListener mOnResultListener;

    public BannerView2(Context context) {
        this(context, null);
    }

    public BannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void listener(OnResultListener listener) {
        mOnResultListener = listener;
    }

    @Override
    protected void onItemClick(int position) {
        // With no listener set, the click is dropped.
        if (mOnResultListener != null) {
            mOnResultListener.onResult(position);
        }
    }

    public interface OnResultListener {
        void onResult(int position);
    }
}
