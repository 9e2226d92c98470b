// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets an InsurableTCFragment's recycler and image fields from a root view the caller passes in,
 * and clears them in unbind. There is no decor-view constructor.
 */
public class InsurableTCFragment_ViewBinding implements Unbinder {
  private InsurableTCFragment target;

  @UiThread
  public InsurableTCFragment_ViewBinding(InsurableTCFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsurableTCFragment target = this.target;
    // Unbinding twice throws. Afterwards both fields are null, so the fragment must not use them
    // until it is bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mImageView = null;
  }
}
