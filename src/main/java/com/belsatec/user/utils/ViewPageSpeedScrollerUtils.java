/*
 * A Scroller whose two startScroll overloads both pass DURATION (800 ms) to the five-argument
 * super call, so any duration a caller asks for is ignored and every scroll it drives takes the
 * same time.
 */
package com.belsatec.user.utils;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Put into ViewPager.mScroller: every page change scrolls for the same, longer time.
 */
public class ViewPageSpeedScrollerUtils extends Scroller {
    private static final int DURATION = 800;

    public ViewPageSpeedScrollerUtils(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
