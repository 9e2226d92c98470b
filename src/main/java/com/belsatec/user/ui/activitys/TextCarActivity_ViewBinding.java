/*
 * Fills the four view fields TextCarActivity uses, the scan image, car image, bottom panel and
 * result text, by looking them up by id, and nulls them on unbind. The one-argument constructor
 * searches the window's decor view, so the content layout must already be set. A missing id or a
 * view of the wrong type makes the lookup throw.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class TextCarActivity_ViewBinding implements Unbinder {
  private TextCarActivity target;

  @UiThread
  public TextCarActivity_ViewBinding(TextCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextCarActivity_ViewBinding(TextCarActivity target, View source) {
    this.target = target;

    target.mImageViewText = Utils.findRequiredViewAsType(source, R.id.image_text, "field 'mImageViewText'", ImageView.class);
    target.mImageViewCar = Utils.findRequiredViewAsType(source, R.id.image_car, "field 'mImageViewCar'", ImageView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_b, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mTextViewSucc = Utils.findRequiredViewAsType(source, R.id.text_succ, "field 'mTextViewSucc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextCarActivity target = this.target;
    // The first unbind clears target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewText = null;
    target.mImageViewCar = null;
    target.mRelativeLayout = null;
    target.mTextViewSucc = null;
  }
}
