/*
 * Connects the activity's annotated fields to views in its layout and routes four clickable views
 * to the activity's onClick. The constructor looks up each view by id and casts it to the field's
 * type. It keeps the four clickable views so unbind can later detach their listeners. unbind nulls
 * every field and is allowed only once per binding.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.ui.view.RoundImageView;
import com.rex.editor.view.RichEditorNew;

public class QuanAtinfoActivity_ViewBinding implements Unbinder {
  private QuanAtinfoActivity target;

  /**
   * References to the four views given click listeners, kept only so unbind can remove those
   * listeners.
   */
  private View viewEtQuanMemo;

  private View viewIvQuanPing;

  private View viewIvQuanZans;

  private View viewIvQuanShou;

  @UiThread
  public QuanAtinfoActivity_ViewBinding(QuanAtinfoActivity target) {
    // With no root given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanAtinfoActivity_ViewBinding(final QuanAtinfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout has no view with this id or the view is of another type; the description
    // string names the field in that error.
    target.mIvMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'mIvMineHead'", RoundImageView.class);
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
    target.mTvQuanType = Utils.findRequiredViewAsType(source, R.id.tv_quan_type, "field 'mTvQuanType'", TextView.class);
    target.mTvQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_quan_time, "field 'mTvQuanTime'", TextView.class);
    target.mTvQuanMemo = Utils.findRequiredViewAsType(source, R.id.tv_quan_memo, "field 'mTvQuanMemo'", TextView.class);
    target.mReQuanRich = Utils.findRequiredViewAsType(source, R.id.re_quan_rich, "field 'mReQuanRich'", RichEditorNew.class);
    target.mLlQuanTool = Utils.findRequiredViewAsType(source, R.id.ll_quan_tool, "field 'mLlQuanTool'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.et_quan_memo, "field 'mEtQuanMemo' and method 'onClick'");
    target.mEtQuanMemo = Utils.castView(view, R.id.et_quan_memo, "field 'mEtQuanMemo'", ClearEditText.class);
    viewEtQuanMemo = view;
    // Clicks are filtered for rapid repeats and then forwarded to the activity's single onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_ping, "field 'mIvQuanPing' and method 'onClick'");
    target.mIvQuanPing = Utils.castView(view, R.id.iv_quan_ping, "field 'mIvQuanPing'", ImageView.class);
    viewIvQuanPing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanPing = Utils.findRequiredViewAsType(source, R.id.tv_quan_ping, "field 'mTvQuanPing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_quan_zans, "field 'mIvQuanZans' and method 'onClick'");
    target.mIvQuanZans = Utils.castView(view, R.id.iv_quan_zans, "field 'mIvQuanZans'", ImageView.class);
    viewIvQuanZans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanZans = Utils.findRequiredViewAsType(source, R.id.tv_quan_zans, "field 'mTvQuanZans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_quan_shou, "field 'mIvQuanShou' and method 'onClick'");
    target.mIvQuanShou = Utils.castView(view, R.id.iv_quan_shou, "field 'mIvQuanShou'", ImageView.class);
    viewIvQuanShou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvQuanShou = Utils.findRequiredViewAsType(source, R.id.tv_quan_shou, "field 'mTvQuanShou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanAtinfoActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMineHead = null;
    target.mTvMineName = null;
    target.mTvQuanType = null;
    target.mTvQuanTime = null;
    target.mTvQuanMemo = null;
    target.mReQuanRich = null;
    target.mLlQuanTool = null;
    target.mEtQuanMemo = null;
    target.mIvQuanPing = null;
    target.mTvQuanPing = null;
    target.mIvQuanZans = null;
    target.mTvQuanZans = null;
    target.mIvQuanShou = null;
    target.mTvQuanShou = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewEtQuanMemo.setOnClickListener(null);
    viewEtQuanMemo = null;
    viewIvQuanPing.setOnClickListener(null);
    viewIvQuanPing = null;
    viewIvQuanZans.setOnClickListener(null);
    viewIvQuanZans = null;
    viewIvQuanShou.setOnClickListener(null);
    viewIvQuanShou = null;
  }
}
