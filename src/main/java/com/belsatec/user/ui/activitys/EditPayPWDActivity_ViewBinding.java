/*
 * Connects EditPayPWDActivity's three panels, its OK text and the text_change link to the
 * activity's fields, and sends clicks on text_change, text_no_r and text_r to onTextClick through
 * debouncing listeners. The clickable views are kept so unbind can clear the fields and detach the
 * listeners. Call unbind at most once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class EditPayPWDActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. After that it is null, which marks the binding as
   * cleared.
   */
  private EditPayPWDActivity target;

  /**
   * Each of these clickable views is stored only so unbind can remove its listener.
   */
  private View view2131231490;

  private View view2131231530;

  private View view2131231539;

  @UiThread
  public EditPayPWDActivity_ViewBinding(EditPayPWDActivity target) {
    // The decor view is the lookup root, so any view in the window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPayPWDActivity_ViewBinding(final EditPayPWDActivity target, View source) {
    this.target = target;

    View view;
    target.mLinearLayoutFirst = Utils.findRequiredViewAsType(source, R.id.ll_flag, "field 'mLinearLayoutFirst'", LinearLayout.class);
    target.mLinearLayoutRemeber = Utils.findRequiredViewAsType(source, R.id.ll_flag2, "field 'mLinearLayoutRemeber'", LinearLayout.class);
    target.mLinearLayoutNoRemeber = Utils.findRequiredViewAsType(source, R.id.ll_flag3, "field 'mLinearLayoutNoRemeber'", LinearLayout.class);
    target.mTextViewOk = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'mTextViewOk'", TextView.class);
    // text_change is both a field and a click source, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.text_change, "field 'text_change' and method 'onTextClick'");
    target.text_change = Utils.castView(view, R.id.text_change, "field 'text_change'", TextView.class);
    view2131231490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // text_no_r and text_r have no field. They only get a listener and are kept for unbinding.
    view = Utils.findRequiredView(source, R.id.text_no_r, "method 'onTextClick'");
    view2131231530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_r, "method 'onTextClick'");
    view2131231539 = view;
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
    EditPayPWDActivity target = this.target;
    // Calling unbind twice throws here instead of failing on the null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutFirst = null;
    target.mLinearLayoutRemeber = null;
    target.mLinearLayoutNoRemeber = null;
    target.mTextViewOk = null;
    target.text_change = null;

    // Detaching the listeners removes their hold on the activity once the activity's fields have
    // been cleared.
    view2131231490.setOnClickListener(null);
    view2131231490 = null;
    view2131231530.setOnClickListener(null);
    view2131231530 = null;
    view2131231539.setOnClickListener(null);
    view2131231539 = null;
  }
}
