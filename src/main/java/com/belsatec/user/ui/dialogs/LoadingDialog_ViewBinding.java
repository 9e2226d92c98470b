// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LoadingDialog's icon, progress bar, message text, go-login text and two root layouts, and
 * sends clicks on the go-login text to onViewClicked(View). Unbind nulls the six fields and
 * removes that listener.
 */
public class LoadingDialog_ViewBinding implements Unbinder {
  private LoadingDialog target;

  /**
   * Keeps the go-login view so unbind can detach its listener.
   */
  private View view2131165392;

  @UiThread
  public LoadingDialog_ViewBinding(LoadingDialog target) {
    // Binding against the dialog window's decor view needs the dialog's content to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingDialog_ViewBinding(final LoadingDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when its id is missing or
    // the view type differs.
    target.mIvIconres = Utils.findRequiredViewAsType(source, R.id.iv_iconres, "field 'mIvIconres'", ImageView.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ProgressBar.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    // Looked up once and used as both field and click source; castView then checks that it is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_gologin, "field 'mTvGoLogin' and method 'onViewClicked'");
    target.mTvGoLogin = Utils.castView(view, R.id.tv_gologin, "field 'mTvGoLogin'", TextView.class);
    view2131165392 = view;
    // Debouncing drops repeat taps until the current one is handled, and only then does
    // onViewClicked run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
    target.mRootBack = Utils.findRequiredViewAsType(source, R.id.root_back, "field 'mRootBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mIvIconres = null;
    target.mPbLoading = null;
    target.mTvMessage = null;
    target.mTvGoLogin = null;
    target.mRootView = null;
    target.mRootBack = null;

    // Removing the listener drops its reference to the dialog.
    view2131165392.setOnClickListener(null);
    view2131165392 = null;
  }
}
