/*
 * Butterknife binder for NotiInfoActivity. The constructor looks up the three text views and the
 * WebView under a root view and assigns them to the activity's fields. unbind clears those fields
 * and the stored target.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class NotiInfoActivity_ViewBinding implements Unbinder {
  private NotiInfoActivity target;

  @UiThread
  public NotiInfoActivity_ViewBinding(NotiInfoActivity target) {
    // Without an explicit root, the window's decor view is searched, so this constructor only
    // works after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotiInfoActivity_ViewBinding(NotiInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and names
    // the field in its message.
    target.tv_noti_main = Utils.findRequiredViewAsType(source, R.id.tv_noti_main, "field 'tv_noti_main'", TextView.class);
    target.tv_noti_time = Utils.findRequiredViewAsType(source, R.id.tv_noti_time, "field 'tv_noti_time'", TextView.class);
    target.tv_noti_subs = Utils.findRequiredViewAsType(source, R.id.tv_noti_subs, "field 'tv_noti_subs'", TextView.class);
    target.wv_webs_view = Utils.findRequiredViewAsType(source, R.id.wv_webs_view, "field 'wv_webs_view'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiInfoActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_noti_main = null;
    target.tv_noti_time = null;
    target.tv_noti_subs = null;
    target.wv_webs_view = null;
  }
}
