/*
 * Binds VipsListActivity's tab bar and recycler view fields to the layout views with those ids,
 * searching the window's decor view unless another root is given. There are no click bindings, so
 * unbind only clears these two fields. A second unbind throws, because the first one has already
 * cleared target.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class VipsListActivity_ViewBinding implements Unbinder {
  private VipsListActivity target;

  @UiThread
  public VipsListActivity_ViewBinding(VipsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipsListActivity_ViewBinding(VipsListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the field's type.
    target.mTlMoreTabs = Utils.findRequiredViewAsType(source, R.id.tl_more_tabs, "field 'mTlMoreTabs'", TabLayout.class);
    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mLvListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlMoreTabs = null;
    target.mLvListView = null;
  }
}
