// Stand-in for Baidu Map SDK (com.baidu.mapapi) SearchResult, written from the app's calls.
package com.baidu.mapapi.search.core;

/**
 * A search's answer: error tells whether it found something.
 */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }
}
