/*
 * Connects AddQueryCarActivity's pager, header layout and two tab views to its layout. Clicks on
 * the two tabs and on base_back go through debouncing listeners to onTextClick. The clickable
 * views are kept so unbind can remove their listeners after nulling the activity's fields; calling
 * unbind twice throws IllegalStateException.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class AddQueryCarActivity_ViewBinding implements Unbinder {
  private AddQueryCarActivity target;

  private View view2131231585;

  private View view2131231512;

  private View view2131230793;

  @UiThread
  public AddQueryCarActivity_ViewBinding(AddQueryCarActivity target) {
    // Binds against the decor view, so the content layout must already be in place for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQueryCarActivity_ViewBinding(final AddQueryCarActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_view, "field 'mViewPager'", ViewPager.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRelativeLayout'", RelativeLayout.class);
    // The tab view is both assigned to a field and given a listener, so it is found once and then
    // cast to TextView separately.
    view = Utils.findRequiredView(source, R.id.text_wz, "field 'mTextViewWz' and method 'onTextClick'");
    target.mTextViewWz = Utils.castView(view, R.id.text_wz, "field 'mTextViewWz'", TextView.class);
    view2131231585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_jf, "field 'mTextViewJF' and method 'onTextClick'");
    target.mTextViewJF = Utils.castView(view, R.id.text_jf, "field 'mTextViewJF'", TextView.class);
    view2131231512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // base_back only gets a listener; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.base_back, "method 'onTextClick'");
    view2131230793 = view;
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
    AddQueryCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes a repeated call hit the exception
    // above.
    this.target = null;

    target.mViewPager = null;
    target.mRelativeLayout = null;
    target.mTextViewWz = null;
    target.mTextViewJF = null;

    view2131231585.setOnClickListener(null);
    view2131231585 = null;
    view2131231512.setOnClickListener(null);
    view2131231512 = null;
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
  }
}
