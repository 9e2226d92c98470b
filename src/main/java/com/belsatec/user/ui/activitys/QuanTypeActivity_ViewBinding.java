// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up the list view with id list_view in QuanTypeActivity's layout and stores it in
 * mListView; unbind clears it again.
 */
public class QuanTypeActivity_ViewBinding implements Unbinder {
  private QuanTypeActivity target;

  @UiThread
  public QuanTypeActivity_ViewBinding(QuanTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanTypeActivity_ViewBinding(QuanTypeActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming mListView if the layout has no list_view or that view is
    // not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanTypeActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
