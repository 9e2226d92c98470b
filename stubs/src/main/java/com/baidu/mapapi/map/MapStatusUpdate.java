// Stand-in for Baidu Map SDK (com.baidu.mapapi) MapStatusUpdate, written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change of the map's status: a new zoom, or a box to show whole.
 */
public final class MapStatusUpdate {
    private final Float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(Float zoom, LatLngBounds bounds) {
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The status after this change, on a view of this size in pixels. */
    MapStatus apply(MapStatus status, int width, int height) {
        if (zoom != null) {
            return new MapStatus(status.target, Math.max(3, Math.min(21, zoom)));
        }
        if (bounds == null) {
            return status;
        }
        float z = status.zoom;
        double dx = MapView.mercatorX(bounds.northeast.longitude) - MapView.mercatorX(bounds.southwest.longitude);
        double dy = MapView.mercatorY(bounds.southwest.latitude) - MapView.mercatorY(bounds.northeast.latitude);
        if (width > 0 && height > 0 && (dx > 0 || dy > 0)) {
            // The largest zoom at which the box fits the view.
            double fit = Math.min(dx > 0 ? width / (256 * dx) : Double.MAX_VALUE, dy > 0 ? height / (256 * dy) : Double.MAX_VALUE);
            z = (float) Math.max(3, Math.min(21, Math.floor(Math.log(fit) / Math.log(2))));
        }
        return new MapStatus(bounds.getCenter(), z);
    }
}
