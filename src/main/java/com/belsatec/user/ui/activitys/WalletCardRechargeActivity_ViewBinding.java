/*
 * Binds the card-recharge screen's edit_money view into mEditTextPwd and routes debounced clicks
 * on text_ok to onTextClick; unbind reverses both and throws if run twice.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class WalletCardRechargeActivity_ViewBinding implements Unbinder {
  private WalletCardRechargeActivity target;

  private View textOkView;

  @UiThread
  public WalletCardRechargeActivity_ViewBinding(WalletCardRechargeActivity target) {
    // The decor view serves as the lookup root for both ids, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletCardRechargeActivity_ViewBinding(final WalletCardRechargeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEditTextPwd = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditTextPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_ok, "method 'onTextClick'");
    textOkView = view;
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
    WalletCardRechargeActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextPwd = null;

    textOkView.setOnClickListener(null);
    textOkView = null;
  }
}
