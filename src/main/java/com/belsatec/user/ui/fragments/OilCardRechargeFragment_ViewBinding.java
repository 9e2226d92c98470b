// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds an OilCardRechargeFragment's recycler field and routes clicks on one view to onTextClick,
 * undoing both in unbind.
 */
public class OilCardRechargeFragment_ViewBinding implements Unbinder {
  private OilCardRechargeFragment target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View view2131231985;

  @UiThread
  public OilCardRechargeFragment_ViewBinding(final OilCardRechargeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Throws if the root has no view with this id.
    view = Utils.findRequiredView(source, R.id.text_pay, "method 'onTextClick'");
    view2131231985 = view;
    // The debounced listener forwards the clicked view to onTextClick.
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
    OilCardRechargeFragment target = this.target;
    // Throws on a second call, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener stops the view from holding the fragment through the anonymous class.
    view2131231985.setOnClickListener(null);
    view2131231985 = null;
  }
}
