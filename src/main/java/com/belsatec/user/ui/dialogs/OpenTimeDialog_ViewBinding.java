// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds OpenTimeDialog's two list views and routes clicks on the close text and the done text to
 * the same onViewClicked(View), which receives the view to tell them apart. Unbind reverses all of
 * this.
 */
public class OpenTimeDialog_ViewBinding implements Unbinder {
  private OpenTimeDialog target;

  /**
   * This field and the next keep the click sources only so unbind can remove their listeners.
   */
  private View view2131165415;

  private View view2131165416;

  @UiThread
  public OpenTimeDialog_ViewBinding(OpenTimeDialog target) {
    // Uses the dialog window's decor view, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenTimeDialog_ViewBinding(final OpenTimeDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field.
    target.mListView0 = Utils.findRequiredViewAsType(source, R.id.list_view0, "field 'mListView0'", ListView.class);
    target.mListView1 = Utils.findRequiredViewAsType(source, R.id.list_view1, "field 'mListView1'", ListView.class);
    // A click source only; the dialog has no field for the close text.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    view2131165415 = view;
    // Debouncing drops repeat taps until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_done, "method 'onViewClicked'");
    view2131165416 = view;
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
    OpenTimeDialog target = this.target;
    // target is cleared first, so unbind throws if called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView0 = null;
    target.mListView1 = null;

    // Detaching the listeners releases the dialog held by the anonymous classes.
    view2131165415.setOnClickListener(null);
    view2131165415 = null;
    view2131165416.setOnClickListener(null);
    view2131165416 = null;
  }
}
