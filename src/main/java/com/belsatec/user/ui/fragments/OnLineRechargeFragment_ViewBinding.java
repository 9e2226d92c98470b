// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four view fields of an OnLineRechargeFragment and sends clicks from three views to a
 * single onClickText, reversing all of it in unbind.
 */
public class OnLineRechargeFragment_ViewBinding implements Unbinder {
  private OnLineRechargeFragment target;

  /**
   * There is one field per clickable view, set in the constructor in the order add, iamge,
   * text_pay. They are kept only so unbind can remove each listener.
   */
  private View view2131230797;

  private View view2131231987;

  private View view2131231985;

  @UiThread
  public OnLineRechargeFragment_ViewBinding(final OnLineRechargeFragment target, View source) {
    this.target = target;

    View view;
    // All four lookups are required. A missing id or wrong view type throws with the field name,
    // so the layout must contain recycler_view, text_m, text_yj and ll_3.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewM = Utils.findRequiredViewAsType(source, R.id.text_m, "field 'mTextViewM'", TextView.class);
    target.text_yj = Utils.findRequiredViewAsType(source, R.id.text_yj, "field 'text_yj'", TextView.class);
    target.mLinearLayoutLL3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'mLinearLayoutLL3'", LinearLayout.class);
    // The three clickable views share onClickText, which receives the clicked view and must branch
    // on it. Each listener is debounced against rapid repeats.
    view = Utils.findRequiredView(source, R.id.add, "method 'onClickText'");
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText(p0);
      }
    });
    // Same pattern as the block above. A missing id here throws after the first listener has
    // already been set.
    view = Utils.findRequiredView(source, R.id.iamge, "method 'onClickText'");
    view2131231987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pay, "method 'onClickText'");
    view2131231985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickText(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineRechargeFragment target = this.target;
    // A second call throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are nulled and then all three listeners are removed. After that, neither the
    // fragment nor the views reference each other through this binding.
    target.mRecyclerView = null;
    target.mTextViewM = null;
    target.text_yj = null;
    target.mLinearLayoutLL3 = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231987.setOnClickListener(null);
    view2131231987 = null;
    view2131231985.setOnClickListener(null);
    view2131231985 = null;
  }
}
