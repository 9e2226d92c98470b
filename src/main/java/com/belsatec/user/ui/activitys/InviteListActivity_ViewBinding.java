/*
 * Binds InviteListActivity's five view fields under a source view, the decor view by default, and
 * routes clicks on the first two totals to onTextClick. The two clickable views are also kept in
 * their own fields, because unbind must remove their listeners as well as null the activity
 * fields. unbind may run only once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class InviteListActivity_ViewBinding implements Unbinder {
  private InviteListActivity target;

  private View view2131231719;

  private View view2131231720;

  @UiThread
  public InviteListActivity_ViewBinding(InviteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteListActivity_ViewBinding(final InviteListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_invite_top0, "field 'mTvInviteTop0' and method 'onTextClick'");
    target.mTvInviteTop0 = Utils.castView(view, R.id.tv_invite_top0, "field 'mTvInviteTop0'", TextView.class);
    // Kept so unbind can still reach this view to clear its listener after the activity fields are
    // nulled.
    view2131231719 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, then forwards the
    // tapped view to onTextClick, where its id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_top1, "field 'mTvInviteTop1' and method 'onTextClick'");
    target.mTvInviteTop1 = Utils.castView(view, R.id.tv_invite_top1, "field 'mTvInviteTop1'", TextView.class);
    view2131231720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // These three views take no clicks, so each is looked up and cast in one step.
    target.mTvInviteTop2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_top2, "field 'mTvInviteTop2'", TextView.class);
    target.mTvInviteTop3 = Utils.findRequiredViewAsType(source, R.id.tv_invite_top3, "field 'mTvInviteTop3'", TextView.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInviteTop0 = null;
    target.mTvInviteTop1 = null;
    target.mTvInviteTop2 = null;
    target.mTvInviteTop3 = null;
    target.mRecyclerView1 = null;

    // Removing the listeners drops their hold on the activity, which each one captured as the
    // final target.
    view2131231719.setOnClickListener(null);
    view2131231719 = null;
    view2131231720.setOnClickListener(null);
    view2131231720 = null;
  }
}
