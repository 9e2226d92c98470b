// Generated code from Butter Knife. Do not modify!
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
import com.belsatec.user.ui.view.ExpandTextView;
import com.belsatec.user.ui.view.HackyViewPager;
import com.belsatec.user.ui.view.RoundImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds fourteen views into the activity and routes clicks from eight of them to its onClick
 * method through debouncing listeners. Six views are both fields and click sources, looked up once
 * and then cast; the back and done views only forward clicks. unbind nulls every field, then uses
 * the eight stored views to detach their listeners, and throws if the binding was already cleared.
 */
public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  /**
   * Each of these eight view fields keeps one click source for unbind, which cannot rely on the
   * activity's fields since it nulls them first and two sources have none.
   */
  private View view2131165382;

  private View view2131165383;

  private View view2131165387;

  private View view2131165390;

  private View view2131165392;

  private View view2131165388;

  private View view2131165379;

  private View view2131165381;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // Uses the decor view as search root, so setContentView must have run already or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    // The pager must be a HackyViewPager, not just any ViewPager, for the typed lookup to succeed.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    target.mTvQuanMain = Utils.findRequiredViewAsType(source, R.id.tv_quan_main, "field 'mTvQuanMain'", TextView.class);
    // The head image is found once, cast to RoundImageView for the field, and the same view gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead' and method 'onClick'");
    target.mIvMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'", RoundImageView.class);
    view2131165382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTvMineName' and method 'onClick'");
    target.mTvMineName = Utils.castView(view, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    view2131165383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanType = Utils.findRequiredViewAsType(source, R.id.tv_quan_type, "field 'mTvQuanType'", TextView.class);
    target.mTvQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_quan_time, "field 'mTvQuanTime'", TextView.class);
    // Two memo views are bound: this one must be an ExpandTextView, while et_quan_memo below must
    // be a ClearEditText and also forwards clicks.
    target.mTvQuanMemo = Utils.findRequiredViewAsType(source, R.id.tv_quan_memo, "field 'mTvQuanMemo'", ExpandTextView.class);
    view = Utils.findRequiredView(source, R.id.et_quan_memo, "field 'mEtQuanMemo' and method 'onClick'");
    target.mEtQuanMemo = Utils.castView(view, R.id.et_quan_memo, "field 'mEtQuanMemo'", ClearEditText.class);
    view2131165387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanPing = Utils.findRequiredViewAsType(source, R.id.tv_quan_ping, "field 'mTvQuanPing'", TextView.class);
    target.mTvQuanZans = Utils.findRequiredViewAsType(source, R.id.tv_quan_zans, "field 'mTvQuanZans'", TextView.class);
    // iv_quan_zans, iv_quan_shou and iv_quan_ping are each bound as ImageView fields and as click
    // sources, while their neighbouring text views are fields only.
    view = Utils.findRequiredView(source, R.id.iv_quan_zans, "field 'mIvQuanZans' and method 'onClick'");
    target.mIvQuanZans = Utils.castView(view, R.id.iv_quan_zans, "field 'mIvQuanZans'", ImageView.class);
    view2131165390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanShou = Utils.findRequiredViewAsType(source, R.id.tv_quan_shou, "field 'mTvQuanShou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_quan_shou, "field 'mIvQuanShou' and method 'onClick'");
    target.mIvQuanShou = Utils.castView(view, R.id.iv_quan_shou, "field 'mIvQuanShou'", ImageView.class);
    view2131165392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_ping, "field 'mIvQuanPing' and method 'onClick'");
    target.mIvQuanPing = Utils.castView(view, R.id.iv_quan_ping, "field 'mIvQuanPing'", ImageView.class);
    view2131165388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and done have no fields; they are looked up untyped just to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_quan_back, "method 'onClick'");
    view2131165379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_done, "method 'onClick'");
    view2131165381 = view;
    // All eight listeners call the same onClick, so it must tell the sources apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind fail at the check above.
    this.target = null;

    target.mViewPager = null;
    target.mTvQuanMain = null;
    target.mIvMineHead = null;
    target.mTvMineName = null;
    target.mTvQuanType = null;
    target.mTvQuanTime = null;
    target.mTvQuanMemo = null;
    target.mEtQuanMemo = null;
    target.mTvQuanPing = null;
    target.mTvQuanZans = null;
    target.mIvQuanZans = null;
    target.mTvQuanShou = null;
    target.mIvQuanShou = null;
    target.mIvQuanPing = null;

    // Each listener is removed before its view reference is dropped, which also releases the
    // anonymous listener that holds the activity.
    view2131165382.setOnClickListener(null);
    view2131165382 = null;
    view2131165383.setOnClickListener(null);
    view2131165383 = null;
    view2131165387.setOnClickListener(null);
    view2131165387 = null;
    view2131165390.setOnClickListener(null);
    view2131165390 = null;
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
    view2131165388.setOnClickListener(null);
    view2131165388 = null;
    view2131165379.setOnClickListener(null);
    view2131165379 = null;
    view2131165381.setOnClickListener(null);
    view2131165381 = null;
  }
}
