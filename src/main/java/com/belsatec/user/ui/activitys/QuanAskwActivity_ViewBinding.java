/*
 * Wires QuanAskwActivity's layout to its fields and click handler. The constructor looks up the
 * memo input and the address label, then puts debounced click listeners on the address and done
 * icons; both listeners call onTextClick. unbind undoes all of this by clearing the fields and
 * listeners.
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
import com.belsatec.user.ui.view.ClearEditText;

public class QuanAskwActivity_ViewBinding implements Unbinder {
  private QuanAskwActivity target;

  private View view2131231095;
  private View view2131231099;

  @UiThread
  public QuanAskwActivity_ViewBinding(QuanAskwActivity target) {
    // This constructor searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanAskwActivity_ViewBinding(final QuanAskwActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mEtQuanMemo = Utils.findRequiredViewAsType(source, R.id.et_quan_memo, "field 'mEtQuanMemo'", ClearEditText.class);
    target.mTvQuanAddr = Utils.findRequiredViewAsType(source, R.id.tv_quan_addr, "field 'mTvQuanAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_quan_addr, "method 'onTextClick'");
    view2131231095 = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap on done does not
    // send two publish requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_done, "method 'onTextClick'");
    view2131231099 = view;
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
    QuanAskwActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtQuanMemo = null;
    target.mTvQuanAddr = null;

    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
  }
}
