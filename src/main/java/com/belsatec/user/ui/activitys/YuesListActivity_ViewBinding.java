/*
 * Binds YuesListActivity's list view and empty view from the layout by id, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the search root; a
 * missing view or a wrong type fails inside Utils.findRequiredViewAsType.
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

public class YuesListActivity_ViewBinding implements Unbinder {
  private YuesListActivity target;

  @UiThread
  public YuesListActivity_ViewBinding(YuesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuesListActivity_ViewBinding(YuesListActivity target, View source) {
    this.target = target;

    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuesListActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvListView = null;
    target.mLlListNone = null;
  }
}
