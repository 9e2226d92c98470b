// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib) LocalMedia, written from the app's calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * One picked item: its path (a file path, or the uri text when the picker gave no file). Nothing
 * is compressed here, so there is never a compressed copy.
 */
public class LocalMedia implements Serializable {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }
}
