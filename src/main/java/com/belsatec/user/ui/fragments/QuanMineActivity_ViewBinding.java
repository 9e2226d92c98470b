/*
 * Connects QuanMineActivity's annotated fields to the views in its layout and sends taps on six of
 * them to onTextClick. The constructor looks up each view by id, casts it to the field's type and
 * assigns it. The clickable views are also kept in private fields so that unbind can later remove
 * their listeners. unbind clears the activity's view fields and those listeners, and may run only
 * once.
 */
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belsatec.user.R;
import com.belsatec.user.ui.view.RoundImageView;

public class QuanMineActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private QuanMineActivity target;

  /**
   * Each field like this holds one clickable view so unbind can detach its listener later.
   */
  private View view2131231100;

  private View view2131231807;

  private View view2131231810;

  private View view2131231802;

  private View view2131231803;

  private View view2131231801;

  @UiThread
  public QuanMineActivity_ViewBinding(QuanMineActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanMineActivity_ViewBinding(final QuanMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is not in the
    // layout, so the field is never left null.
    view = Utils.findRequiredView(source, R.id.iv_quan_head, "field 'mIvQuanHead' and method 'onTextClick'");
    target.mIvQuanHead = Utils.castView(view, R.id.iv_quan_head, "field 'mIvQuanHead'", RoundImageView.class);
    view2131231100 = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing the view to onTextClick,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_name, "field 'mTvQuanName' and method 'onTextClick'");
    target.mTvQuanName = Utils.castView(view, R.id.tv_quan_name, "field 'mTvQuanName'", TextView.class);
    view2131231807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_sign, "field 'mTvQuanSign' and method 'onTextClick'");
    target.mTvQuanSign = Utils.castView(view, R.id.tv_quan_sign, "field 'mTvQuanSign'", TextView.class);
    view2131231810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    // The like count, pager and tab strip take no taps, so they are bound by type only and are not
    // stored for unbind.
    target.mTvQuanZans = Utils.findRequiredViewAsType(source, R.id.tv_quan_zans, "field 'mTvQuanZans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_quan_fans, "field 'mTvQuanFans' and method 'onTextClick'");
    target.mTvQuanFans = Utils.castView(view, R.id.tv_quan_fans, "field 'mTvQuanFans'", TextView.class);
    view2131231802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_guan, "field 'mTvQuanGuan' and method 'onTextClick'");
    target.mTvQuanGuan = Utils.castView(view, R.id.tv_quan_guan, "field 'mTvQuanGuan'", TextView.class);
    view2131231803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_done, "field 'mTvQuanDone' and method 'onTextClick'");
    target.mTvQuanDone = Utils.castView(view, R.id.tv_quan_done, "field 'mTvQuanDone'", TextView.class);
    view2131231801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanMineActivity target = this.target;
    // A second call fails here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.mIvQuanHead = null;
    target.mTvQuanName = null;
    target.mTvQuanSign = null;
    target.mTvQuanZans = null;
    target.mTvQuanFans = null;
    target.mTvQuanGuan = null;
    target.mTvQuanDone = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Each stored view loses its listener, so taps no longer reach the activity.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231807.setOnClickListener(null);
    view2131231807 = null;
    view2131231810.setOnClickListener(null);
    view2131231810 = null;
    view2131231802.setOnClickListener(null);
    view2131231802 = null;
    view2131231803.setOnClickListener(null);
    view2131231803 = null;
    view2131231801.setOnClickListener(null);
    view2131231801 = null;
  }
}
