// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds eight views of the car form into the activity and sends clicks from five of them through
 * debouncing listeners to onViewClicked. The plate and delete texts are both fields and click
 * sources, so each is looked up once and cast; the brand row, exam and save views only forward
 * clicks. unbind clears all eight fields and then detaches the five listeners through the views
 * kept here, throwing if already cleared.
 */
public class MineCarDeailsActivity_ViewBinding implements Unbinder {
  private MineCarDeailsActivity target;

  /**
   * One stored view per click source; three of them have no field in the activity, so unbind
   * depends on these references to remove their listeners.
   */
  private View view2131165412;

  private View view2131165421;

  private View view2131165409;

  private View view2131165419;

  private View view2131165420;

  @UiThread
  public MineCarDeailsActivity_ViewBinding(MineCarDeailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarDeailsActivity_ViewBinding(final MineCarDeailsActivity target, View source) {
    this.target = target;

    View view;
    target.mIvCarLogo = Utils.findRequiredViewAsType(source, R.id.iv_car_logo, "field 'mIvCarLogo'", ImageView.class);
    target.mTvCarBrand = Utils.findRequiredViewAsType(source, R.id.tv_car_brand, "field 'mTvCarBrand'", TextView.class);
    // Looking up once and then calling castView keeps the field and the listener on the same view;
    // castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_car_plate, "field 'mTvCarPlate' and method 'onViewClicked'");
    target.mTvCarPlate = Utils.castView(view, R.id.tv_car_plate, "field 'mTvCarPlate'", TextView.class);
    view2131165412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The form's inputs are fields only; the activity reads their values directly rather than
    // through click handlers.
    target.mEtCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'mEtCarNumber'", EditText.class);
    target.mRbCarSuv = Utils.findRequiredViewAsType(source, R.id.rb_car_suv, "field 'mRbCarSuv'", RadioButton.class);
    target.mEtCarVin = Utils.findRequiredViewAsType(source, R.id.et_car_vin, "field 'mEtCarVin'", EditText.class);
    target.mEtCarEngine = Utils.findRequiredViewAsType(source, R.id.et_car_engine, "field 'mEtCarEngine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_car_delete, "field 'mTvCarDelete' and method 'onViewClicked'");
    target.mTvCarDelete = Utils.castView(view, R.id.tv_car_delete, "field 'mTvCarDelete'", TextView.class);
    view2131165421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids appear only in the activity's @OnClick list, so they get a listener but no
    // field.
    view = Utils.findRequiredView(source, R.id.ll_car_brand, "method 'onViewClicked'");
    view2131165409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_exam, "method 'onViewClicked'");
    view2131165419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_save, "method 'onViewClicked'");
    view2131165420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to onViewClicked, whose switch on the view id picks the action.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarDeailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarLogo = null;
    target.mTvCarBrand = null;
    target.mTvCarPlate = null;
    target.mEtCarNumber = null;
    target.mRbCarSuv = null;
    target.mEtCarVin = null;
    target.mEtCarEngine = null;
    target.mTvCarDelete = null;

    // Listeners are removed through these separate references, since the target's fields were just
    // nulled.
    view2131165412.setOnClickListener(null);
    view2131165412 = null;
    view2131165421.setOnClickListener(null);
    view2131165421 = null;
    view2131165409.setOnClickListener(null);
    view2131165409 = null;
    view2131165419.setOnClickListener(null);
    view2131165419 = null;
    view2131165420.setOnClickListener(null);
    view2131165420 = null;
  }
}
