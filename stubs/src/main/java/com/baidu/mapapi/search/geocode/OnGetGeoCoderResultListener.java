// Stand-in for Baidu Map SDK (com.baidu.mapapi) OnGetGeoCoderResultListener, written from the app's calls.
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
