/*
 * Looks up the two required views of MineYousActivity by id and stores them in its fields. unbind
 * clears those fields again.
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

public class MineYousActivity_ViewBinding implements Unbinder {
  private MineYousActivity target;

  @UiThread
  public MineYousActivity_ViewBinding(MineYousActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineYousActivity_ViewBinding(MineYousActivity target, View source) {
    this.target = target;

    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineYousActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvListView = null;
    target.mLlListNone = null;
  }
}
