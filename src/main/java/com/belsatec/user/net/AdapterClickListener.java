/*
 * Callback contract that passes the clicked item and its position to one handler method.
 */
package com.belsatec.user.net;

public interface AdapterClickListener<T> {
    void onClickText(T entity, int position);
}
