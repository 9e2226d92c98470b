// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a ShopShanDialog's three view fields and its click handler to views found under a root
 * view, and undoes those links in unbind. Each instance binds one target once.
 */
public class ShopShanDialog_ViewBinding implements Unbinder {
  private ShopShanDialog target;

  /**
   * Keeps this clickable view so unbind can remove its listener. The next field does the same for
   * the other clickable view.
   */
  private View view2131231823;

  private View view2131231760;

  @UiThread
  public ShopShanDialog_ViewBinding(ShopShanDialog target) {
    // Uses the dialog window's decor view as the search root, so getWindow() must return a window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopShanDialog_ViewBinding(final ShopShanDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type. The
    // layout must therefore contain all three ids.
    target.mTvShopNums = Utils.findRequiredViewAsType(source, R.id.tv_shop_nums, "field 'mTvShopNums'", TextView.class);
    target.mTvShopCoin = Utils.findRequiredViewAsType(source, R.id.tv_shop_coin, "field 'mTvShopCoin'", TextView.class);
    target.mRecyclerShan = Utils.findRequiredViewAsType(source, R.id.recycler_shan, "field 'mRecyclerShan'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_shan, "method 'onViewClicked'");
    view2131231823 = view;
    // Both clickable views call the same onViewClicked, which has to tell them apart from the view
    // it receives. The debouncing listener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_done, "method 'onViewClicked'");
    view2131231760 = view;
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
    ShopShanDialog target = this.target;
    // A second unbind throws, because the first one set target to null. The local copy lets the
    // fields below still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShopNums = null;
    target.mTvShopCoin = null;
    target.mRecyclerShan = null;

    // Removing the listeners drops the anonymous classes' hold on the dialog, so these views no
    // longer keep it reachable.
    view2131231823.setOnClickListener(null);
    view2131231823 = null;
    view2131231760.setOnClickListener(null);
    view2131231760 = null;
  }
}
