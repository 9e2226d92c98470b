/*
 * Connects CarTrackerActivity to its layout. The constructor looks up the map view and two text
 * views by id, assigns them to the activity's fields, then wires clicks on text_addr to
 * onTextClick. The one-argument constructor searches the window's decor view. unbind reverses this
 * by detaching the click listener and nulling every field; because target is cleared first, a
 * second unbind throws IllegalStateException.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belsatec.user.R;

public class CarTrackerActivity_ViewBinding implements Unbinder {
  private CarTrackerActivity target;

  private View viewTextAddr;

  @UiThread
  public CarTrackerActivity_ViewBinding(CarTrackerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarTrackerActivity_ViewBinding(final CarTrackerActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mTextViewCarAddr = Utils.findRequiredViewAsType(source, R.id.text_car_addr, "field 'mTextViewCarAddr'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextViewTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_addr, "method 'onTextClick'");
    viewTextAddr = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onTextClick.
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
    CarTrackerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTextViewCarAddr = null;
    target.mTextViewTime = null;

    viewTextAddr.setOnClickListener(null);
    viewTextAddr = null;
  }
}
