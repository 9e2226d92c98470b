// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import com.flyco.tablayout.SlidingTabLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Assigns an activity's tab layout and pager fields from views found under a root, and nulls them
 * in unbind. No listeners are set.
 */
public class DinsListActivity_ViewBinding implements Unbinder {
  private DinsListActivity target;

  @UiThread
  public DinsListActivity_ViewBinding(DinsListActivity target) {
    // Uses the activity's decor view, so the content layout must be in place before binding, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DinsListActivity_ViewBinding(DinsListActivity target, View source) {
    this.target = target;

    // Both lookups throw, naming the field, if the id is missing or the view is not the stated
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DinsListActivity target = this.target;
    // A second unbind throws. The field nulling below works on the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
