/*
 * Binds InsurableTCActivity's view pager, page indicator and confirm text from its layout. unbind
 * clears all three again.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.VipsButtonView;

public class InsurableTCActivity_ViewBinding implements Unbinder {
  private InsurableTCActivity target;

  @UiThread
  public InsurableTCActivity_ViewBinding(InsurableTCActivity target) {
    // Looks the ids up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsurableTCActivity_ViewBinding(InsurableTCActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. So the layout must
    // contain all three ids with these view classes.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mVipsButtonView = Utils.findRequiredViewAsType(source, R.id.guide_button, "field 'mVipsButtonView'", VipsButtonView.class);
    target.mTextViewOk = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'mTextViewOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurableTCActivity target = this.target;
    // unbind may run only once; the target is set to null so that a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views after unbinding.
    target.mViewPager = null;
    target.mVipsButtonView = null;
    target.mTextViewOk = null;
  }
}
