/*
 * Fills eight TextView fields of TestCarSuccessActivity from views found by id under a source
 * view, and sets them back to null on unbind. Each lookup goes through ButterKnife's Utils, which
 * throws when the id is missing or the view is not a TextView. The source view must already hold
 * the layout, so binding has to happen after the content view is set.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class TestCarSuccessActivity_ViewBinding implements Unbinder {
  private TestCarSuccessActivity target;

  @UiThread
  public TestCarSuccessActivity_ViewBinding(TestCarSuccessActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestCarSuccessActivity_ViewBinding(TestCarSuccessActivity target, View source) {
    this.target = target;

    target.mTextViewMsg = Utils.findRequiredViewAsType(source, R.id.test_msg_0, "field 'mTextViewMsg'", TextView.class);
    target.mTextViewMsg1 = Utils.findRequiredViewAsType(source, R.id.test_msg_1, "field 'mTextViewMsg1'", TextView.class);
    target.mTextViewMsg2 = Utils.findRequiredViewAsType(source, R.id.test_msg_2, "field 'mTextViewMsg2'", TextView.class);
    target.mTextViewMsg3 = Utils.findRequiredViewAsType(source, R.id.test_msg_3, "field 'mTextViewMsg3'", TextView.class);
    target.mTextViewMsg4 = Utils.findRequiredViewAsType(source, R.id.test_msg_4, "field 'mTextViewMsg4'", TextView.class);
    target.mTextViewMsg5 = Utils.findRequiredViewAsType(source, R.id.test_msg_5, "field 'mTextViewMsg5'", TextView.class);
    target.mTextViewMark = Utils.findRequiredViewAsType(source, R.id.text_mark, "field 'mTextViewMark'", TextView.class);
    target.mTextViewError = Utils.findRequiredViewAsType(source, R.id.test_msg_error, "field 'mTextViewError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCarSuccessActivity target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewMsg = null;
    target.mTextViewMsg1 = null;
    target.mTextViewMsg2 = null;
    target.mTextViewMsg3 = null;
    target.mTextViewMsg4 = null;
    target.mTextViewMsg5 = null;
    target.mTextViewMark = null;
    target.mTextViewError = null;
  }
}
