/*
 * Contract for a pull-to-refresh header view, with callbacks for prepare, move, release,
 * refreshing, complete and reset. State constants count upward: NORMAL 0, PREPARED 1, REFRESHING
 * 2, COMPLETE 3.
 */
package com.belsatec.user.refreshview.interfaces;

import android.view.View;

public interface IRefreshHeader {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARED = STATE_NORMAL + 1;
    public static final int STATE_REFRESHING = STATE_PREPARED + 1;
    public static final int STATE_COMPLETE = STATE_REFRESHING + 1;

    void onPrepare();

    void onMove(float delta, float sumMove);

    boolean onRelease();

    void onRefreshing();

    void onComplete();

    void onReset();

    int getVisibleHeight();

    View getHeaderView();
}
