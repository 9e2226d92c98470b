/*
 * Decides only from a path's extension whether it names an image, checking a fixed set first and
 * then Android's MimeTypeMap, without opening the file.
 */
package com.belsatec.user.utils;

import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class FileManager {
    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));

    /**
     * Decided by the file extension: the common image ones, or any whose MIME type is image/*.
     */
    public static boolean isImage(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder name, e.g. "a.b/photo" has no extension
        // and gives false.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return false;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.US);
        if (IMAGE_EXTENSIONS.contains(extension)) {
            return true;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mime != null && mime.startsWith("image/");
    }
}
