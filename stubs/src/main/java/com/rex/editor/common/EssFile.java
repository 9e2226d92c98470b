// Stand-in for RexSuper's EssFile (com.rex.editor, not on Maven Central): a picked file's path and
// whether its extension names an image or a video.
package com.rex.editor.common;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EssFile {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEOS = Arrays.asList("mpeg", "mpg", "mp4", "mov", "3gp", "3g2", "mkv",
            "webm", "ts", "avi");

    private final String mPath;

    public EssFile(String path) {
        mPath = path;
    }

    public boolean isImage() {
        return IMAGES.contains(extension());
    }

    public boolean isVideo() {
        return VIDEOS.contains(extension());
    }

    public String getAbsolutePath() {
        return mPath;
    }

    private String extension() {
        int dot = mPath == null ? -1 : mPath.lastIndexOf('.');
        return dot < 0 ? "" : mPath.substring(dot + 1).toLowerCase(Locale.US);
    }
}
