/*
 * Binds MineYouxActivity's seven views by id and routes clicks on tv_yous_more to its onClick. The
 * listener is a DebouncingOnClickListener, and the clicked view is kept so that unbind can detach
 * it. unbind clears every bound field, removes that listener and refuses to run twice.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class MineYouxActivity_ViewBinding implements Unbinder {
  private MineYouxActivity target;

  /**
   * Kept only so that unbind can remove the click listener that was set on it.
   */
  private View viewTvYousMore;

  @UiThread
  public MineYouxActivity_ViewBinding(MineYouxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineYouxActivity_ViewBinding(final MineYouxActivity target, View source) {
    this.target = target;

    View view;
    target.mTvYousName = Utils.findRequiredViewAsType(source, R.id.tv_yous_name, "field 'mTvYousName'", TextView.class);
    target.mTvYousDesc = Utils.findRequiredViewAsType(source, R.id.tv_yous_desc, "field 'mTvYousDesc'", TextView.class);
    target.mTvYousTime = Utils.findRequiredViewAsType(source, R.id.tv_yous_time, "field 'mTvYousTime'", TextView.class);
    target.mIvYousCode = Utils.findRequiredViewAsType(source, R.id.iv_yous_code, "field 'mIvYousCode'", ImageView.class);
    target.mTvYousText = Utils.findRequiredViewAsType(source, R.id.tv_yous_text, "field 'mTvYousText'", TextView.class);
    // The raw View is looked up first, so it can both be cast into mTvYousMore and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_yous_more, "field 'mTvYousMore' and method 'onClick'");
    target.mTvYousMore = Utils.castView(view, R.id.tv_yous_more, "field 'mTvYousMore'", TextView.class);
    viewTvYousMore = view;
    // Clicks are forwarded through Butterknife's DebouncingOnClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvYousMore = Utils.findRequiredViewAsType(source, R.id.iv_yous_more, "field 'mIvYousMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineYouxActivity target = this.target;
    // Calling unbind again after the bindings were cleared throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYousName = null;
    target.mTvYousDesc = null;
    target.mTvYousTime = null;
    target.mIvYousCode = null;
    target.mTvYousText = null;
    target.mTvYousMore = null;
    target.mIvYousMore = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewTvYousMore.setOnClickListener(null);
    viewTvYousMore = null;
  }
}
