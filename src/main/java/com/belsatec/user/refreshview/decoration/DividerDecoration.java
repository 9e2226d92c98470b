/*
 * Reserves room after each item with getItemOffsets and paints a rectangle of the given colour
 * into that room in onDraw. Both go through hasDivider, which, for an LRecyclerAdapter, skips
 * header and footer rows unless asked and treats the row before the footer as the last item.
 * Orientation comes from the layout manager and decides whether the gap sits below or to the
 * right.
 */
package com.belsatec.user.refreshview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.belsatec.user.refreshview.LRecyclerAdapter;

/**
 * A coloured line after each item (below it in a vertical list, right of it in a horizontal one).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    /**
     * Thickness in pixels, used both as the reserved offset and as the painted size.
     */
    private final int mHeight;
    private boolean mDrawLastItem = true;
    /**
     * Off by default, so wrapped header and footer rows get neither offset nor line.
     */
    private boolean mDrawHeaderFooter = false;

    public DividerDecoration(int color, int height) {
        mPaint.setColor(color);
        mHeight = height;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        mDrawHeaderFooter = drawHeaderFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(parent, parent.getChildAdapterPosition(view))) {
            return;
        }
        if (isVertical(parent)) {
            outRect.bottom = mHeight;
        } else {
            outRect.right = mHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Runs the same test as getItemOffsets, so a line is drawn only where space was
            // reserved.
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Starts below the bottom margin and follows translationY, so the line moves with
                // a row during item animations.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft(), top, child.getRight(), top + mHeight, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + mHeight, child.getBottom(), mPaint);
            }
        }
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Views being removed have no adapter position and get no divider.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        // Example: with header at 0, items 1 to 5 and footer at 6 in a 7-row adapter, row 6 is
        // last by count and row 5 is last because row 6 is a footer; with setDrawLastItem(false),
        // item 5 gets no line.
        boolean last = position + 1 >= adapter.getItemCount();
        if (adapter instanceof LRecyclerAdapter) {
            LRecyclerAdapter wrap = (LRecyclerAdapter) adapter;
            if (wrap.isHeaderOrFooter(position)) {
                return mDrawHeaderFooter;
            }
            // the last item row is followed by the footer
            last = last || wrap.isHeaderOrFooter(position + 1);
        }
        return mDrawLastItem || !last;
    }

    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        }
        // Any other layout manager is treated as vertical.
        return true;
    }
}
