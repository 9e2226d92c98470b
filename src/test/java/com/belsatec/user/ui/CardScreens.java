package com.belsatec.user.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** View helpers for the card and coupon screens' tests. */
final class CardScreens {
    static final String PHONE = "13800000001";

    /** Clicks and lets ButterKnife's one-click-at-a-time guard reset. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The laid-out views with this id under root (whose subtree shows the text, when one is given). */
    static List<View> rows(View root, int id, String text) {
        List<View> out = new ArrayList<>();
        // This is the same walk as CarScreens.rows. The card tests extend AppTest directly and
        // import these helpers statically.
        if (root.getId() == id && (text == null || shows(root, text))) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(rows(((ViewGroup) root).getChildAt(i), id, text));
        return out;
    }

    /**
     * text must not be null. rows only calls this when one is given.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static String text(Activity a, int id) {
        // Searching under android.R.id.content covers the activity's own layout, not the window
        // decor.
        return text(a.findViewById(android.R.id.content), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text a row of the adapter shows in the view with this id. */
    static String rowText(RecyclerView.Adapter adapter, RecyclerView parent, int row, int id) {
        // The holder is made and bound apart from the list, so any row can be read whether or not
        // it is laid out. parent only supplies context and layout params.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(row));
        adapter.bindViewHolder(holder, row);
        return text(holder.itemView, id);
    }
}
