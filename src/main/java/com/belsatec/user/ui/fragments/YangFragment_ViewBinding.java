// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import com.belsatec.user.ui.view.BannerView2;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a YangFragment's banner and two recycler fields, and wires ten views, tv_home_top0 to
 * tv_home_top9, to a single onViewClicked. unbind undoes all of it.
 */
public class YangFragment_ViewBinding implements Unbinder {
  private YangFragment target;

  /**
   * Each of these ten fields holds one clickable view, in id order top0 to top9, so unbind can
   * remove its listener. A new clickable view needs a field here plus matching lines in both the
   * constructor and unbind.
   */
  private View view2131165396;

  private View view2131165397;

  private View view2131165398;

  private View view2131165399;

  private View view2131165400;

  private View view2131165401;

  private View view2131165402;

  private View view2131165403;

  private View view2131165404;

  private View view2131165405;

  /**
   * The caller supplies the root, which must contain all thirteen ids. There is no decor-view
   * constructor.
   */
  @UiThread
  public YangFragment_ViewBinding(final YangFragment target, View source) {
    this.target = target;

    View view;
    // mBvHomeHead must be a BannerView2 at bv_home_head. A missing id or different class throws
    // with the field name, and the same holds for the two recycler lookups.
    target.mBvHomeHead = Utils.findRequiredViewAsType(source, R.id.bv_home_head, "field 'mBvHomeHead'", BannerView2.class);
    target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'mRecyclerView1'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'mRecyclerView2'", RecyclerView.class);
    // Each of the ten blocks finds one required view, stores it in its field, then sets a
    // debounced listener. A missing id throws at that block, and listeners set by earlier blocks
    // stay in place.
    view = Utils.findRequiredView(source, R.id.tv_home_top0, "method 'onViewClicked'");
    view2131165396 = view;
    // The clicked view is passed through, so onViewClicked must tell the ten apart from the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_top1, "method 'onViewClicked'");
    view2131165397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_top2, "method 'onViewClicked'");
    view2131165398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_top3, "method 'onViewClicked'");
    view2131165399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_top4, "method 'onViewClicked'");
    view2131165400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_top5, "method 'onViewClicked'");
    view2131165401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_top6, "method 'onViewClicked'");
    view2131165402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_top7, "method 'onViewClicked'");
    view2131165403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_top8, "method 'onViewClicked'");
    view2131165404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the ten blocks. Its field is the final one that unbind clears.
    view = Utils.findRequiredView(source, R.id.tv_home_top9, "method 'onViewClicked'");
    view2131165405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YangFragment target = this.target;
    // Throws if unbind already ran. The local copy is used to null the three fields after
    // this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds the banner or recyclers through this
    // binding.
    target.mBvHomeHead = null;
    target.mRecyclerView1 = null;
    target.mRecyclerView2 = null;

    // Each of the ten views has its listener removed and its field nulled, in binding order. Any
    // listener left set would keep the fragment reachable from that view.
    view2131165396.setOnClickListener(null);
    view2131165396 = null;
    view2131165397.setOnClickListener(null);
    view2131165397 = null;
    view2131165398.setOnClickListener(null);
    view2131165398 = null;
    view2131165399.setOnClickListener(null);
    view2131165399 = null;
    view2131165400.setOnClickListener(null);
    view2131165400 = null;
    view2131165401.setOnClickListener(null);
    view2131165401 = null;
    view2131165402.setOnClickListener(null);
    view2131165402 = null;
    view2131165403.setOnClickListener(null);
    view2131165403 = null;
    view2131165404.setOnClickListener(null);
    view2131165404 = null;
    // After this last removal, the binding holds no views and no reference to the fragment.
    view2131165405.setOnClickListener(null);
    view2131165405 = null;
  }
}
