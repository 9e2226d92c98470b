// Stand-in for Baidu Map SDK (com.baidu.mapapi) TransitRouteResult, written from the app's calls.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Only driving routes are searched here; this type is named by the listener.
 */
public class TransitRouteResult extends SearchResult {
}
