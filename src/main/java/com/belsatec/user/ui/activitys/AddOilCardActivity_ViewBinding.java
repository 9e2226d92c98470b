/*
 * Connects AddOilCardActivity's view fields and click handling to its layout. The constructor
 * finds each required view and assigns the five fields. It also gives the two option icons and the
 * rows ll_1 and ll_2 a debouncing listener that forwards to onTextClick. The four clickable views
 * are held so unbind can detach their listeners, clear the activity's fields and drop the target;
 * a second unbind throws IllegalStateException.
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

public class AddOilCardActivity_ViewBinding implements Unbinder {
  private AddOilCardActivity target;

  private View view2131231001;

  private View view2131231002;

  private View view2131231167;

  private View view2131231168;

  @UiThread
  public AddOilCardActivity_ViewBinding(AddOilCardActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOilCardActivity_ViewBinding(final AddOilCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.image_zsh, "field 'image_zsh' and method 'onTextClick'");
    target.image_zsh = Utils.castView(view, R.id.image_zsh, "field 'image_zsh'", ImageView.class);
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_zsy, "field 'image_zsy' and method 'onTextClick'");
    target.image_zsy = Utils.castView(view, R.id.image_zsy, "field 'image_zsy'", ImageView.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    target.ed_card = Utils.findRequiredViewAsType(source, R.id.ed_card, "field 'ed_card'", EditText.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    // The rows are only click targets, so no activity field is assigned, but each view is still
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onTextClick'");
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onTextClick'");
    view2131231168 = view;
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
    AddOilCardActivity target = this.target;
    // Setting target to null first is what makes a repeated call fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_zsh = null;
    target.image_zsy = null;
    target.ed_card = null;
    target.edit_name = null;
    target.edit_phone = null;

    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
  }
}
