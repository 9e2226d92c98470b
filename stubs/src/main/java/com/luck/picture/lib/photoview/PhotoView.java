// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib) PhotoView, written from the app's calls.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that shows the whole picture centred. */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // There are no zoom gestures, unlike the library's PhotoView.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
