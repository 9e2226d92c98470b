/*
 * Connects ZxinKeysActivity to its layout: it fills the tips text field and sends taps on the done
 * view to onTextClick through a debouncing listener. unbind undoes both. The one-argument
 * constructor searches the activity's whole window for the views.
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

public class ZxinKeysActivity_ViewBinding implements Unbinder {
  private ZxinKeysActivity target;

  private View tvZxinDoneView;

  @UiThread
  public ZxinKeysActivity_ViewBinding(ZxinKeysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZxinKeysActivity_ViewBinding(final ZxinKeysActivity target, View source) {
    this.target = target;

    target.mTvZxinTips = Utils.findRequiredViewAsType(source, R.id.tv_zxin_tips, "field 'mTvZxinTips'", TextView.class);
    View view;
    // Required lookups throw if the id is missing from the layout, so a renamed view fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_zxin_done, "method 'onTextClick'");
    tvZxinDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZxinKeysActivity target = this.target;
    // A second unbind fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvZxinTips = null;

    tvZxinDoneView.setOnClickListener(null);
    tvZxinDoneView = null;
  }
}
