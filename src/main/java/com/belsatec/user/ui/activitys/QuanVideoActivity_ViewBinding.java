/*
 * Binds QuanVideoActivity's views and click handling. The two-argument constructor looks up each
 * required view in source, stores it in the target's field, and sends clicks on four of those
 * views to target.onTextClick through debouncing listeners. The one-argument constructor uses the
 * activity window's decor view as source. unbind reverses all of this and may run only once.
 */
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
import com.belsatec.user.ui.view.ClearEditText;

public class QuanVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the bindings are already released.
   */
  private QuanVideoActivity target;

  /**
   * Keeps the cover view so unbind can remove its listener after the target's fields are nulled.
   * The three fields below do the same for the other clickable views.
   */
  private View view2131231098;

  private View view2131231814;

  private View view2131231812;

  private View view2131231798;

  @UiThread
  public QuanVideoActivity_ViewBinding(QuanVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanVideoActivity_ViewBinding(final QuanVideoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw with the given description if the id is missing or the view has the
    // wrong type, instead of leaving a null field.
    target.mEtQuanMemo = Utils.findRequiredViewAsType(source, R.id.et_quan_memo, "field 'mEtQuanMemo'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_quan_cover, "field 'mIvQuanCover' and method 'onTextClick'");
    target.mIvQuanCover = Utils.castView(view, R.id.iv_quan_cover, "field 'mIvQuanCover'", ImageView.class);
    view2131231098 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_xuan, "field 'mTvQuanXuan' and method 'onTextClick'");
    target.mTvQuanXuan = Utils.castView(view, R.id.tv_quan_xuan, "field 'mTvQuanXuan'", TextView.class);
    view2131231814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_type, "field 'mTvQuanType' and method 'onTextClick'");
    target.mTvQuanType = Utils.castView(view, R.id.tv_quan_type, "field 'mTvQuanType'", TextView.class);
    view2131231812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_addr, "field 'mTvQuanAddr' and method 'onTextClick'");
    target.mTvQuanAddr = Utils.castView(view, R.id.tv_quan_addr, "field 'mTvQuanAddr'", TextView.class);
    view2131231798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanVideoActivity target = this.target;
    // A second call throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtQuanMemo = null;
    target.mIvQuanCover = null;
    target.mTvQuanXuan = null;
    target.mTvQuanType = null;
    target.mTvQuanAddr = null;

    // Each listener is removed because the anonymous listeners hold the activity, which would stay
    // reachable through its views.
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231814.setOnClickListener(null);
    view2131231814 = null;
    view2131231812.setOnClickListener(null);
    view2131231812 = null;
    view2131231798.setOnClickListener(null);
    view2131231798 = null;
  }
}
