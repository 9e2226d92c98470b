// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the activity's views: four display fields are bound by type, and five views send their
 * clicks through debouncing listeners to the single onTextClick method, two of them (text_ok and
 * text_xy) also stored as fields. unbind clears all six fields, then detaches the five listeners
 * through the views it kept.
 */
public class OilConfirmActivity_ViewBinding implements Unbinder {
  private OilConfirmActivity target;

  /**
   * One stored view per click source, needed because three of the five (ll_3, ll_2, image_g) have
   * no field on the activity that unbind could use.
   */
  private View view2131231533;

  private View view2131231586;

  private View view2131231169;

  private View view2131231168;

  private View view2131230981;

  @UiThread
  public OilConfirmActivity_ViewBinding(OilConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilConfirmActivity_ViewBinding(final OilConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mTextViewTotal = Utils.findRequiredViewAsType(source, R.id.text_total_m, "field 'mTextViewTotal'", TextView.class);
    target.mTextViewInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextViewInfo'", TextView.class);
    target.mTextViewCardNum = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'mTextViewCardNum'", TextView.class);
    target.mImageViewGg = Utils.findRequiredViewAsType(source, R.id.image_gg, "field 'mImageViewGg'", ImageView.class);
    // A single lookup serves both the field and the listener: findRequiredView finds the view,
    // then castView checks it is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.text_ok, "field 'mTextViewTextOk' and method 'onTextClick'");
    target.mTextViewTextOk = Utils.castView(view, R.id.text_ok, "field 'mTextViewTextOk'", TextView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_xy, "field 'mTextViewXy' and method 'onTextClick'");
    target.mTextViewXy = Utils.castView(view, R.id.text_xy, "field 'mTextViewXy'", TextView.class);
    view2131231586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // The two layout rows and image_g only forward clicks, so they are found untyped and never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onTextClick'");
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onTextClick'");
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_g, "method 'onTextClick'");
    view2131230981 = view;
    // Every listener forwards to the same onTextClick, which must distinguish the five sources by
    // the view it receives.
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
    OilConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTotal = null;
    target.mTextViewInfo = null;
    target.mTextViewCardNum = null;
    target.mImageViewGg = null;
    target.mTextViewTextOk = null;
    target.mTextViewXy = null;

    // Listeners are removed after the fields are nulled, which works because these stored views
    // are separate references from the target's fields.
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231586.setOnClickListener(null);
    view2131231586 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131230981.setOnClickListener(null);
    view2131230981 = null;
  }
}
