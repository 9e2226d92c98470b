// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Stores the recycler view, the refresh layout and the tip text view of the activity's layout in
 * its fields and clears them again in unbind; nothing here adds click handling.
 */
public class OBDTestPinActivity_ViewBinding implements Unbinder {
  private OBDTestPinActivity target;

  @UiThread
  public OBDTestPinActivity_ViewBinding(OBDTestPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OBDTestPinActivity_ViewBinding(OBDTestPinActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout comes from the SmartRefreshLayout library and is checked against that
    // class, so a plain view with this id fails the lookup.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'mTextViewTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBDTestPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this reference before the fields makes a repeated unbind throw rather than run
    // twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTextViewTip = null;
  }
}
