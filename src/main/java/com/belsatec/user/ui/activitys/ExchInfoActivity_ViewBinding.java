/*
 * Binds ExchInfoActivity's code field and routes clicks on the done button to onTextClick through
 * a DebouncingOnClickListener, which suppresses rapid repeat clicks. The button view is kept in
 * view2131231673 so that unbind can remove its listener. unbind nulls the field, the stored view
 * and the target, and it throws if called a second time.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;

public class ExchInfoActivity_ViewBinding implements Unbinder {
  private ExchInfoActivity target;

  private View view2131231673;

  @UiThread
  public ExchInfoActivity_ViewBinding(ExchInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchInfoActivity_ViewBinding(final ExchInfoActivity target, View source) {
    this.target = target;

    target.mEtExchCode = Utils.findRequiredViewAsType(source, R.id.et_exch_code, "field 'mEtExchCode'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_exch_done, "method 'onTextClick'");
    view2131231673 = view;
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
    ExchInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtExchCode = null;

    // Removing the listener also drops the anonymous listener's hold on target, which clearing the
    // field alone would not do.
    view2131231673.setOnClickListener(null);
    view2131231673 = null;
  }
}
