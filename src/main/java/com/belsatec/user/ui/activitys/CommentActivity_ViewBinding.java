/*
 * Connects CommentActivity to its layout. It looks up the three rating labels and the comment box
 * into the activity's fields, and routes clicks on the three rating rows and the submit button to
 * onTextClick. Each clickable view is kept in a field so that unbind can detach its listener and
 * drop the reference to the activity.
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

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View view2131231371;

  private View view2131231366;

  private View view2131231367;

  private View view2131231855;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method if the id is missing or
    // the view has the wrong type.
    target.tvPoor = Utils.findRequiredViewAsType(source, R.id.tv_poor, "field 'tvPoor'", TextView.class);
    target.tvGenerally = Utils.findRequiredViewAsType(source, R.id.tv_generally, "field 'tvGenerally'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_poor, "method 'onTextClick'");
    view2131231371 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap fires
    // onTextClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_generally, "method 'onTextClick'");
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_good, "method 'onTextClick'");
    view2131231367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onTextClick'");
    view2131231855 = view;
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
    CommentActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoor = null;
    target.tvGenerally = null;
    target.tvGood = null;
    target.etComment = null;

    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231367.setOnClickListener(null);
    view2131231367 = null;
    view2131231855.setOnClickListener(null);
    view2131231855 = null;
  }
}
