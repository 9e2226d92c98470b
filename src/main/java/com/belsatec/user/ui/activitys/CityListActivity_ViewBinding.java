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
import com.nanchen.wavesidebar.WaveSideBarView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a CityListActivity's recycler view, its wave side bar and its index text, and clears them
 * on unbind.
 */
public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // Uses the decor view as root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target, View source) {
    this.target = target;

    // Required lookups throw on a missing id or a wrong view type, which makes a broken layout
    // fail at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mWbCityBars = Utils.findRequiredViewAsType(source, R.id.main_side_bar, "field 'mWbCityBars'", WaveSideBarView.class);
    target.mTvCityText = Utils.findRequiredViewAsType(source, R.id.text_index, "field 'mTvCityText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityListActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all three fields, so the activity holds no views after unbind.
    target.mRecyclerView = null;
    target.mWbCityBars = null;
    target.mTvCityText = null;
  }
}
