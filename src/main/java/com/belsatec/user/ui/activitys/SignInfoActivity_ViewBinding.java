// Generated code from Butter Knife. Do not modify!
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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SignInfoActivity's mLlListNone layout and LRecyclerView, and forwards clicks on the back
 * image and the done text to its onClick(View). Unbind clears the fields and detaches both
 * listeners.
 */
public class SignInfoActivity_ViewBinding implements Unbinder {
  private SignInfoActivity target;

  /**
   * Holds the back image so unbind can remove its listener; the next field does the same for the
   * done text.
   */
  private View view2131165400;

  private View view2131165401;

  @UiThread
  public SignInfoActivity_ViewBinding(SignInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInfoActivity_ViewBinding(final SignInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id or a wrong type stops binding with an IllegalStateException
    // naming the field.
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    // A click source only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_quan_back, "method 'onClick'");
    view2131165400 = view;
    // Repeat clicks are dropped until the current click is handled. Both sources call the same
    // onClick, so the activity receives the view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_done, "method 'onClick'");
    view2131165401 = view;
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
    SignInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mLlListNone = null;
    target.mLvListView = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes.
    view2131165400.setOnClickListener(null);
    view2131165400 = null;
    view2131165401.setOnClickListener(null);
    view2131165401 = null;
  }
}
