/*
 * create() returns the holder stored in a recycled row's tag. Otherwise it inflates a new row, and
 * the constructor tags that row with its holder, so each row view owns one holder. getTv and getIv
 * call getView, which uses findViewById once per id and serves later calls from the SparseArray.
 */
package com.belsatec.user.ui.view;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for ListView/GridView rows: inflates the row once, keeps itself in the row's tag and
 * caches the child views looked up by id.
 */
public class MyViewHolder {
    public View convertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    private MyViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public static MyViewHolder create(View convertView, ViewGroup parent, @LayoutRes int layoutId) {
        // A recycled view whose tag is not a MyViewHolder is ignored and a fresh row is inflated.
        if (convertView != null && convertView.getTag() instanceof MyViewHolder) {
            return (MyViewHolder) convertView.getTag();
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    private View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A null result is stored too, but get() returns null for it, so the next call
            // searches again.
            mViews.put(id, view);
        }
        return view;
    }

    public TextView getTv(int id) {
        return (TextView) getView(id);
    }

    public ImageView getIv(int id) {
        return (ImageView) getView(id);
    }
}
