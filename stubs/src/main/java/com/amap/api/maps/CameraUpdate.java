// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) CameraUpdate, written from the app's calls.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * A change of the map's camera: a zoom level, a new centre, or a rectangle to show.
 */
public final class CameraUpdate {
    final Float zoom;
    final LatLng target;
    final LatLngBounds bounds;

    CameraUpdate(Float zoom, LatLng target, LatLngBounds bounds) {
        this.zoom = zoom;
        this.target = target;
        this.bounds = bounds;
    }
}
