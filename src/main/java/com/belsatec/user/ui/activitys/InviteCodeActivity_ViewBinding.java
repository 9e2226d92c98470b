/*
 * Binds InviteCodeActivity's banner view and connects four buttons to onTextClick, each through a
 * debouncing listener. The clicked views are kept in fields so that unbind can detach the
 * listeners and then clear those fields and the banner field.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.BannerView;

public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  /**
   * Each of these four fields holds one clicked button, kept so that unbind can remove its
   * listener.
   */
  private View view2131231724;

  private View view2131231723;

  private View view2131231712;

  private View view2131231716;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if bv_home_head is missing or is not a BannerView.
    target.mBvHomeHead = Utils.findRequiredViewAsType(source, R.id.bv_home_head, "field 'mBvHomeHead'", BannerView.class);
    // findRequiredView throws if the id is absent, so the layout must contain all four button ids.
    view = Utils.findRequiredView(source, R.id.tv_invite_wxmt, "method 'onTextClick'");
    view2131231724 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a fast double tap does not start two image loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons call the same onTextClick, which tells them apart by view id.
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_wxfd, "method 'onTextClick'");
    view2131231723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_down, "method 'onTextClick'");
    view2131231712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_show, "method 'onTextClick'");
    view2131231716 = view;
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
    InviteCodeActivity target = this.target;
    // unbind may run only once; a second call throws because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBvHomeHead = null;

    // Removing each listener stops later taps from calling onTextClick on an unbound activity.
    view2131231724.setOnClickListener(null);
    view2131231724 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
    view2131231712.setOnClickListener(null);
    view2131231712 = null;
    view2131231716.setOnClickListener(null);
    view2131231716 = null;
  }
}
