/*
 * Connects the four clickable views of AboutMineActivity to its textClick method and removes those
 * connections in unbind. The one-argument constructor searches from the window's decor view, so it
 * can only work once the activity's content view has been set. Each view is kept in a field so
 * that unbind can clear its listener.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class AboutMineActivity_ViewBinding implements Unbinder {
  private AboutMineActivity target;

  private View copyWebView;

  private View copyCallView;

  private View copyQqView;

  private View qrcodeView;

  @UiThread
  public AboutMineActivity_ViewBinding(AboutMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMineActivity_ViewBinding(final AboutMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the target method in that error.
    view = Utils.findRequiredView(source, R.id.text_copy_web, "method 'textClick'");
    copyWebView = view;
    // DebouncingOnClickListener ignores a second click fired in quick succession, so two fast taps
    // run textClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_copy_call, "method 'textClick'");
    copyCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_copy_qq, "method 'textClick'");
    copyQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'textClick'");
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Clearing target first means the activity is no longer referenced
    // from here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    copyWebView.setOnClickListener(null);
    copyWebView = null;
    copyCallView.setOnClickListener(null);
    copyCallView = null;
    copyQqView.setOnClickListener(null);
    copyQqView = null;
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
  }
}
