/*
 * Callbacks a load-more footer view receives as its state changes.
 */
package com.belsatec.user.refreshview.interfaces;

import android.view.View;

public interface ILoadMoreFooter {

    void onLoading();

    void onNoMore();

    void onReset();

    void onComplete();

    View getFootView();
}
