package com.belsatec.user.model;

import android.graphics.Bitmap;

/**
 * One frame offered as a video cover, and whether it is the chosen one.
 */
public class QuanCoverBean {

    private Bitmap bitmap;
    /**
     * Defaults to false. Nothing here keeps only one cover selected, so the caller must clear the
     * others.
     */
    private boolean select;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
