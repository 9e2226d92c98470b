// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds two clickable views of a YuesYousDialog to its onViewClicked, and releases them in unbind.
 * The dialog receives no view fields.
 */
public class YuesYousDialog_ViewBinding implements Unbinder {
  private YuesYousDialog target;

  private View view2131165419;

  private View view2131165420;

  @UiThread
  public YuesYousDialog_ViewBinding(YuesYousDialog target) {
    // Searches from the window's decor view, so the dialog's window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuesYousDialog_ViewBinding(final YuesYousDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming onViewClicked, if either id is absent from the root.
    view = Utils.findRequiredView(source, R.id.tv_yues_done, "method 'onViewClicked'");
    view2131165419 = view;
    // Both views forward the clicked view to the same handler. Debouncing drops a click that
    // follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yues_shut, "method 'onViewClicked'");
    view2131165420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A repeated unbind throws before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners stops these views from holding the dialog through the anonymous
    // classes.
    view2131165419.setOnClickListener(null);
    view2131165419 = null;
    view2131165420.setOnClickListener(null);
    view2131165420 = null;
  }
}
