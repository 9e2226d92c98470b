// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) AMap, written from the app's calls.
package com.amap.api.maps;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * The map a TextureMapView shows: its camera (centre and zoom) and its markers, each drawn as a
 * view inside the map view that reports taps to the marker-click listener.
 */
public class AMap {
    private final TextureMapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    LatLng target;
    float zoom = 10;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnMarkerClickListener markerClickListener;
    OnMapTouchListener mapTouchListener;

    AMap(TextureMapView mapView) {
        this.mapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            target = update.target;
        }
        // Bounds set only the centre, at their midpoint, while the SDK also changes the zoom so
        // the whole rectangle fits in view.
        if (update.bounds != null && update.bounds.southwest != null && update.bounds.northeast != null) {
            target = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
                    (update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
        }
        mapView.requestLayout();
    }

    /** No animation here: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * Only stored, like the style below: unlike the SDK, no device location is requested or shown.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        TextView view = new TextView(mapView.getContext());
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setContentDescription(options.getTitle());
        if (options.getIcon() != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, options.getIcon().getResId(), 0, 0);
        }
        final Marker marker = new Marker(options, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener answering false leaves the default: the marker's info window shows.
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
            }
        });
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
