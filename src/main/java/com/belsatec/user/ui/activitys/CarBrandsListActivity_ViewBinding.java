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
 * Butter Knife binding: the constructor fills the activity's recycler view, sticky index text and
 * wave side bar from the view tree, and unbind clears them again.
 */
public class CarBrandsListActivity_ViewBinding implements Unbinder {
  private CarBrandsListActivity target;

  @UiThread
  public CarBrandsListActivity_ViewBinding(CarBrandsListActivity target) {
    // Without a view given, the search starts at the window's decor view, so the activity's
    // content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandsListActivity_ViewBinding(CarBrandsListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has another type, so
    // the layout must contain all three.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvStickyHeaderView = Utils.findRequiredViewAsType(source, R.id.text_index, "field 'tvStickyHeaderView'", TextView.class);
    target.mWaveSideBarView = Utils.findRequiredViewAsType(source, R.id.main_side_bar, "field 'mWaveSideBarView'", WaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandsListActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity keeps no references to the views once unbound.
    target.mRecyclerView = null;
    target.tvStickyHeaderView = null;
    target.mWaveSideBarView = null;
  }
}
