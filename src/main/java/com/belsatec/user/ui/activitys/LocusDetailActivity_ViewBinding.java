/*
 * Looks up four required views under a root view and stores them in a LocusDetailActivity's
 * fields, and unbind clears them again. The one-argument constructor uses the activity window's
 * decor view as that root.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belsatec.user.R;

public class LocusDetailActivity_ViewBinding implements Unbinder {
  private LocusDetailActivity target;

  @UiThread
  public LocusDetailActivity_ViewBinding(LocusDetailActivity target) {
    // Delegating with the decor view makes the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocusDetailActivity_ViewBinding(LocusDetailActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewmark = Utils.findRequiredViewAsType(source, R.id.text_mark, "field 'mTextViewmark'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocusDetailActivity target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind call fails here
    // with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTextViewTime = null;
    target.mTextViewmark = null;
    target.mRecyclerView = null;
  }
}
