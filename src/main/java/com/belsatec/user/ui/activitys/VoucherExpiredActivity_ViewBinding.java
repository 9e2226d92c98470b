// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds VoucherExpiredActivity's SmartRefreshLayout, RecyclerView, tip text and bottom
 * LinearLayout to its fields and nulls them again on unbind; it sets no click handlers.
 */
public class VoucherExpiredActivity_ViewBinding implements Unbinder {
  private VoucherExpiredActivity target;

  @UiThread
  public VoucherExpiredActivity_ViewBinding(VoucherExpiredActivity target) {
    // The decor view covers the whole window, so the lookups find any view in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherExpiredActivity_ViewBinding(VoucherExpiredActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws IllegalStateException
    // naming the field, so the layout and the fields must stay in step.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'mTextViewTip'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherExpiredActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTextViewTip = null;
    target.llBottom = null;
  }
}
