// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import com.flyco.tablayout.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a QuanFragment's tab layout and pager fields and routes clicks on one view to onClick,
 * reversing both in unbind.
 */
public class QuanFragment_ViewBinding implements Unbinder {
  private QuanFragment target;

  /**
   * Kept so unbind can remove the listener this view was given.
   */
  private View view2131165470;

  @UiThread
  public QuanFragment_ViewBinding(final QuanFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent. For fields, they also throw if the view is of
    // another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_home_scan, "method 'onClick'");
    view2131165470 = view;
    // The debounced listener passes the clicked view to onClick.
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
    QuanFragment target = this.target;
    // Throws on a repeated call. The local copy lets the fields below be nulled after this.target
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops the reference to the fragment held by the anonymous class.
    view2131165470.setOnClickListener(null);
    view2131165470 = null;
  }
}
