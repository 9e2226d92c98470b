/*
 * Connects EvaluateActivity's three view fields to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one accepts any root view. findRequiredViewAsType fails when a view is missing or
 * has the wrong type.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.MasterGradeView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  private EvaluateActivity target;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    this.target = target;

    target.mMasterGradeView = Utils.findRequiredViewAsType(source, R.id.master_button, "field 'mMasterGradeView'", MasterGradeView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditTextInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mEditTextInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMasterGradeView = null;
    target.mRecyclerView = null;
    target.mEditTextInput = null;
  }
}
