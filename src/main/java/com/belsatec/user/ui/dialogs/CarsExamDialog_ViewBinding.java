/*
 * Connects CarsExamDialog's two image fields to views in its layout and clears them on unbind. The
 * one-argument constructor searches the dialog's whole window. Unbinding twice throws, because the
 * first call clears the target.
 */
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class CarsExamDialog_ViewBinding implements Unbinder {
  private CarsExamDialog target;

  @UiThread
  public CarsExamDialog_ViewBinding(CarsExamDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarsExamDialog_ViewBinding(CarsExamDialog target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view found is not an ImageView.
    target.mIvCarsLogo = Utils.findRequiredViewAsType(source, R.id.iv_cars_logo, "field 'mIvCarsLogo'", ImageView.class);
    target.mIvCarsBack = Utils.findRequiredViewAsType(source, R.id.iv_cars_back, "field 'mIvCarsBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsExamDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarsLogo = null;
    target.mIvCarsBack = null;
  }
}
