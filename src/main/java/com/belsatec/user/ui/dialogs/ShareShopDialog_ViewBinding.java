// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ShareShopDialog's share image and root layout, and sends clicks on that image and on the
 * back, save, tv_share_wq and tv_share_wx views to one onViewClicked(View). Unbind clears both
 * fields and all five listeners.
 */
public class ShareShopDialog_ViewBinding implements Unbinder {
  private ShareShopDialog target;

  /**
   * This field and the next four keep the click sources so unbind can detach their listeners; only
   * the share image is also stored in the dialog.
   */
  private View view2131231817;

  private View view2131231819;

  private View view2131231820;

  private View view2131231821;

  private View view2131231822;

  @UiThread
  public ShareShopDialog_ViewBinding(ShareShopDialog target) {
    // The dialog window's decor view is searched, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareShopDialog_ViewBinding(final ShareShopDialog target, View source) {
    this.target = target;

    View view;
    // The share image is both a field and a click source, so it is found once, checked as an
    // ImageView by castView, then given a listener.
    view = Utils.findRequiredView(source, R.id.iv_share_shop, "field 'mIvShareShop' and method 'onViewClicked'");
    target.mIvShareShop = Utils.castView(view, R.id.iv_share_shop, "field 'mIvShareShop'", ImageView.class);
    view2131231817 = view;
    // Debouncing drops repeat taps until the current one is handled, and all five listeners call
    // the same method with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a wrong type throws IllegalStateException naming the field.
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    // Back, save and the two share texts are click sources only.
    view = Utils.findRequiredView(source, R.id.iv_share_back, "method 'onViewClicked'");
    view2131231819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_save, "method 'onViewClicked'");
    view2131231820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wq, "method 'onViewClicked'");
    view2131231821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onViewClicked'");
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareShopDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw.
    this.target = null;

    // The dialog keeps no view references after this.
    target.mIvShareShop = null;
    target.mLlRootView = null;

    // Each listener is removed so the views stop holding the dialog.
    view2131231817.setOnClickListener(null);
    view2131231817 = null;
    view2131231819.setOnClickListener(null);
    view2131231819 = null;
    view2131231820.setOnClickListener(null);
    view2131231820 = null;
    view2131231821.setOnClickListener(null);
    view2131231821 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
  }
}
