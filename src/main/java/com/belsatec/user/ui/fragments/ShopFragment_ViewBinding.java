/*
 * Looks up the fragment's views by id, stores them in its fields and sends taps on the three
 * filter labels to onTextClick through debouncing listeners. unbind reverses this: it clears the
 * fragment's view fields and removes the click listeners, and it can succeed only once per
 * binding.
 */
package com.belsatec.user.ui.fragments;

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

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * These views are kept so that unbind can remove the click listeners from the same views.
   */
  private View tvShopAreaView;
  private View tvShopGoodView;
  private View tvShopSortView;

  /**
   * Every view is required, so a missing id or a wrong type fails here with the quoted field name
   * in the message.
   */
  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_shop_area, "field 'mTvShopArea' and method 'onTextClick'");
    target.mTvShopArea = Utils.castView(view, R.id.tv_shop_area, "field 'mTvShopArea'", TextView.class);
    tvShopAreaView = view;
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_good, "field 'mTvShopGood' and method 'onTextClick'");
    target.mTvShopGood = Utils.castView(view, R.id.tv_shop_good, "field 'mTvShopGood'", TextView.class);
    tvShopGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_sort, "field 'mTvShopSort' and method 'onTextClick'");
    target.mTvShopSort = Utils.castView(view, R.id.tv_shop_sort, "field 'mTvShopSort'", TextView.class);
    tvShopSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShopArea = null;
    target.mTvShopGood = null;
    target.mTvShopSort = null;
    target.mRecyclerView = null;
    target.mLvListView = null;
    target.mLlListNone = null;

    // Removing the listeners stops these views from holding references to the fragment through
    // their click handlers.
    tvShopAreaView.setOnClickListener(null);
    tvShopAreaView = null;
    tvShopGoodView.setOnClickListener(null);
    tvShopGoodView = null;
    tvShopSortView.setOnClickListener(null);
    tvShopSortView = null;
  }
}
