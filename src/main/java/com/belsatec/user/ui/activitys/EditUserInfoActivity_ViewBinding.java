/*
 * Connects EditUserInfoActivity's avatar image and its nickname and signature inputs to the
 * activity's fields, and sends clicks on the avatar, text_setting_mobi and text_save to its
 * onTextClick handler through debouncing listeners. The clickable views are kept so unbind can
 * clear the fields and detach each listener. Call unbind at most once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. After that it is null, and a repeated unbind is
   * rejected.
   */
  private EditUserInfoActivity target;

  /**
   * These views are stored only so that unbind can remove the listeners attached to them.
   */
  private View view2131230991;

  private View view2131231549;

  private View view2131231543;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so one lookup serves both, followed by a cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.image_user_logo, "field 'mIvMineHead' and method 'onTextClick'");
    target.mIvMineHead = Utils.castView(view, R.id.image_user_logo, "field 'mIvMineHead'", ImageView.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    // The two inputs are plain fields and have no listener, so they are not stored here.
    target.mTvMineName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTvMineName'", EditText.class);
    target.mTvMineSign = Utils.findRequiredViewAsType(source, R.id.text_sign, "field 'mTvMineSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_setting_mobi, "method 'onTextClick'");
    view2131231549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_save, "method 'onTextClick'");
    view2131231543 = view;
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
    EditUserInfoActivity target = this.target;
    // The second call throws with a clear message instead of a NullPointerException on the cleared
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMineHead = null;
    target.mTvMineName = null;
    target.mTvMineSign = null;

    // Removing each listener drops its hold on the activity, so the views no longer keep the
    // activity alive.
    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131231549.setOnClickListener(null);
    view2131231549 = null;
    view2131231543.setOnClickListener(null);
    view2131231543 = null;
  }
}
