package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

/**
 * Wires the views and the done button into MoreServiceActivity2 and clears them again on unbind.
 */
public class MoreServiceActivity2_ViewBinding implements Unbinder {
  private MoreServiceActivity2 target;

  private View view2131231771;

  @UiThread
  public MoreServiceActivity2_ViewBinding(MoreServiceActivity2 target) {
    // Looks views up from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreServiceActivity2_ViewBinding(final MoreServiceActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or holds another view
    // type, naming the field in the message.
    target.mTlMoreTabs = Utils.findRequiredViewAsType(source, R.id.tl_more_tabs, "field 'mTlMoreTabs'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvMoreNums = Utils.findRequiredViewAsType(source, R.id.tv_more_nums, "field 'mTvMoreNums'", TextView.class);
    target.mTvMoreCoin = Utils.findRequiredViewAsType(source, R.id.tv_more_coin, "field 'mTvMoreCoin'", TextView.class);
    view2131231771 = Utils.findRequiredView(source, R.id.tv_more_done, "method 'onTextClick'");
    // The debouncing listener drops rapid repeat taps, so done cannot fire twice back to back.
    view2131231771.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreServiceActivity2 target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlMoreTabs = null;
    target.mRecyclerView = null;
    target.mTvMoreNums = null;
    target.mTvMoreCoin = null;

    // The listener is removed so the view no longer holds the activity after unbind.
    view2131231771.setOnClickListener(null);
    view2131231771 = null;
  }
}
