package com.belsatec.user.utils;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The centred page at full size; its neighbours shrink and fade as they move away.
 */
public class HomeViewPageTransformerUtils implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages one step or more away keep the smallest size.
        float offset = Math.min(Math.abs(position), 1f);
        // Position 0.5 gives scale 0.95 and alpha 0.8; position 1 or beyond gives 0.9 and 0.6.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
