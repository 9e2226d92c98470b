/*
 * Wires ShowListActivity to its layout. The constructor looks up the banner and the empty-state
 * text by id and gives each of the three share and save views a debouncing click listener. All
 * three call onTextClick, which tells them apart by id. The stored views exist so that unbind can
 * remove those listeners; unbind also nulls the two fields and the target, and a second call
 * throws.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.BannerView;

public class ShowListActivity_ViewBinding implements Unbinder {
  private ShowListActivity target;

  private View view2131231724;

  private View view2131231723;

  private View view2131231712;

  @UiThread
  public ShowListActivity_ViewBinding(ShowListActivity target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowListActivity_ViewBinding(final ShowListActivity target, View source) {
    this.target = target;

    View view;
    target.mBvHomeHead = Utils.findRequiredViewAsType(source, R.id.bv_home_head, "field 'mBvHomeHead'", BannerView.class);
    target.mTvListNull = Utils.findRequiredViewAsType(source, R.id.tv_list_null, "field 'mTvListNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_wxmt, "method 'onTextClick'");
    view2131231724 = view;
    // Quick repeat taps on a share button are dropped by the debouncing listener, so each tap
    // starts at most one image load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_wxfd, "method 'onTextClick'");
    view2131231723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_down, "method 'onTextClick'");
    view2131231712 = view;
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
    ShowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBvHomeHead = null;
    target.mTvListNull = null;

    view2131231724.setOnClickListener(null);
    view2131231724 = null;
    view2131231723.setOnClickListener(null);
    view2131231723 = null;
    view2131231712.setOnClickListener(null);
    view2131231712 = null;
  }
}
