/*
 * Connects the publish screen's fields to views in its layout and sends clicks on the category and
 * address views to onTextClick. The constructor looks up each required view by id and casts it.
 * unbind reverses this: it clears the screen's fields and the stored click targets, and may run
 * only once.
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
import com.belsatec.user.ui.view.ClearEditText;

public class QuanImageActivity_ViewBinding implements Unbinder {
  private QuanImageActivity target;

  private View tvQuanTypeView;
  private View tvQuanAddrView;

  @UiThread
  public QuanImageActivity_ViewBinding(QuanImageActivity target) {
    // With no source view given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanImageActivity_ViewBinding(final QuanImageActivity target, View source) {
    this.target = target;

    View view;
    target.mEtQuanMemo = Utils.findRequiredViewAsType(source, R.id.et_quan_memo, "field 'mEtQuanMemo'", ClearEditText.class);
    // The description string names the field and method to report if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_quan_type, "field 'mTvQuanType' and method 'onTextClick'");
    target.mTvQuanType = Utils.castView(view, R.id.tv_quan_type, "field 'mTvQuanType'", TextView.class);
    tvQuanTypeView = view;
    // The debouncing listener filters repeated rapid clicks so one tap does not open the picker
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_addr, "field 'mTvQuanAddr' and method 'onTextClick'");
    target.mTvQuanAddr = Utils.castView(view, R.id.tv_quan_addr, "field 'mTvQuanAddr'", TextView.class);
    tvQuanAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanImageActivity target = this.target;
    // A second call throws because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtQuanMemo = null;
    target.mTvQuanType = null;
    target.mTvQuanAddr = null;
    target.mRecyclerView = null;

    // The click views are kept in fields only so their listeners can be removed here.
    tvQuanTypeView.setOnClickListener(null);
    tvQuanTypeView = null;
    tvQuanAddrView.setOnClickListener(null);
    tvQuanAddrView = null;
  }
}
