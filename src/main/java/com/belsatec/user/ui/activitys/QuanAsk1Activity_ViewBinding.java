/*
 * Binds QuanAsk1Activity's memo text, list view and empty layout by id, and routes clicks on
 * tv_quan_asks to onTextClick. Utils.findRequiredView and findRequiredViewAsType throw when an id
 * is missing or the type differs, so the layout must hold all four views. The clicked view is kept
 * in viewTvQuanAsks so unbind can detach its listener; unbind also nulls the fields and can run
 * only once.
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
import com.belsatec.user.refreshview.LRecyclerView;

public class QuanAsk1Activity_ViewBinding implements Unbinder {
  private QuanAsk1Activity target;

  private View viewTvQuanAsks;

  @UiThread
  public QuanAsk1Activity_ViewBinding(QuanAsk1Activity target) {
    // Without an explicit source view, the search starts from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanAsk1Activity_ViewBinding(final QuanAsk1Activity target, View source) {
    this.target = target;

    View view;
    target.mTvQuanMemo = Utils.findRequiredViewAsType(source, R.id.tv_quan_memo, "field 'mTvQuanMemo'", TextView.class);
    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quan_asks, "method 'onTextClick'");
    viewTvQuanAsks = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released, so a fast double tap calls onTextClick once.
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
    QuanAsk1Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuanMemo = null;
    target.mLvListView = null;
    target.mLlListNone = null;

    // The listener is removed through the stored view because the activity has no field for that
    // view.
    viewTvQuanAsks.setOnClickListener(null);
    viewTvQuanAsks = null;
  }
}
