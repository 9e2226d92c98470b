package com.belsatec.user.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.AppTest;
import com.belsatec.user.R;

import java.util.ArrayList;
import java.util.List;

/** List helpers for the car-wash screens' tests. */
abstract class WashScreens extends AppTest {
    static final String PHONE = "13800000001";

    /** Clicks and lets ButterKnife's one-click-at-a-time guard reset. */
    static void tap(View v) {
        v.performClick();
        // Also runs any work the click posted before the next tap or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views with this id under root whose subtree shows the text (any text when null). */
    static List<View> rows(View root, int id, String text) {
        List<View> out = new ArrayList<>();
        // A view that matches is collected and still searched, so nested matches are all returned
        // in depth-first order.
        if (root.getId() == id && (text == null || shows(root, text))) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(rows(((ViewGroup) root).getChildAt(i), id, text));
        return out;
    }

    static boolean shows(View v, String text) {
        // Matches the whole text exactly, not a part of it; text must not be null here.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static View list(Activity a) {
        // Every wash screen keeps its list under lv_list_view.
        return a.findViewById(R.id.lv_list_view);
    }
}
