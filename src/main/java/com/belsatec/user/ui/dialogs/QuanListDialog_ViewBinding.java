/*
 * Connects QuanListDialog's layout to its fields and click handler. The constructor finds each
 * required view, stores the head and name views in the dialog's fields, and gives all seven views
 * a debounced listener that forwards to onTextClick. The view references are kept so unbind can
 * detach every listener and clear the dialog's fields. ButterKnife.bind in the dialog reaches this
 * class by its name; binding runs once per instance, and unbind may be called only once.
 */
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.RoundImageView;

public class QuanListDialog_ViewBinding implements Unbinder {
  private QuanListDialog target;

  private View ivMineHeadView;

  private View tvMineNameView;

  private View llRootViewView;

  private View ivQuanBackView;

  private View tvQuanVideoView;

  private View tvQuanImageView;

  private View tvQuanAticleView;

  @UiThread
  public QuanListDialog_ViewBinding(QuanListDialog target) {
    // Without an explicit root, views are looked up from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanListDialog_ViewBinding(final QuanListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, putting this description in the
    // message, so renaming a layout id breaks binding at run time.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead' and method 'onTextClick'");
    // castView checks that the view is a RoundImageView before assigning it to the dialog field.
    target.mIvMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'", RoundImageView.class);
    ivMineHeadView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap does
    // not launch two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTvMineName' and method 'onTextClick'");
    target.mTvMineName = Utils.castView(view, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    tvMineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // Views that only receive clicks are kept here for unbind but not assigned to any dialog
    // field.
    view = Utils.findRequiredView(source, R.id.ll_root_view, "method 'onTextClick'");
    llRootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_back, "method 'onTextClick'");
    ivQuanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_video, "method 'onTextClick'");
    tvQuanVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_image, "method 'onTextClick'");
    tvQuanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_aticle, "method 'onTextClick'");
    tvQuanAticleView = view;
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
    QuanListDialog target = this.target;
    // A second unbind fails fast instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMineHead = null;
    target.mTvMineName = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // dialog through the anonymous listeners.
    ivMineHeadView.setOnClickListener(null);
    ivMineHeadView = null;
    tvMineNameView.setOnClickListener(null);
    tvMineNameView = null;
    llRootViewView.setOnClickListener(null);
    llRootViewView = null;
    ivQuanBackView.setOnClickListener(null);
    ivQuanBackView = null;
    tvQuanVideoView.setOnClickListener(null);
    tvQuanVideoView = null;
    tvQuanImageView.setOnClickListener(null);
    tvQuanImageView = null;
    tvQuanAticleView.setOnClickListener(null);
    tvQuanAticleView = null;
  }
}
