// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) Marker, written from the app's calls.
package com.amap.api.maps.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A marker on the map, drawn as its own view inside the map view: the icon, with the title
 * under it while its info window is shown.
 */
public class Marker {
    private final MarkerOptions options;
    private final TextView view;

    public Marker(MarkerOptions options, TextView view) {
        this.options = options;
        this.view = view;
        view.setTag(this);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public int getPeriod() {
        return options.getPeriod();
    }

    /** Shows this marker's title; the map shows one info window at a time. */
    public void showInfoWindow() {
        ViewGroup map = (ViewGroup) view.getParent();
        if (map == null) {
            return;
        }
        for (int i = 0; i < map.getChildCount(); i++) {
            View child = map.getChildAt(i);
            if (child.getTag() instanceof Marker) {
                ((TextView) child).setText(null);
            }
        }
        view.setText(options.getTitle());
    }

    public void remove() {
        ViewGroup map = (ViewGroup) view.getParent();
        if (map != null) {
            map.removeView(view);
        }
    }
}
