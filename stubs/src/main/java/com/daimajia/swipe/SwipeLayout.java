// Stand-in for AndroidSwipeLayout (com.daimajia.swipe) SwipeLayout, written from the app's calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose last child (the surface) slides left over the first child (the bottom view, e.g. a
 * delete button) to show it. A sideways drag opens or closes it; with click-to-close a tap on the
 * open surface closes it.
 */
public class SwipeLayout extends FrameLayout {
    private boolean mSwipeEnabled = true;
    private boolean mClickToClose;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    public void close() {
        // Jumps shut at once, as does the snap on release; the library's close() slides the
        // surface back.
        setOffset(0);
    }

    private View getSurface() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private boolean isOpen() {
        View surface = getSurface();
        return surface != null && surface.getTranslationX() != 0;
    }

    /** Moves the surface left by -offset px (clamped to the bottom view's width). */
    private void setOffset(float offset) {
        View surface = getSurface();
        if (surface == null) {
            return;
        }
        float x = Math.max(-getChildAt(0).getWidth(), Math.min(0, offset));
        surface.setTranslationX(x);
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(x == 0 ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOffset(0);
    }

    private boolean onSurface(MotionEvent ev) {
        View surface = getSurface();
        return surface != null && ev.getX() >= surface.getLeft() + surface.getTranslationX()
                && ev.getX() < surface.getRight() + surface.getTranslationX();
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        return mSwipeEnabled && getSurface() != null && Math.abs(dx) > mTouchSlop
                && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                View surface = getSurface();
                mStartOffset = surface == null ? 0 : surface.getTranslationX();
                // A tap on the open surface closes it instead of reaching the surface's views.
                return mClickToClose && isOpen() && onSurface(ev);
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(ev)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mDragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mSwipeEnabled && getSurface() != null;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && startsDrag(ev)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    setOffset(mStartOffset + ev.getX() - mDownX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // Snaps open when dragged past half the bottom view, closed otherwise.
                    boolean open = getSurface().getTranslationX() < -getChildAt(0).getWidth() / 2f;
                    setOffset(open ? -getChildAt(0).getWidth() : 0);
                } else if (mClickToClose && isOpen()) {
                    close();
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    setOffset(mStartOffset);
                }
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
