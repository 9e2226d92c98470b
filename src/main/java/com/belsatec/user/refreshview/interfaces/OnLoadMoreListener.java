/*
 * Single no-argument callback for a load-more request.
 */
package com.belsatec.user.refreshview.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
