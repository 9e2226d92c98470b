/*
 * Binds OilCardListActivity's views from a root view. The constructor looks up the ListView into
 * mRecyclerView and gives text_add a debouncing click listener that forwards to onTextClick.
 * unbind reverses both steps. The one-argument constructor uses the window's decor view as the
 * root.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class OilCardListActivity_ViewBinding implements Unbinder {
  private OilCardListActivity target;

  /**
   * Keeps the text_add view so that unbind can detach its listener.
   */
  private View view7f0802f6;

  @UiThread
  public OilCardListActivity_ViewBinding(OilCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardListActivity_ViewBinding(final OilCardListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.text_add, "method 'onTextClick'");
    view7f0802f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardListActivity target = this.target;
    // target is cleared before the views, so a second unbind call throws here instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f0802f6.setOnClickListener(null);
    view7f0802f6 = null;
  }
}
