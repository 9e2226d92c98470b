/*
 * Binds CbaoListActivity's header text view and recycler view by id into the activity's fields;
 * the one-argument constructor looks them up in the window's decor view. unbind nulls both fields
 * and clears target first, so a second call throws IllegalStateException.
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

public class CbaoListActivity_ViewBinding implements Unbinder {
  private CbaoListActivity target;

  @UiThread
  public CbaoListActivity_ViewBinding(CbaoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CbaoListActivity_ViewBinding(CbaoListActivity target, View source) {
    this.target = target;

    target.mTvBaosName = Utils.findRequiredViewAsType(source, R.id.tv_baos_name, "field 'mTvBaosName'", TextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CbaoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBaosName = null;
    target.mRecyclerView1 = null;
  }
}
