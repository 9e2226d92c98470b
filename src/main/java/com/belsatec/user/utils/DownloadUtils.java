package com.belsatec.user.utils;

import android.content.Context;

/**
 * Checks for a newer version and offers it: the update check of DownApkUtils (version/checkversion,
 * UpdateDialog, download and install) under the name the settings screen uses.
 */
public class DownloadUtils {

    /**
     * The check starts in the constructor; isFromUser is passed on to getDownApk unchanged.
     */
    public DownloadUtils(Context context, boolean isFromUser) {
        new DownApkUtils(context).getDownApk(isFromUser);
    }
}
