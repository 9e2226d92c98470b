/*
 * Binds PicsInfoActivity's BannerView2 field to the view with id bv_pics_list under a root view,
 * by default the window's decor view. unbind clears that field and throws if it is called a second
 * time.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.BannerView2;

public class PicsInfoActivity_ViewBinding implements Unbinder {
  private PicsInfoActivity target;

  @UiThread
  public PicsInfoActivity_ViewBinding(PicsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicsInfoActivity_ViewBinding(PicsInfoActivity target, View source) {
    this.target = target;

    // The lookup throws an error naming mBvPicsList if the id is missing or the view is not a
    // BannerView2.
    target.mBvPicsList = Utils.findRequiredViewAsType(source, R.id.bv_pics_list, "field 'mBvPicsList'", BannerView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBvPicsList = null;
  }
}
