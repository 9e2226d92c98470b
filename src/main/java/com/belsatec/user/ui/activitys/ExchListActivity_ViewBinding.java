// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds an ExchListActivity's text view and recycler view, and clears them on unbind.
 */
public class ExchListActivity_ViewBinding implements Unbinder {
  private ExchListActivity target;

  @UiThread
  public ExchListActivity_ViewBinding(ExchListActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchListActivity_ViewBinding(ExchListActivity target, View source) {
    this.target = target;

    // Throws when tv_mine_kong or recycler_view is missing or of another type.
    target.mTvMineKong = Utils.findRequiredViewAsType(source, R.id.tv_mine_kong, "field 'mTvMineKong'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchListActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are set to null, so the activity keeps no views after unbind.
    target.mTvMineKong = null;
    target.mRecyclerView = null;
  }
}
