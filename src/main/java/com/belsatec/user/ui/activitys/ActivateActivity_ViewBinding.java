/*
 * Fills the three view fields of ActivateActivity from the given root view and nulls them in
 * unbind. Those fields must not be private, because this class assigns them directly.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class ActivateActivity_ViewBinding implements Unbinder {
  private ActivateActivity target;

  @UiThread
  public ActivateActivity_ViewBinding(ActivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivateActivity_ViewBinding(ActivateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_car, "field 'mTextView'", TextView.class);
    target.mEditTextid = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'mEditTextid'", EditText.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditTextCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled; a second
    // unbind throws.
    ActivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mEditTextid = null;
    target.mEditTextCode = null;
  }
}
