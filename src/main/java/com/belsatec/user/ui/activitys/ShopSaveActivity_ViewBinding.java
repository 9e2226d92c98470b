/*
 * Binds ShopSaveActivity's list view and its empty-state layout by resource id, failing at bind
 * time if either is missing or of the wrong type. unbind clears both fields and may run only once.
 * No click listeners are set, so unbind has nothing to detach.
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

public class ShopSaveActivity_ViewBinding implements Unbinder {
  private ShopSaveActivity target;

  @UiThread
  public ShopSaveActivity_ViewBinding(ShopSaveActivity target) {
    // Uses the window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSaveActivity_ViewBinding(ShopSaveActivity target, View source) {
    this.target = target;

    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSaveActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvListView = null;
    target.mLlListNone = null;
  }
}
