package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

/**
 * Binds the two message rows and the call row to MsgListActivity, all sharing onTextClick.
 */
public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  private View view2131231219;

  private View view2131231170;

  private View view2131231177;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and castView checks that the view is
    // a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_system, "field 'mRelativeLayoutSy' and method 'onTextClick'");
    target.mRelativeLayoutSy = Utils.castView(view, R.id.ll_system, "field 'mRelativeLayoutSy'", RelativeLayout.class);
    view2131231219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'mRelativeLayoutAC' and method 'onTextClick'");
    target.mRelativeLayoutAC = Utils.castView(view, R.id.ll_activity, "field 'mRelativeLayoutAC'", RelativeLayout.class);
    view2131231170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // ll_call gets a click handler only; no field stores it.
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onTextClick'");
    view2131231177 = view;
    // Each row gets its own debouncing listener, and all of them route through the single
    // onTextClick switch.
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
    MsgListActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayoutSy = null;
    target.mRelativeLayoutAC = null;

    // All three listeners are cleared so the rows no longer hold the activity.
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231170.setOnClickListener(null);
    view2131231170 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
  }
}
