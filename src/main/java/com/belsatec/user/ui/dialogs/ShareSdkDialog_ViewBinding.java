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
 * Wires four click sources in ShareSdkDialog's layout, tv_share_wx, tv_share_pyq, tv_share_jb and
 * tv_share_cancel, to the same onViewClicked(View). The dialog gets no view fields, so unbind only
 * removes these listeners.
 */
public class ShareSdkDialog_ViewBinding implements Unbinder {
  private ShareSdkDialog target;

  /**
   * The four view fields exist only so unbind can clear the listeners on them.
   */
  private View view2131165466;

  private View view2131165467;

  private View view2131165468;

  private View view2131165469;

  @UiThread
  public ShareSdkDialog_ViewBinding(ShareSdkDialog target) {
    // Searches the dialog window's decor view, which holds the dialog's content once it is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSdkDialog_ViewBinding(final ShareSdkDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is missing from the layout, naming the
    // method the view was meant to call.
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onViewClicked'");
    view2131165466 = view;
    // Debouncing drops repeat taps until the current one is handled, and every source passes its
    // own view so the dialog can tell which was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pyq, "method 'onViewClicked'");
    view2131165467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_jb, "method 'onViewClicked'");
    view2131165468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_cancel, "method 'onViewClicked'");
    view2131165469 = view;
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
    // With no target fields to clear, nulling target serves only as the guard against a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener ends its reference to the dialog.
    view2131165466.setOnClickListener(null);
    view2131165466 = null;
    view2131165467.setOnClickListener(null);
    view2131165467 = null;
    view2131165468.setOnClickListener(null);
    view2131165468 = null;
    view2131165469.setOnClickListener(null);
    view2131165469 = null;
  }
}
