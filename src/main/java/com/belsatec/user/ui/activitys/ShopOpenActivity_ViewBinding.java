/*
 * Wires the layout's views into a ShopOpenActivity. The constructor finds each view by resource
 * id, type-checks it and stores it in the activity's fields. Clickable views get debounced
 * listeners that all forward to the activity's onTextClick with the clicked view. Those clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners and
 * null every view reference it set on the activity. unbind must run after the constructor and at
 * most once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;

public class ShopOpenActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and cleared by unbind, whose null check makes a
   * second unbind call fail.
   */
  private ShopOpenActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the other view fields
   * below serve the same role for the other clickable views.
   */
  private View viewEtOpenPark;

  private View viewEtOpenKeys;

  private View viewEtOpenShop;

  private View viewEtOpenTime;

  private View viewEtOpenMobi;

  private View viewLlOpenSave;

  private View viewTvShopYous;

  private View viewTvShopDone;

  /**
   * Binds against the window's decor view, so the lookups search the activity's whole window
   * content; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public ShopOpenActivity_ViewBinding(ShopOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOpenActivity_ViewBinding(final ShopOpenActivity target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent, so a layout missing any of these views fails at bind time instead of leaving a null
    // field.
    View view = Utils.findRequiredView(source, R.id.et_open_park, "field 'mEtOpenPark' and method 'onTextClick'");
    // castView checks the found view against ClearEditText and throws, naming the field, if the
    // layout uses another type.
    target.mEtOpenPark = Utils.castView(view, R.id.et_open_park, "field 'mEtOpenPark'", ClearEditText.class);
    viewEtOpenPark = view;
    // The debouncing listener drops further clicks until a re-enable step queued on the main
    // thread has run, so a burst of taps fires onTextClick once. Every clickable view here routes
    // to that same method, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // The wrapping LinearLayout is only stored, with no listener, so it needs no place in the
    // listener cleanup of unbind.
    target.mLlOpenPark = Utils.findRequiredViewAsType(source, R.id.ll_open_park, "field 'mLlOpenPark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_open_keys, "field 'mEtOpenKeys' and method 'onTextClick'");
    target.mEtOpenKeys = Utils.castView(view, R.id.et_open_keys, "field 'mEtOpenKeys'", ClearEditText.class);
    viewEtOpenKeys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mLlOpenKeys = Utils.findRequiredViewAsType(source, R.id.ll_open_keys, "field 'mLlOpenKeys'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_open_shop, "field 'mEtOpenShop' and method 'onTextClick'");
    target.mEtOpenShop = Utils.castView(view, R.id.et_open_shop, "field 'mEtOpenShop'", ClearEditText.class);
    viewEtOpenShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mLlOpenShop = Utils.findRequiredViewAsType(source, R.id.ll_open_shop, "field 'mLlOpenShop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_open_time, "field 'mEtOpenTime' and method 'onTextClick'");
    target.mEtOpenTime = Utils.castView(view, R.id.et_open_time, "field 'mEtOpenTime'", ClearEditText.class);
    viewEtOpenTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mLlOpenTime = Utils.findRequiredViewAsType(source, R.id.ll_open_time, "field 'mLlOpenTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_open_mobi, "field 'mEtOpenMobi' and method 'onTextClick'");
    target.mEtOpenMobi = Utils.castView(view, R.id.et_open_mobi, "field 'mEtOpenMobi'", ClearEditText.class);
    viewEtOpenMobi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // Here the clickable view is the LinearLayout container rather than an edit field, so taps
    // anywhere on that row reach onTextClick.
    view = Utils.findRequiredView(source, R.id.ll_open_save, "field 'mLlOpenSave' and method 'onTextClick'");
    target.mLlOpenSave = Utils.castView(view, R.id.ll_open_save, "field 'mLlOpenSave'", LinearLayout.class);
    viewLlOpenSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mTvSaveName = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'mTvSaveName'", TextView.class);
    target.mTvSaveAddr = Utils.findRequiredViewAsType(source, R.id.tv_save_addr, "field 'mTvSaveAddr'", TextView.class);
    target.mTvSaveGoto = Utils.findRequiredViewAsType(source, R.id.tv_save_goto, "field 'mTvSaveGoto'", TextView.class);
    target.mIvCarsLogo = Utils.findRequiredViewAsType(source, R.id.iv_cars_logo, "field 'mIvCarsLogo'", ImageView.class);
    target.mTvCarsName = Utils.findRequiredViewAsType(source, R.id.tv_cars_name, "field 'mTvCarsName'", TextView.class);
    target.mTvCarsNums = Utils.findRequiredViewAsType(source, R.id.tv_cars_nums, "field 'mTvCarsNums'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_yous, "field 'mTvShopYous' and method 'onTextClick'");
    target.mTvShopYous = Utils.castView(view, R.id.tv_shop_yous, "field 'mTvShopYous'", TextView.class);
    viewTvShopYous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.mTvDinsCoin = Utils.findRequiredViewAsType(source, R.id.tv_dins_coin, "field 'mTvDinsCoin'", TextView.class);
    target.mTvDinsReal = Utils.findRequiredViewAsType(source, R.id.tv_dins_real, "field 'mTvDinsReal'", TextView.class);
    target.mEtShopMemo = Utils.findRequiredViewAsType(source, R.id.et_shop_memo, "field 'mEtShopMemo'", ClearEditText.class);
    target.mTvShopNums = Utils.findRequiredViewAsType(source, R.id.tv_shop_nums, "field 'mTvShopNums'", TextView.class);
    target.mTvShopCoin = Utils.findRequiredViewAsType(source, R.id.tv_shop_coin, "field 'mTvShopCoin'", TextView.class);
    // The RecyclerView and tab layout are only stored here; this binder sets no adapter or tab
    // listener on them.
    target.mRecyclerXuan = Utils.findRequiredViewAsType(source, R.id.recycler_xuan, "field 'mRecyclerXuan'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    // This view is bound for its click only, with no field on the activity, so the reference saved
    // below is the only handle unbind has to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_shop_done, "method 'onTextClick'");
    viewTvShopDone = view;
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
    // Reading the target into a local and clearing the field first makes any later unbind call hit
    // the exception below.
    ShopOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree, so later access
    // through them gives a NullPointerException rather than touching stale views.
    target.mEtOpenPark = null;
    target.mLlOpenPark = null;
    target.mEtOpenKeys = null;
    target.mLlOpenKeys = null;
    target.mEtOpenShop = null;
    target.mLlOpenShop = null;
    target.mEtOpenTime = null;
    target.mLlOpenTime = null;
    target.mEtOpenMobi = null;
    target.mLlOpenSave = null;
    target.mTvSaveName = null;
    target.mTvSaveAddr = null;
    target.mTvSaveGoto = null;
    target.mIvCarsLogo = null;
    target.mTvCarsName = null;
    target.mTvCarsNums = null;
    target.mTvShopName = null;
    target.mTvShopYous = null;
    target.mTvDinsCoin = null;
    target.mTvDinsReal = null;
    target.mEtShopMemo = null;
    target.mTvShopNums = null;
    target.mTvShopCoin = null;
    target.mRecyclerXuan = null;
    target.mTabLayout = null;

    // Each anonymous listener captures the activity, so removing it breaks that link and stops
    // clicks after unbinding from reaching onTextClick.
    viewEtOpenPark.setOnClickListener(null);
    viewEtOpenPark = null;
    viewEtOpenKeys.setOnClickListener(null);
    viewEtOpenKeys = null;
    viewEtOpenShop.setOnClickListener(null);
    viewEtOpenShop = null;
    viewEtOpenTime.setOnClickListener(null);
    viewEtOpenTime = null;
    viewEtOpenMobi.setOnClickListener(null);
    viewEtOpenMobi = null;
    viewLlOpenSave.setOnClickListener(null);
    viewLlOpenSave = null;
    viewTvShopYous.setOnClickListener(null);
    viewTvShopYous = null;
    viewTvShopDone.setOnClickListener(null);
    viewTvShopDone = null;
  }
}
