// Stand-in for Baidu Map SDK (com.baidu.mapapi) BitmapDescriptor, written from the app's calls.
package com.baidu.mapapi.map;

/**
 * A marker image: the drawable resource it is drawn from.
 */
public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
