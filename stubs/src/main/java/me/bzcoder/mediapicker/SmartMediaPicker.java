// Stand-in for BzCoder's SmartMediaPicker (me.bzcoder.mediapicker, not on Maven Central), written from the app's calls.
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

/**
 * Picks images and videos through the system's content picker. That picker only knows the media
 * types and one-or-many; the size, length and count limits are accepted and have no effect there.
 */
public class SmartMediaPicker {
    /** The request code the pick comes back with; getResultData answers only for it. */
    private static final int REQUEST_CODE = 0x5350;

    private final Builder mBuilder;

    private SmartMediaPicker(Builder builder) {
        mBuilder = builder;
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    /** Opens the picker; the activity gets the pick in onActivityResult. */
    public void show() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mBuilder.mMaxImage > 1);
        mBuilder.mActivity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The picked files' paths, or null when this result is not a pick. */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return null;
        }
        List<String> paths = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                paths.add(toPath(context, data.getClipData().getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            paths.add(toPath(context, data.getData()));
        }
        return paths;
    }

    /** A file uri's path; for a content uri the media store's file path when it has one, else the uri text. */
    private static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                return c.getString(0);
            }
        } catch (RuntimeException e) {
            // the provider has no file path column
        }
        return uri.toString();
    }

    public static class Builder {
        private final FragmentActivity mActivity;
        private int mMaxImage = 1;

        Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder withMaxImageSelectable(int max) {
            mMaxImage = max;
            return this;
        }

        public Builder withMaxVideoSelectable(int max) {
            return this;
        }

        public Builder withCountable(boolean countable) {
            return this;
        }

        public Builder withMaxVideoLength(int ms) {
            return this;
        }

        public Builder withMaxVideoSize(int mb) {
            return this;
        }

        public Builder withMaxHeight(int px) {
            return this;
        }

        public Builder withMaxWidth(int px) {
            return this;
        }

        public Builder withMaxImageSize(int mb) {
            return this;
        }

        public Builder withImageEngine(ImageEngine engine) {
            return this;
        }

        public Builder withIsMirror(boolean mirror) {
            return this;
        }

        public Builder withMediaPickerType(MediaPickerEnum type) {
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }
}
