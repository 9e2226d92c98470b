/*
 * Sets OnLinePayActivity's four view fields from a root view and routes clicks on text_done to
 * onTextClick through a DebouncingOnClickListener; unbind reverses this and may run only once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.CombinedPayView;

public class OnLinePayActivity_ViewBinding implements Unbinder {
  private OnLinePayActivity target;

  private View view2131231500;

  @UiThread
  public OnLinePayActivity_ViewBinding(OnLinePayActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLinePayActivity_ViewBinding(final OnLinePayActivity target, View source) {
    this.target = target;

    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextViewMoney'", TextView.class);
    // text_done backs both a field and the click handler, so it is looked up once and then cast.
    View view = Utils.findRequiredView(source, R.id.text_done, "field 'mTextViewDone' and method 'onTextClick'");
    target.mTextViewDone = Utils.castView(view, R.id.text_done, "field 'mTextViewDone'", TextView.class);
    // Kept so unbind can remove the click listener from this same view.
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mCombinedPayView = Utils.findRequiredViewAsType(source, R.id.combined_pay, "field 'mCombinedPayView'", CombinedPayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLinePayActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mTextViewMoney = null;
    target.mTextViewDone = null;
    target.mCombinedPayView = null;

    view2131231500.setOnClickListener(null);
    view2131231500 = null;
  }
}
