// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib) PictureMimeType, written from the app's calls.
package com.luck.picture.lib.config;

/** The kinds of media the gallery can be opened for. */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
