/*
 * Single no-argument callback for reloading after a network error.
 */
package com.belsatec.user.refreshview.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
