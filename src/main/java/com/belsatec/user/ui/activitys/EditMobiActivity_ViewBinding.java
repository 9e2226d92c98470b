/*
 * Connects EditMobiActivity's two input fields and its text_send_code view to the activity's
 * fields, and sends clicks on text_send_code, image_close and text_register to its onTextClick
 * handler through debouncing listeners. Each view that gets a listener is also kept here, so
 * unbind can later clear the activity's fields and remove every listener. Call unbind at most
 * once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class EditMobiActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value marks the binding as already cleared.
   */
  private EditMobiActivity target;

  /**
   * The clickable views are kept only so unbind can remove the listeners it attached.
   */
  private View view2131231544;

  private View view2131230975;

  private View view2131231540;

  @UiThread
  public EditMobiActivity_ViewBinding(EditMobiActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's hierarchy can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMobiActivity_ViewBinding(final EditMobiActivity target, View source) {
    this.target = target;

    View view;
    target.mEditTextU = Utils.findRequiredViewAsType(source, R.id.edit_u, "field 'mEditTextU'", EditText.class);
    target.mEditTextP = Utils.findRequiredViewAsType(source, R.id.edit_p, "field 'mEditTextP'", EditText.class);
    // text_send_code is both a field and a click source, so it is looked up once and then cast,
    // instead of being searched for twice.
    view = Utils.findRequiredView(source, R.id.text_send_code, "field 'mTextViewCode' and method 'onTextClick'");
    target.mTextViewCode = Utils.castView(view, R.id.text_send_code, "field 'mTextViewCode'", TextView.class);
    view2131231544 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // onTextClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // image_close and text_register have no field, so they are kept only for removing their
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onTextClick'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "method 'onTextClick'");
    view2131231540 = view;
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
    EditMobiActivity target = this.target;
    // A second unbind fails here with a clear message, instead of throwing a NullPointerException
    // on the cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextU = null;
    target.mEditTextP = null;
    target.mTextViewCode = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity alive.
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
  }
}
