// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Finds the recycler view in the activity's layout and stores it in mRecyclerView; unbind nulls
 * that field and this binding's reference to the activity.
 */
public class MineAddrActivity_ViewBinding implements Unbinder {
  private MineAddrActivity target;

  @UiThread
  public MineAddrActivity_ViewBinding(MineAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddrActivity_ViewBinding(MineAddrActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAddrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the null check above
    // instead of running again.
    this.target = null;

    target.mRecyclerView = null;
  }
}
