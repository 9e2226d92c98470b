// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib) PictureSelector, written from the app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: picks media through the system picker and opens media in the system viewer.
 */
public final class PictureSelector {
    /** Result extra holding an ArrayList of LocalMedia, read before the returned uris. */
    public static final String EXTRA_RESULT_MEDIA = "extra_result_media";

    /** Used to turn content uris into file paths. */
    private static Context sAppContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    /** The items of a pick result: the list extra, else the picker's uris. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // A null intent throws here, while the library returns an empty list.
        if (data.hasExtra(EXTRA_RESULT_MEDIA)) {
            return (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_MEDIA);
        }
        List<LocalMedia> result = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                result.add(new LocalMedia(toPath(data.getClipData().getItemAt(i).getUri())));
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(toPath(data.getData())));
        }
        return result;
    }

    /** A file uri's path; for a content uri the media store's file path when it has one, else the uri text. */
    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme()) && sAppContext != null) {
            try (Cursor c = sAppContext.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) {
                    return c.getString(0);
                }
            } catch (RuntimeException e) {
                // the provider has no file path column
            }
        }
        return uri.toString();
    }

    private static Uri toUri(String path) {
        return path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    /** Plays a video (a path or url) in the system viewer. */
    public void externalPictureVideo(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(toUri(path), "video/*");
        mActivity.startActivity(intent);
    }

    /** Shows the picture at position in the system viewer. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Only the item at position is shown, while the library opens the whole list to swipe
        // through.
        intent.setDataAndType(toUri(medias.get(position).getPath()), "image/*");
        mActivity.startActivity(intent);
    }
}
