// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib) PictureConfig, written from the app's calls.
package com.luck.picture.lib.config;

/** Selection modes: one item or several. */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
