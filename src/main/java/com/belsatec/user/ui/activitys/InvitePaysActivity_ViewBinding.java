/*
 * Binds the three ClearEditText fields under a source view, the decor view by default, and routes
 * clicks on tv_invite_pays to onTextClick. The button has no activity field, so its view is kept
 * only in view2131231715 so that unbind can clear its listener. A second unbind throws.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;

public class InvitePaysActivity_ViewBinding implements Unbinder {
  private InvitePaysActivity target;

  private View view2131231715;

  @UiThread
  public InvitePaysActivity_ViewBinding(InvitePaysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePaysActivity_ViewBinding(final InvitePaysActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInviteNums = Utils.findRequiredViewAsType(source, R.id.et_invite_nums, "field 'mEtInviteNums'", ClearEditText.class);
    target.mEtInviteName = Utils.findRequiredViewAsType(source, R.id.et_invite_name, "field 'mEtInviteName'", ClearEditText.class);
    target.mEtInviteMobi = Utils.findRequiredViewAsType(source, R.id.et_invite_mobi, "field 'mEtInviteMobi'", ClearEditText.class);
    // Looked up without a cast, because only its click is needed and no field of a particular type
    // is assigned.
    view = Utils.findRequiredView(source, R.id.tv_invite_pays, "method 'onTextClick'");
    view2131231715 = view;
    // Clicks pass through ButterKnife's debouncing listener, which suppresses rapid repeats,
    // before onTextClick gets the tapped view.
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
    InvitePaysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInviteNums = null;
    target.mEtInviteName = null;
    target.mEtInviteMobi = null;

    // Clearing the listener drops the reference to the activity captured as the final target.
    view2131231715.setOnClickListener(null);
    view2131231715 = null;
  }
}
