/*
 * Connects an OrdersActivity to its layout. The constructor finds a pager, four text views and a
 * line view under a root view, stores them in the activity's fields, and sends clicks on each of
 * the four text views to the activity's onTextClick. unbind reverses this by clearing those fields
 * and removing the click listeners, and it may run only once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class OrdersActivity_ViewBinding implements Unbinder {
  private OrdersActivity target;

  /**
   * Holds the first clickable text view so unbind can still reach it after the activity's field is
   * nulled; the next three fields do the same for the other text views.
   */
  private View view2131231474;

  private View view2131231475;

  private View view2131231476;

  private View view2131231477;

  @UiThread
  public OrdersActivity_ViewBinding(OrdersActivity target) {
    // With no explicit root, the window's decor view is searched, so each id may sit anywhere in
    // the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersActivity_ViewBinding(final OrdersActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_view, "field 'mViewPager'", ViewPager.class);
    // findRequiredView throws an error naming the field and method when the id is missing, instead
    // of leaving a null.
    view = Utils.findRequiredView(source, R.id.text_1, "field 'text_1' and method 'onTextClick'");
    target.text_1 = Utils.castView(view, R.id.text_1, "field 'text_1'", TextView.class);
    view2131231474 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
    // onTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_2, "field 'text_2' and method 'onTextClick'");
    target.text_2 = Utils.castView(view, R.id.text_2, "field 'text_2'", TextView.class);
    view2131231475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_3, "field 'text_3' and method 'onTextClick'");
    target.text_3 = Utils.castView(view, R.id.text_3, "field 'text_3'", TextView.class);
    view2131231476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_4, "field 'text_4' and method 'onTextClick'");
    target.text_4 = Utils.castView(view, R.id.text_4, "field 'text_4'", TextView.class);
    view2131231477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.text_1 = null;
    target.text_2 = null;
    target.text_3 = null;
    target.text_4 = null;
    target.view_line = null;

    // Listeners are removed because each captures the activity through target.
    view2131231474.setOnClickListener(null);
    view2131231474 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
    view2131231476.setOnClickListener(null);
    view2131231476 = null;
    view2131231477.setOnClickListener(null);
    view2131231477 = null;
  }
}
