/*
 * Collects the waypoints of a Baidu driving route into one point list and draws them as a polyline
 * with a start and an end marker, and can move the camera to fit them. setData must run first,
 * because addToMap and zoomToSpan only read mPoints, which setData rebuilds on each call. This
 * class does not remove overlays, so calling addToMap twice draws the route twice.
 */
package com.belsatec.user.utils;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.belsatec.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on a Baidu map: the line through its steps with a start and an end marker.
 */
public class DrivingRouteOverlay {
    private final BaiduMap mBaiduMap;
    private final List<LatLng> mPoints = new ArrayList<>();

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine line) {
        // Clearing first makes each call replace the previous route instead of appending to it.
        mPoints.clear();
        for (DrivingRouteLine.DrivingStep step : line.getAllStep()) {
            for (LatLng p : step.getWayPoints()) {
                // A step starts where the one before it ended.
                if (mPoints.isEmpty() || !sameAs(mPoints.get(mPoints.size() - 1), p)) {
                    // Example: steps [A, B] and [B, C] give A, B, C, because B exactly equals the
                    // last stored point. Nearly identical joins are still both kept.
                    mPoints.add(p);
                }
            }
        }
    }

    public void addToMap() {
        // A polyline needs at least two points, so an empty or one-point route draws nothing, not
        // even the markers.
        if (mPoints.size() < 2) {
            return;
        }
        mBaiduMap.addOverlay(new PolylineOptions().points(mPoints).color(Color.parseColor("#2F7BF5")).width(8));
        mBaiduMap.addOverlay(new MarkerOptions().position(mPoints.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_obd_1)).title("起点"));
        mBaiduMap.addOverlay(new MarkerOptions().position(mPoints.get(mPoints.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pic_obd_2)).title("终点"));
    }

    /** Shows the whole route. */
    public void zoomToSpan() {
        if (mPoints.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng p : mPoints) {
            builder.include(p);
        }
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
    }

    /**
     * Compares both coordinates with exact double equality. It is used only to drop the repeated
     * join point between consecutive steps.
     */
    private static boolean sameAs(LatLng a, LatLng b) {
        return a.latitude == b.latitude && a.longitude == b.longitude;
    }
}
