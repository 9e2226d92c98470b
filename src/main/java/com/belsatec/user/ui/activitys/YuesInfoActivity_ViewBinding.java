/*
 * Connects the activity's fields and click handling to its layout, then releases them in unbind.
 * The constructor finds each required view by id and casts it into the matching activity field.
 * Five of those views also get a debouncing click listener that forwards to the activity's
 * onClick. unbind nulls those fields, removes the listeners, and throws if it is called a second
 * time.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.ui.view.MyVideoView;

public class YuesInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings as already cleared.
   */
  private YuesInfoActivity target;

  /**
   * Click-target views are kept only so unbind can remove their listeners.
   */
  private View vvQuanViewView;

  private View tvYuesAreaView;

  private View tvYuesTimeView;

  private View ivQuanBackView;

  private View ivYuesMenuView;

  @UiThread
  public YuesInfoActivity_ViewBinding(YuesInfoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuesInfoActivity_ViewBinding(final YuesInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail with an error naming the field and method in this
    // description.
    view = Utils.findRequiredView(source, R.id.vv_quan_view, "field 'mVvQuanView' and method 'onClick'");
    target.mVvQuanView = Utils.castView(view, R.id.vv_quan_view, "field 'mVvQuanView'", MyVideoView.class);
    vvQuanViewView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvQuanCove = Utils.findRequiredViewAsType(source, R.id.iv_quan_cove, "field 'mIvQuanCove'", ImageView.class);
    target.mIvQuanPlay = Utils.findRequiredViewAsType(source, R.id.iv_quan_play, "field 'mIvQuanPlay'", ImageView.class);
    target.mPbQuanLoad = Utils.findRequiredViewAsType(source, R.id.pb_quan_load, "field 'mPbQuanLoad'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_yues_area, "field 'mTvYuesArea' and method 'onClick'");
    target.mTvYuesArea = Utils.castView(view, R.id.tv_yues_area, "field 'mTvYuesArea'", TextView.class);
    tvYuesAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yues_time, "field 'mTvYuesTime' and method 'onClick'");
    target.mTvYuesTime = Utils.castView(view, R.id.tv_yues_time, "field 'mTvYuesTime'", TextView.class);
    tvYuesTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
    // Click-only binding: iv_quan_back and iv_yues_menu set no activity field.
    view = Utils.findRequiredView(source, R.id.iv_quan_back, "method 'onClick'");
    ivQuanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yues_menu, "method 'onClick'");
    ivYuesMenuView = view;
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
    YuesInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVvQuanView = null;
    target.mIvQuanCove = null;
    target.mIvQuanPlay = null;
    target.mPbQuanLoad = null;
    target.mTvYuesArea = null;
    target.mTvYuesTime = null;
    target.mLvListView = null;
    target.mLlListNone = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the released activity.
    vvQuanViewView.setOnClickListener(null);
    vvQuanViewView = null;
    tvYuesAreaView.setOnClickListener(null);
    tvYuesAreaView = null;
    tvYuesTimeView.setOnClickListener(null);
    tvYuesTimeView = null;
    ivQuanBackView.setOnClickListener(null);
    ivQuanBackView = null;
    ivYuesMenuView.setOnClickListener(null);
    ivYuesMenuView = null;
  }
}
