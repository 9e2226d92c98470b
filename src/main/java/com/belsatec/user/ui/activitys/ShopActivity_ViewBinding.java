/*
 * Binds ShopActivity's views from a view tree and wires its three filter text views to the
 * activity's onTextClick handler; unbind undoes all of it. The one-arg constructor searches the
 * window's decor view, so the activity's content must already be set. The two-arg constructor
 * looks up each id and fails if a required view is missing or has the wrong type. It keeps the
 * clickable views so unbind can detach their listeners, and unbind may run only once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.LRecyclerView;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which also marks the binding as
   * released.
   */
  private ShopActivity target;

  /**
   * The clickable views are kept here as well, so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewTvShopArea;

  private View viewTvShopGood;

  private View viewTvShopSort;

  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    // Searches the whole window, so the layout must already be inflated into the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the message names both the field and the handler, so the
    // failure points back to this binding.
    view = Utils.findRequiredView(source, R.id.tv_shop_area, "field 'mTvShopArea' and method 'onTextClick'");
    target.mTvShopArea = Utils.castView(view, R.id.tv_shop_area, "field 'mTvShopArea'", TextView.class);
    viewTvShopArea = view;
    // The debounced listener turns a burst of taps into one onTextClick call; all three filter
    // views share that handler, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_good, "field 'mTvShopGood' and method 'onTextClick'");
    target.mTvShopGood = Utils.castView(view, R.id.tv_shop_good, "field 'mTvShopGood'", TextView.class);
    viewTvShopGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_sort, "field 'mTvShopSort' and method 'onTextClick'");
    target.mTvShopSort = Utils.castView(view, R.id.tv_shop_sort, "field 'mTvShopSort'", TextView.class);
    viewTvShopSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // These three views are only assigned and never clicked, so no view reference is kept for
    // them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind throws here instead of failing on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShopArea = null;
    target.mTvShopGood = null;
    target.mTvShopSort = null;
    target.mRecyclerView = null;
    target.mLvListView = null;
    target.mLlListNone = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    viewTvShopArea.setOnClickListener(null);
    viewTvShopArea = null;
    viewTvShopGood.setOnClickListener(null);
    viewTvShopGood = null;
    viewTvShopSort.setOnClickListener(null);
    viewTvShopSort = null;
  }
}
