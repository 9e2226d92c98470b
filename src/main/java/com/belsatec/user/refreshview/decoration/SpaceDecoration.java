package com.belsatec.user.refreshview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps between the items of a list or grid. Edge side: gaps also on the two outer sides
 * across the scroll direction; start: a gap before the first row too.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private boolean mPaddingEdgeSide = true;
    private boolean mPaddingStart = true;

    public SpaceDecoration(int space) {
        mSpace = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        boolean vertical = true;
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = ((GridLayoutManager) manager).getOrientation() == GridLayoutManager.VERTICAL;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            vertical = ((StaggeredGridLayoutManager) manager).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        } else if (manager instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        // Across the scroll direction each of the spans gets an equal share of the gaps.
        int before;
        int after;
        if (mPaddingEdgeSide) {
            // Example with space 12 and 3 spans: before/after are 12/4, 8/8 and 4/12. Every two
            // neighbours share 12, and every item gets 16.
            before = mSpace - spanIndex * mSpace / spanCount;
            after = (spanIndex + 1) * mSpace / spanCount;
        } else {
            // Same example without edges: 0/8, 4/4 and 8/0. Every item gets 8. A plain list gets 0
            // on both sides.
            before = spanIndex * mSpace / spanCount;
            after = mSpace - (spanIndex + 1) * mSpace / spanCount;
        }
        // Along it every row but the first has a gap before it.
        int start = position < spanCount ? (mPaddingStart ? mSpace : 0) : mSpace;
        if (vertical) {
            outRect.set(before, start, after, 0);
        } else {
            outRect.set(start, before, 0, after);
        }
    }
}
