package com.belsatec.user.utils;

import android.widget.ImageView;

import com.belsatec.user.R;
import com.bumptech.glide.Glide;

/**
 * Glide loads into an ImageView, tied to the lifecycle of the screen that holds the view.
 */
public class GlideUtils {

    /**
     * Shows the grey placeholder until the image (url or drawable) is loaded.
     */
    public static void loadWithDefult(String url, ImageView imageView) {
        Glide.with(imageView).load(url).placeholder(R.drawable.ic_glide_default).into(imageView);
    }

    public static void loadWithDefult(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).placeholder(R.drawable.ic_glide_default).into(imageView);
    }

    /**
     * Loads without the memory cache, so an image changed under the same url shows anew.
     */
    public static void loadSkipMemory(String url, ImageView imageView) {
        // Only the memory cache is skipped. The disk cache may still return the old image for the
        // same url.
        Glide.with(imageView).load(url).skipMemoryCache(true).into(imageView);
    }

    public static void loadSkipMemory(int resId, ImageView imageView) {
        Glide.with(imageView).load(resId).skipMemoryCache(true).into(imageView);
    }
}
