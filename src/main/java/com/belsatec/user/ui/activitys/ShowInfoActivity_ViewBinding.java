/*
 * Wires ShowInfoActivity to its layout. The constructor looks up four fields and four clickable
 * views by id, and a debouncing listener routes each click to onTextClick, which tells the views
 * apart by id. The four stored click views let unbind detach their listeners. unbind also nulls
 * the fields so the activity's views are no longer held, and it may run only once per binding.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.RoundImageView;

public class ShowInfoActivity_ViewBinding implements Unbinder {
  private ShowInfoActivity target;

  private View view2131231120;

  private View view2131231121;

  private View view2131231122;

  private View view2131231119;

  @UiThread
  public ShowInfoActivity_ViewBinding(ShowInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowInfoActivity_ViewBinding(final ShowInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the field or method if the id is missing or the
    // view has the wrong type, so a field is never left null.
    target.mIvMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'mIvMineHead'", RoundImageView.class);
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvMineMobi = Utils.findRequiredViewAsType(source, R.id.tv_mine_mobi, "field 'mTvMineMobi'", TextView.class);
    target.mLlShowImgs = Utils.findRequiredViewAsType(source, R.id.ll_show_imgs, "field 'mLlShowImgs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_show_img0, "method 'onTextClick'");
    view2131231120 = view;
    // The debouncing listener drops quick repeat taps, so pressing a slot or done several times in
    // a row is handled as one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_img1, "method 'onTextClick'");
    view2131231121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_img2, "method 'onTextClick'");
    view2131231122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_done, "method 'onTextClick'");
    view2131231119 = view;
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
    ShowInfoActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMineHead = null;
    target.mTvMineName = null;
    target.mTvMineMobi = null;
    target.mLlShowImgs = null;

    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231121.setOnClickListener(null);
    view2131231121 = null;
    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131231119.setOnClickListener(null);
    view2131231119 = null;
  }
}
