/*
 * Binds YuesAreaActivity's list view and its empty-state layout from the layout. unbind nulls both
 * fields and can run only once per binding object.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.LRecyclerView;

public class YuesAreaActivity_ViewBinding implements Unbinder {
    private YuesAreaActivity target;

    @UiThread
    public YuesAreaActivity_ViewBinding(YuesAreaActivity target) {
        // The window's decor view is the search root, so both ids are looked up across the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuesAreaActivity_ViewBinding(YuesAreaActivity target, View source) {
        this.target = target;

        // Each lookup checks the view's type as well as its presence, using the description string
        // in its error.
        target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
        target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YuesAreaActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvListView = null;
        target.mLlListNone = null;
    }
}
