/*
 * Connects each annotated field of CombinedPayView to the child view with the matching id, and
 * clears those fields again on unbind. The constructor looks up every id in the source view and
 * casts it to the field's type; ButterKnife's findRequiredViewAsType throws an exception naming
 * the field if an id is absent or of the wrong type. unbind may run only once: a second call
 * throws because target has already been set to null.
 */
package com.belsatec.user.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

/**
 * Holds the view it filled so that unbind can null the same fields later.
 */
public class CombinedPayView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CombinedPayView target;

  /**
   * Used when the view is also the root to search, as CombinedPayView is after inflating its
   * layout into itself.
   */
  @UiThread
  public CombinedPayView_ViewBinding(CombinedPayView target) {
    this(target, target);
  }

  /**
   * Must run on the UI thread. source is the view searched for the ids, and the quoted field
   * description goes into the error message when a lookup fails.
   */
  @UiThread
  public CombinedPayView_ViewBinding(CombinedPayView target, View source) {
    this.target = target;

    // The fields and ids here must match the @BindView annotations in CombinedPayView; a layout
    // lacking any of these ids makes construction throw.
    target.llWallet = Utils.findRequiredViewAsType(source, R.id.ll_wallet, "field 'llWallet'", LinearLayout.class);
    target.rlBeauty = Utils.findRequiredViewAsType(source, R.id.rl_beauty, "field 'rlBeauty'", RelativeLayout.class);
    target.rlRefuel = Utils.findRequiredViewAsType(source, R.id.rl_refuel, "field 'rlRefuel'", RelativeLayout.class);
    target.rlOil = Utils.findRequiredViewAsType(source, R.id.rl_oil, "field 'rlOil'", RelativeLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llAli = Utils.findRequiredViewAsType(source, R.id.ll_ali, "field 'llAli'", LinearLayout.class);
    target.ivWallet = Utils.findRequiredViewAsType(source, R.id.image_wallet, "field 'ivWallet'", ImageView.class);
    target.ivBeauty = Utils.findRequiredViewAsType(source, R.id.image_beauty, "field 'ivBeauty'", ImageView.class);
    target.ivRefuel = Utils.findRequiredViewAsType(source, R.id.image_refuel, "field 'ivRefuel'", ImageView.class);
    target.ivOil = Utils.findRequiredViewAsType(source, R.id.image_oil, "field 'ivOil'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.image_wx, "field 'ivWx'", ImageView.class);
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.image_ali, "field 'ivAli'", ImageView.class);
    target.tvTip01 = Utils.findRequiredViewAsType(source, R.id.tv_tip01, "field 'tvTip01'", TextView.class);
    target.tvBalanceWallet = Utils.findRequiredViewAsType(source, R.id.tv_balance_wallet, "field 'tvBalanceWallet'", TextView.class);
    target.tvTip02 = Utils.findRequiredViewAsType(source, R.id.tv_tip02, "field 'tvTip02'", TextView.class);
    target.tvBalanceBeauty = Utils.findRequiredViewAsType(source, R.id.tv_balance_beauty, "field 'tvBalanceBeauty'", TextView.class);
    target.tvTip03 = Utils.findRequiredViewAsType(source, R.id.tv_tip03, "field 'tvTip03'", TextView.class);
    target.tvBalanceRefuel = Utils.findRequiredViewAsType(source, R.id.tv_balance_refuel, "field 'tvBalanceRefuel'", TextView.class);
    target.tvTip04 = Utils.findRequiredViewAsType(source, R.id.tv_tip04, "field 'tvTip04'", TextView.class);
    target.tvBalanceOil = Utils.findRequiredViewAsType(source, R.id.tv_balance_oil, "field 'tvBalanceOil'", TextView.class);
    target.tvLaveWx = Utils.findRequiredViewAsType(source, R.id.tv_lave_wx, "field 'tvLaveWx'", TextView.class);
    target.tvLaveAli = Utils.findRequiredViewAsType(source, R.id.tv_lave_ali, "field 'tvLaveAli'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombinedPayView target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be released, and any later field access in
    // CombinedPayView then sees null.
    target.llWallet = null;
    target.rlBeauty = null;
    target.rlRefuel = null;
    target.rlOil = null;
    target.llWx = null;
    target.llAli = null;
    target.ivWallet = null;
    target.ivBeauty = null;
    target.ivRefuel = null;
    target.ivOil = null;
    target.ivWx = null;
    target.ivAli = null;
    target.tvTip01 = null;
    target.tvBalanceWallet = null;
    target.tvTip02 = null;
    target.tvBalanceBeauty = null;
    target.tvTip03 = null;
    target.tvBalanceRefuel = null;
    target.tvTip04 = null;
    target.tvBalanceOil = null;
    target.tvLaveWx = null;
    target.tvLaveAli = null;
  }
}
