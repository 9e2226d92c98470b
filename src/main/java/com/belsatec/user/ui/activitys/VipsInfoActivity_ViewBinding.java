/*
 * Connects VipsInfoActivity's annotated fields and its onTextClick method to the views in its
 * layout. The constructor looks up each id under a root view, which is the window's decor view by
 * default, and casts it to the field's type. For the share image and the buy text it also installs
 * a debouncing click listener that forwards to onTextClick. unbind undoes this once: it clears the
 * fields, removes both listeners and throws if called again.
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
import com.belsatec.user.ui.view.RoundImageView;

public class VipsInfoActivity_ViewBinding implements Unbinder {
  private VipsInfoActivity target;

  /**
   * Kept so unbind can remove the share image's listener after the activity's field is already
   * cleared.
   */
  private View view2131231133;

  private View view2131231869;

  @UiThread
  public VipsInfoActivity_ViewBinding(VipsInfoActivity target) {
    // Without an explicit root, the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipsInfoActivity_ViewBinding(final VipsInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.mIvVipsLogo = Utils.findRequiredViewAsType(source, R.id.iv_vips_logo, "field 'mIvVipsLogo'", RoundImageView.class);
    target.mIvVipsInfo = Utils.findRequiredViewAsType(source, R.id.iv_vips_info, "field 'mIvVipsInfo'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_vips_share, "field 'mIvVipsShare' and method 'onTextClick'");
    target.mIvVipsShare = Utils.castView(view, R.id.iv_vips_share, "field 'mIvVipsShare'", ImageView.class);
    view2131231133 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vips_done, "field 'mTvVipsDone' and method 'onTextClick'");
    target.mTvVipsDone = Utils.castView(view, R.id.tv_vips_done, "field 'mTvVipsDone'", TextView.class);
    view2131231869 = view;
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
    VipsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mIvVipsLogo = null;
    target.mIvVipsInfo = null;
    target.mIvVipsShare = null;
    target.mTvVipsDone = null;

    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231869.setOnClickListener(null);
    view2131231869 = null;
  }
}
