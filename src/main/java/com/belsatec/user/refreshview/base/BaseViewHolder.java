/*
 * Caches each child view found by id in a SparseArray held per holder, so repeated binds of the
 * same row skip the tree search.
 */
package com.belsatec.user.refreshview.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for BaseRecyclerAdapter rows; views are looked up once and cached by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int id) {
        View view = mViews.get(id);
        // A null result from the lookup is stored too, but it reads back as absent, so a missing
        // id is searched again on each call.
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException when the view with this id is not a TextView; getImageView does
     * the same for ImageView.
     */
    public TextView getTextView(@IdRes int id) {
        return (TextView) getView(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return (ImageView) getView(id);
    }
}
