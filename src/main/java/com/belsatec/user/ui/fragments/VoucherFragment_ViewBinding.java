// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds four view fields of a VoucherFragment and sends clicks on one view to onTextClick,
 * clearing all of it in unbind.
 */
public class VoucherFragment_ViewBinding implements Unbinder {
  private VoucherFragment target;

  private View view2131165514;

  @UiThread
  public VoucherFragment_ViewBinding(final VoucherFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if its id is missing or the view is not the
    // expected type. For example, swipeRefreshLayout must hold a SmartRefreshLayout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'mTextViewTip'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onTextClick'");
    view2131165514 = view;
    // onTextClick takes no arguments, so the clicked view p0 is dropped. The listener is still
    // debounced against rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherFragment target = this.target;
    // Throws on a second call, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewTip = null;
    target.mRefreshLayout = null;
    target.tvTotalPrice = null;

    // Removing the listener releases the fragment captured by the anonymous class.
    view2131165514.setOnClickListener(null);
    view2131165514 = null;
  }
}
