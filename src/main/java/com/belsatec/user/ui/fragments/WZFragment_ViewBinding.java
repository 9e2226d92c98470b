// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets a WZFragment's recycler and text fields from a root view and nulls them in unbind, with no
 * click handling.
 */
public class WZFragment_ViewBinding implements Unbinder {
  private WZFragment target;

  @UiThread
  public WZFragment_ViewBinding(WZFragment target, View source) {
    this.target = target;

    // Throws if recycler_view or text_ok is missing or holds a different view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WZFragment target = this.target;
    // A second unbind throws. Otherwise both fields end up null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextView = null;
  }
}
