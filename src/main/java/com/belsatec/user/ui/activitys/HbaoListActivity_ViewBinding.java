/*
 * Binds HbaoListActivity's two views, mTvBaosName and mRecyclerView1, from the activity's layout.
 * unbind clears them again.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class HbaoListActivity_ViewBinding implements Unbinder {
  private HbaoListActivity target;

  @UiThread
  public HbaoListActivity_ViewBinding(HbaoListActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HbaoListActivity_ViewBinding(HbaoListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView.
    target.mTvBaosName = Utils.findRequiredViewAsType(source, R.id.tv_baos_name, "field 'mTvBaosName'", TextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HbaoListActivity target = this.target;
    // A second unbind call throws, because the target reference is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBaosName = null;
    target.mRecyclerView1 = null;
  }
}
