// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the recycler view and the selection count text into the activity and routes clicks on
 * tv_select_done through a debouncing listener to onTextClick; unbind nulls both fields and
 * removes that listener.
 */
public class MoreServiceActivity_ViewBinding implements Unbinder {
  private MoreServiceActivity target;

  /**
   * Holds the done view, which has no field on the activity, so unbind still has a reference for
   * removing its listener.
   */
  private View view2131231648;

  @UiThread
  public MoreServiceActivity_ViewBinding(MoreServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreServiceActivity_ViewBinding(final MoreServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    // Only the click is bound here, so the lookup uses findRequiredView without a cast.
    view = Utils.findRequiredView(source, R.id.tv_select_done, "method 'onTextClick'");
    view2131231648 = view;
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
    MoreServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvSelectNum = null;

    // Detaching the listener releases the anonymous class, which holds the activity through the
    // final target parameter.
    view2131231648.setOnClickListener(null);
    view2131231648 = null;
  }
}
