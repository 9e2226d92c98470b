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
 * Wires two clickable views in a SignFansDialog to its onViewClicked, and removes those listeners
 * in unbind. No view fields of the dialog are set.
 */
public class SignFansDialog_ViewBinding implements Unbinder {
  private SignFansDialog target;

  private View view2131165434;

  private View view2131165435;

  @UiThread
  public SignFansDialog_ViewBinding(SignFansDialog target) {
    // Searches from the window's decor view, so the dialog's window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignFansDialog_ViewBinding(final SignFansDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming onViewClicked in the message, if the layout lacks either id.
    view = Utils.findRequiredView(source, R.id.tv_sign_em, "method 'onViewClicked'");
    view2131165434 = view;
    // Both views share one handler, which gets the clicked view. The debouncing listener
    // suppresses a rapid second click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sign_up, "method 'onViewClicked'");
    view2131165435 = view;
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
    // Calling unbind twice throws. The check runs before any listener is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners releases the anonymous classes that capture target.
    view2131165434.setOnClickListener(null);
    view2131165434 = null;
    view2131165435.setOnClickListener(null);
    view2131165435 = null;
  }
}
