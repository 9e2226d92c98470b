// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the four tab views to the activity. Each tab click goes through a debouncing listener
 * to onTabClick with the clicked view, and the same four views are also collected into mTabViews.
 * unbind drops the list, detaches every tab listener and forgets the stored views, and it throws
 * if run twice.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove this tab's listener; the other three view fields play the same role
   * for the remaining tabs.
   */
  private View view2131165370;

  private View view2131165371;

  private View view2131165372;

  private View view2131165373;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_tab0, "method 'onTabClick'");
    view2131165370 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before doClick forwards them,
    // and all four tabs share one handler, so onTabClick must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab1, "method 'onTabClick'");
    view2131165371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab2, "method 'onTabClick'");
    view2131165372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_tab3, "method 'onTabClick'");
    view2131165373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // Each tab is looked up a second time here and cast to TextView; the list keeps the argument
    // order, so index 0 to 3 matches main_tab0 to main_tab3.
    target.mTabViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.main_tab0, "field 'mTabViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.main_tab1, "field 'mTabViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.main_tab2, "field 'mTabViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.main_tab3, "field 'mTabViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabViews = null;

    view2131165370.setOnClickListener(null);
    view2131165370 = null;
    view2131165371.setOnClickListener(null);
    view2131165371 = null;
    view2131165372.setOnClickListener(null);
    view2131165372 = null;
    view2131165373.setOnClickListener(null);
    view2131165373 = null;
  }
}
