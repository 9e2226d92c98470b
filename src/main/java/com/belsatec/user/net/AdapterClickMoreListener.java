/*
 * Callback that also passes the clicked View and a view id, so one handler can branch per view.
 */
package com.belsatec.user.net;

import android.view.View;

public interface AdapterClickMoreListener<T> {
    void onClickText(View v, int viewId, T entity, int position);
}
