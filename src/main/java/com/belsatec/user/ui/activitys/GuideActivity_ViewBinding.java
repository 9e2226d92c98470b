// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import com.belsatec.user.ui.view.GuideButtonView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the view pager, the guide button and the start text view in the activity's layout and
 * stores them in its fields. unbind nulls those fields and this binding's own reference to the
 * activity, so a second unbind call finds it cleared and throws.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searching from the window's decor view means the content layout must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mGuideButtonView = Utils.findRequiredViewAsType(source, R.id.guide_button, "field 'mGuideButtonView'", GuideButtonView.class);
    target.mTextViewSelect = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'mTextViewSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mGuideButtonView = null;
    target.mTextViewSelect = null;
  }
}
