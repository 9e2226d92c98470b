/*
 * Binds the three views of VipsListFragment by id into its fields and clears them again on unbind,
 * holding the fragment only between those two steps.
 */
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class VipsListFragment_ViewBinding implements Unbinder {
  private VipsListFragment target;

  @UiThread
  public VipsListFragment_ViewBinding(VipsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTlMoreTabs = Utils.findRequiredViewAsType(source, R.id.tl_more_tabs, "field 'mTlMoreTabs'", TabLayout.class);
    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mLvListView'", RecyclerView.class);
    target.mTvListNull = Utils.findRequiredViewAsType(source, R.id.tv_list_null, "field 'mTvListNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipsListFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlMoreTabs = null;
    target.mLvListView = null;
    target.mTvListNull = null;
  }
}
