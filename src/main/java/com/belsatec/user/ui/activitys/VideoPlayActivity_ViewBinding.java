/*
 * Connects VideoPlayActivity to its layout: each annotated field is looked up by id under a root
 * view, checked against its declared type and assigned. Every view listed in the activity's
 * onClick annotation gets a DebouncingOnClickListener that forwards to that one method. The
 * one-argument constructor uses the window decor view as root. The nine clickable views are also
 * kept in fields here so unbind can remove their listeners; unbind then clears the sixteen
 * activity fields, and a second call throws.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.ui.view.ExpandTextView;
import com.belsatec.user.ui.view.MyVideoView;
import com.belsatec.user.ui.view.RoundImageView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private VideoPlayActivity target;

  /**
   * Each of these view fields holds one clickable view found in the constructor, kept only so
   * unbind can detach its listener.
   */
  private View view7f0f00d4;

  private View view7f0f0093;

  private View view7f0f022a;

  private View view7f0f00b5;

  private View view7f0f01f6;

  private View view7f0f0069;

  private View view7f0f00a9;

  private View view7f0f00b1;

  private View view7f0f00aa;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Searches the activity's whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.vv_quan_view, "field 'mVvQuanView' and method 'onClick'");
    // The same view serves as the field value and as the click source; castView fails if it is not
    // a MyVideoView.
    target.mVvQuanView = Utils.castView(view, R.id.vv_quan_view, "field 'mVvQuanView'", MyVideoView.class);
    view7f0f00d4 = view;
    // Clicks pass through DebouncingOnClickListener, which drops repeat clicks in quick
    // succession, and then reach the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mIvQuanCove = Utils.findRequiredViewAsType(source, R.id.iv_quan_cove, "field 'mIvQuanCove'", ImageView.class);
    target.mIvQuanPlay = Utils.findRequiredViewAsType(source, R.id.iv_quan_play, "field 'mIvQuanPlay'", ImageView.class);
    target.mPbQuanLoad = Utils.findRequiredViewAsType(source, R.id.pb_quan_load, "field 'mPbQuanLoad'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead' and method 'onClick'");
    target.mIvMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'", RoundImageView.class);
    view7f0f0093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTvMineName' and method 'onClick'");
    target.mTvMineName = Utils.castView(view, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    view7f0f022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanType = Utils.findRequiredViewAsType(source, R.id.tv_quan_type, "field 'mTvQuanType'", TextView.class);
    target.mTvQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_quan_time, "field 'mTvQuanTime'", TextView.class);
    target.mTvQuanMemo = Utils.findRequiredViewAsType(source, R.id.tv_quan_memo, "field 'mTvQuanMemo'", ExpandTextView.class);
    view = Utils.findRequiredView(source, R.id.et_quan_memo, "field 'mEtQuanMemo' and method 'onClick'");
    target.mEtQuanMemo = Utils.castView(view, R.id.et_quan_memo, "field 'mEtQuanMemo'", ClearEditText.class);
    view7f0f00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_ping, "field 'mIvQuanPing' and method 'onClick'");
    target.mIvQuanPing = Utils.castView(view, R.id.iv_quan_ping, "field 'mIvQuanPing'", ImageView.class);
    view7f0f00aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanPing = Utils.findRequiredViewAsType(source, R.id.tv_quan_ping, "field 'mTvQuanPing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_quan_zans, "field 'mIvQuanZans' and method 'onClick'");
    target.mIvQuanZans = Utils.castView(view, R.id.iv_quan_zans, "field 'mIvQuanZans'", ImageView.class);
    view7f0f00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanZans = Utils.findRequiredViewAsType(source, R.id.tv_quan_zans, "field 'mTvQuanZans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_quan_shou, "field 'mIvQuanShou' and method 'onClick'");
    target.mIvQuanShou = Utils.castView(view, R.id.iv_quan_shou, "field 'mIvQuanShou'", ImageView.class);
    view7f0f00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanShou = Utils.findRequiredViewAsType(source, R.id.tv_quan_shou, "field 'mTvQuanShou'", TextView.class);
    // The back and share views get only a click listener; no activity field refers to them.
    view = Utils.findRequiredView(source, R.id.iv_quan_back, "method 'onClick'");
    view7f0f0069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_done, "method 'onClick'");
    view7f0f01f6 = view;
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
    VideoPlayActivity target = this.target;
    // A second unbind fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views after unbinding.
    target.mVvQuanView = null;
    target.mIvQuanCove = null;
    target.mIvQuanPlay = null;
    target.mPbQuanLoad = null;
    target.mIvMineHead = null;
    target.mTvMineName = null;
    target.mTvQuanType = null;
    target.mTvQuanTime = null;
    target.mTvQuanMemo = null;
    target.mEtQuanMemo = null;
    target.mIvQuanPing = null;
    target.mTvQuanPing = null;
    target.mIvQuanZans = null;
    target.mTvQuanZans = null;
    target.mIvQuanShou = null;
    target.mTvQuanShou = null;

    // Each listener is removed before its field is cleared, since once the field is null nothing
    // is left to reach that view.
    view7f0f00d4.setOnClickListener(null);
    view7f0f00d4 = null;
    view7f0f0093.setOnClickListener(null);
    view7f0f0093 = null;
    view7f0f022a.setOnClickListener(null);
    view7f0f022a = null;
    view7f0f00b5.setOnClickListener(null);
    view7f0f00b5 = null;
    view7f0f00aa.setOnClickListener(null);
    view7f0f00aa = null;
    view7f0f00b1.setOnClickListener(null);
    view7f0f00b1 = null;
    view7f0f00a9.setOnClickListener(null);
    view7f0f00a9 = null;
    view7f0f0069.setOnClickListener(null);
    view7f0f0069 = null;
    view7f0f01f6.setOnClickListener(null);
    view7f0f01f6 = null;
  }
}
