// Stand-in for AMap 3D map SDK (com.amap.api:3dmap) UiSettings, written from the app's calls.
package com.amap.api.maps;

/**
 * Which of the map's own controls are shown; the stand-in draws none of them.
 */
public class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
