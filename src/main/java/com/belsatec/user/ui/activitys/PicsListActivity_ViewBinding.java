/*
 * Binds the three RecyclerView fields of PicsListActivity by id and clears them again on unbind.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, so the
 * layout must contain all three lists.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class PicsListActivity_ViewBinding implements Unbinder {
    private PicsListActivity target;

    @UiThread
    public PicsListActivity_ViewBinding(PicsListActivity target) {
        // Without an explicit source view, the search starts from the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicsListActivity_ViewBinding(PicsListActivity target, View source) {
        this.target = target;

        target.mRecyclerView0 = Utils.findRequiredViewAsType(source, R.id.recycler_view0, "field 'mRecyclerView0'", RecyclerView.class);
        target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
        target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicsListActivity target = this.target;
        // unbind can run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView0 = null;
        target.mRecyclerView1 = null;
        target.mRecyclerView2 = null;
    }
}
