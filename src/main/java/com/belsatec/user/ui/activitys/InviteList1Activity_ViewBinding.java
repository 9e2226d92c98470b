/*
 * Fills the activity's two view fields by looking up their ids under a source view, which is the
 * window's decor view when none is given, and nulls them again on unbind. Each lookup throws if
 * the view is missing or has the wrong type.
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

public class InviteList1Activity_ViewBinding implements Unbinder {
  private InviteList1Activity target;

  @UiThread
  public InviteList1Activity_ViewBinding(InviteList1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteList1Activity_ViewBinding(InviteList1Activity target, View source) {
    this.target = target;

    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mTvMineKong = Utils.findRequiredViewAsType(source, R.id.tv_mine_kong, "field 'mTvMineKong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteList1Activity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView1 = null;
    target.mTvMineKong = null;
  }
}
