// Stand-in for FlycoTabLayout (com.flyco.tablayout) OnTabSelectListener, written from the app's calls.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tap on a tab other than the current one, after it became current. */
    void onTabSelect(int position);

    /** A tap on the current tab. */
    void onTabReselect(int position);
}
