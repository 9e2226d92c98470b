// Stand-in for hongyangAndroid AutoLayout (com.zhy:autolayout) AutoUtils, written from the app's calls.
package com.zhy.autolayout.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales design px (fixed 750x1334 design) to screen px; widths/horizontal values by screen
 * width, heights/vertical values and text size by screen height.
 */
public class AutoUtils {
    /**
     * The design size is fixed here; AutoLayout itself reads it from the manifest's design_width
     * and design_height meta-data.
     */
    private static final int DESIGN_WIDTH = 750;
    private static final int DESIGN_HEIGHT = 1334;

    public static int getPercentWidthSize(int val) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) (val * 1.0f / DESIGN_WIDTH * dm.widthPixels);
    }

    public static int getPercentHeightSize(int val) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) (val * 1.0f / DESIGN_HEIGHT * dm.heightPixels);
    }

    /**
     * Scales LayoutParams width/height that are > 0 (MATCH_PARENT/WRAP_CONTENT are kept).
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }
        if (lp.width > 0) {
            lp.width = getPercentWidthSize(lp.width);
        }
        if (lp.height > 0) {
            lp.height = getPercentHeightSize(lp.height);
        }
        view.setLayoutParams(lp);
    }

    /**
     * autoSize plus padding, margins and, for a TextView, the text size (this view only).
     */
    public static void auto(View view) {
        autoSize(view);
        view.setPadding(getPercentWidthSize(view.getPaddingLeft()), getPercentHeightSize(view.getPaddingTop()),
                getPercentWidthSize(view.getPaddingRight()), getPercentHeightSize(view.getPaddingBottom()));
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            mlp.leftMargin = getPercentWidthSize(mlp.leftMargin);
            mlp.topMargin = getPercentHeightSize(mlp.topMargin);
            mlp.rightMargin = getPercentWidthSize(mlp.rightMargin);
            mlp.bottomMargin = getPercentHeightSize(mlp.bottomMargin);
            view.setLayoutParams(mlp);
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getPercentHeightSize((int) textView.getTextSize()));
        }
    }
}
