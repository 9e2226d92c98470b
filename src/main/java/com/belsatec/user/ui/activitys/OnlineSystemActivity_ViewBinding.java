/*
 * Connects OnlineSystemActivity's two clickable rows, ll_call_back and ll_call, to its onTextClick
 * through debounced listeners and binds no fields; unbind detaches both listeners.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class OnlineSystemActivity_ViewBinding implements Unbinder {
  private OnlineSystemActivity target;

  /**
   * Kept so unbind can clear the click listener on the ll_call_back row; the next field does the
   * same for ll_call.
   */
  private View view2131231178;

  private View view2131231177;

  @UiThread
  public OnlineSystemActivity_ViewBinding(OnlineSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineSystemActivity_ViewBinding(final OnlineSystemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_call_back, "method 'onTextClick'");
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onTextClick'");
    view2131231177 = view;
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
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
  }
}
