/*
 * Binds ZxinCodeActivity's tv_zxin_deng view as both the mTvZxinDeng field and the onTextClick
 * target, searching the window's decor view when no source is given. unbind clears the field,
 * detaches the click listener and throws if the bindings were already cleared.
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

public class ZxinCodeActivity_ViewBinding implements Unbinder {
  private ZxinCodeActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131231889;

  @UiThread
  public ZxinCodeActivity_ViewBinding(ZxinCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxinCodeActivity_ViewBinding(final ZxinCodeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both bindings; castView then checks that the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_zxin_deng, "field 'mTvZxinDeng' and method 'onTextClick'");
    target.mTvZxinDeng = Utils.castView(view, R.id.tv_zxin_deng, "field 'mTvZxinDeng'", TextView.class);
    view2131231889 = view;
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
    ZxinCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvZxinDeng = null;

    view2131231889.setOnClickListener(null);
    view2131231889 = null;
  }
}
