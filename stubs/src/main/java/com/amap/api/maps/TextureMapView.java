// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) TextureMapView, written from the app's calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * A plain map view (the SDK's renderer needs Android's native libraries): no tiles, its markers
 * placed by Web Mercator around the camera's centre at the camera's zoom.
 */
public class TextureMapView extends FrameLayout {
    private static final String KEY_LAT = "amap.camera.lat", KEY_LNG = "amap.camera.lng", KEY_ZOOM = "amap.camera.zoom";
    private final AMap map = new AMap(this);

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            map.zoom = savedInstanceState.getFloat(KEY_ZOOM);
            if (savedInstanceState.containsKey(KEY_LAT)) {
                map.target = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            }
        }
    }

    /**
     * Empty here, as is onPause; the SDK's view pauses and resumes its rendering in these calls.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putFloat(KEY_ZOOM, map.zoom);
        if (map.target != null) {
            outState.putDouble(KEY_LAT, map.target.latitude);
            outState.putDouble(KEY_LNG, map.target.longitude);
        }
    }

    public void onDestroy() {
        removeAllViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(ev);
        }
        // Touches reach only the listener and the marker views; unlike the SDK, dragging or
        // pinching never moves or zooms the camera.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        double scale = 256 * Math.pow(2, map.zoom);
        LatLng centre = map.target;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof Marker)) {
                continue;
            }
            LatLng p = ((Marker) child.getTag()).getPosition();
            // Without a camera target, the first marker becomes the centre; the SDK's camera never
            // follows markers this way.
            if (centre == null) {
                centre = p;
            }
            double x = (mercatorX(p.longitude) - mercatorX(centre.longitude)) * scale;
            double y = (mercatorY(p.latitude) - mercatorY(centre.latitude)) * scale;
            // The icon's bottom centre sits on the point.
            child.setTranslationX((float) (getWidth() / 2.0 + x - child.getWidth() / 2.0));
            child.setTranslationY((float) (getHeight() / 2.0 + y - child.getHeight()));
        }
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
