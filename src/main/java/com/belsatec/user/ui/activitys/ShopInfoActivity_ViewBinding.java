/*
 * Binds ShopInfoActivity's header, shop details, cart summary, tabs and three lists from a view
 * tree, and routes taps on seven views to the activity's single onClick handler. Each view with a
 * field is looked up, type-checked and stored on the activity. Five of the clickable views have no
 * field and are kept only here, so their listeners can later be removed. unbind clears every
 * assigned field and listener and may run only once. The one-arg constructor needs the activity's
 * content already set, because it searches the decor view.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belsatec.user.R;
import com.belsatec.user.ui.view.RoundImageView;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; unbind sets it to null, which also serves as the released flag.
   */
  private ShopInfoActivity target;

  /**
   * References to the seven clickable views, held so that unbind can detach their listeners.
   */
  private View viewIvShopBack;

  private View viewTvShopDone;

  private View viewIvShopGoto;

  private View viewIvShopCall;

  private View viewIvShopZuan;

  private View viewLlShopCars;

  private View viewIvShopMenu;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Uses the window's decor view, so an id anywhere in the inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mAlShopBars = Utils.findRequiredViewAsType(source, R.id.al_shop_bars, "field 'mAlShopBars'", AppBarLayout.class);
    // The back view is both stored as a field and wired to onClick.
    view = Utils.findRequiredView(source, R.id.iv_shop_back, "field 'mIvShopBack' and method 'onClick'");
    target.mIvShopBack = Utils.castView(view, R.id.iv_shop_back, "field 'mIvShopBack'", ImageView.class);
    viewIvShopBack = view;
    // The debounced listener turns rapid repeated taps into one onClick; the shared handler
    // receives the tapped view and must tell the seven sources apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShopMain = Utils.findRequiredViewAsType(source, R.id.tv_shop_main, "field 'mTvShopMain'", TextView.class);
    // The type check requires the app's RoundImageView here, so a plain ImageView at this id in
    // the layout makes binding fail.
    target.mIvShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'mIvShopLogo'", RoundImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopNoti = Utils.findRequiredViewAsType(source, R.id.tv_shop_noti, "field 'mTvShopNoti'", TextView.class);
    target.mTvShopTime = Utils.findRequiredViewAsType(source, R.id.tv_shop_time, "field 'mTvShopTime'", TextView.class);
    target.mTvShopCall = Utils.findRequiredViewAsType(source, R.id.tv_shop_call, "field 'mTvShopCall'", TextView.class);
    target.mTvShopAddr = Utils.findRequiredViewAsType(source, R.id.tv_shop_addr, "field 'mTvShopAddr'", TextView.class);
    target.mIvCarsLogo = Utils.findRequiredViewAsType(source, R.id.iv_cars_logo, "field 'mIvCarsLogo'", ImageView.class);
    target.mTvCarsName = Utils.findRequiredViewAsType(source, R.id.tv_cars_name, "field 'mTvCarsName'", TextView.class);
    target.mTvCarsNums = Utils.findRequiredViewAsType(source, R.id.tv_cars_nums, "field 'mTvCarsNums'", TextView.class);
    target.mTvShopNums = Utils.findRequiredViewAsType(source, R.id.tv_shop_nums, "field 'mTvShopNums'", TextView.class);
    target.mTvShopCoin = Utils.findRequiredViewAsType(source, R.id.tv_shop_coin, "field 'mTvShopCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_done, "field 'mTvShopDone' and method 'onClick'");
    target.mTvShopDone = Utils.castView(view, R.id.tv_shop_done, "field 'mTvShopDone'", TextView.class);
    viewTvShopDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mRecyclerMenu = Utils.findRequiredViewAsType(source, R.id.recycler_menu, "field 'mRecyclerMenu'", RecyclerView.class);
    target.mRecyclerGood = Utils.findRequiredViewAsType(source, R.id.recycler_good, "field 'mRecyclerGood'", RecyclerView.class);
    target.mRecyclerVips = Utils.findRequiredViewAsType(source, R.id.recycler_vips, "field 'mRecyclerVips'", RecyclerView.class);
    // Views that only have a handler use the shorter "method 'onClick'" description and are not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_shop_goto, "method 'onClick'");
    viewIvShopGoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_call, "method 'onClick'");
    viewIvShopCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_zuan, "method 'onClick'");
    viewIvShopZuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_cars, "method 'onClick'");
    viewLlShopCars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_menu, "method 'onClick'");
    viewIvShopMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopInfoActivity target = this.target;
    // Calling unbind a second time throws here rather than running into the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any code that touches them after unbind
    // sees null.
    target.mAlShopBars = null;
    target.mIvShopBack = null;
    target.mTvShopMain = null;
    target.mIvShopLogo = null;
    target.mTvShopName = null;
    target.mTvShopNoti = null;
    target.mTvShopTime = null;
    target.mTvShopCall = null;
    target.mTvShopAddr = null;
    target.mIvCarsLogo = null;
    target.mTvCarsName = null;
    target.mTvCarsNums = null;
    target.mTvShopNums = null;
    target.mTvShopCoin = null;
    target.mTvShopDone = null;
    target.mTabLayout = null;
    target.mRecyclerMenu = null;
    target.mRecyclerGood = null;
    target.mRecyclerVips = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    viewIvShopBack.setOnClickListener(null);
    viewIvShopBack = null;
    viewTvShopDone.setOnClickListener(null);
    viewTvShopDone = null;
    viewIvShopGoto.setOnClickListener(null);
    viewIvShopGoto = null;
    viewIvShopCall.setOnClickListener(null);
    viewIvShopCall = null;
    viewIvShopZuan.setOnClickListener(null);
    viewIvShopZuan = null;
    viewLlShopCars.setOnClickListener(null);
    viewLlShopCars = null;
    viewIvShopMenu.setOnClickListener(null);
    viewIvShopMenu = null;
  }
}
