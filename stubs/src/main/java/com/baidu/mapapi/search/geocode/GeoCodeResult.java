// Stand-in for Baidu Map SDK (com.baidu.mapapi) GeoCodeResult, written from the app's calls.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
