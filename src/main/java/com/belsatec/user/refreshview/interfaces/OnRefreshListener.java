/*
 * Single no-argument callback for a pull-to-refresh request.
 */
package com.belsatec.user.refreshview.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
