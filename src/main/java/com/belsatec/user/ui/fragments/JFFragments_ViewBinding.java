/*
 * Connects the views of JFFragments' layout to its fields and sends clicks on four views to
 * onTextClick. The constructor looks up each view in source, assigns the bound fields and installs
 * a debouncing click listener on each clickable view. unbind clears the fields and listeners and
 * can run only once.
 */
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class JFFragments_ViewBinding implements Unbinder {
  private JFFragments target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener later.
   */
  private View view2131231211;

  private View view2131231176;

  private View view2131231536;

  private View view2131231516;

  @UiThread
  public JFFragments_ViewBinding(final JFFragments target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditText'", EditText.class);
    target.mEditTextMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditTextMoney'", EditText.class);
    // Throws if the ID is absent from source; the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.ll_s, "field 'mLinearLayoutS' and method 'onTextClick'");
    target.mLinearLayoutS = Utils.castView(view, R.id.ll_s, "field 'mLinearLayoutS'", LinearLayout.class);
    view2131231211 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks, so a double tap does
    // not call onTextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_c, "field 'mLinearLayoutC' and method 'onTextClick'");
    target.mLinearLayoutC = Utils.castView(view, R.id.ll_c, "field 'mLinearLayoutC'", LinearLayout.class);
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // text_pay and text_know have no field in JFFragments, so only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.text_pay, "method 'onTextClick'");
    view2131231536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_know, "method 'onTextClick'");
    view2131231516 = view;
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
    JFFragments target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mEditTextMoney = null;
    target.mLinearLayoutS = null;
    target.mLinearLayoutC = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231536.setOnClickListener(null);
    view2131231536 = null;
    view2131231516.setOnClickListener(null);
    view2131231516 = null;
  }
}
