/*
 * Wires YuesYousActivity to its layout: it looks up the list view and the empty view by id, and
 * attaches a click listener to tv_yous_done that forwards to onTextClick. The one-argument
 * constructor searches the window's decor view. unbind undoes each assignment, detaches the click
 * listener and throws if called twice.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.LRecyclerView;

public class YuesYousActivity_ViewBinding implements Unbinder {
  private YuesYousActivity target;

  /**
   * Holds the tv_yous_done view so unbind can remove its listener.
   */
  private View view2131231876;

  @UiThread
  public YuesYousActivity_ViewBinding(YuesYousActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuesYousActivity_ViewBinding(final YuesYousActivity target, View source) {
    this.target = target;

    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
    View view;
    // tv_yous_done must exist in the activity's own layout, not only in list rows, or binding
    // fails here.
    view = Utils.findRequiredView(source, R.id.tv_yous_done, "method 'onTextClick'");
    view2131231876 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled.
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
    YuesYousActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvListView = null;
    target.mLlListNone = null;

    view2131231876.setOnClickListener(null);
    view2131231876 = null;
  }
}
