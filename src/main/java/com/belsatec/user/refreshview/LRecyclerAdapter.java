/*
 * Maps outer positions onto the four bands of rows and delegates only the middle band. Fixed rows
 * are wrapped in FixedHolder and never bound. Inner rows are created and bound by the inner
 * adapter, at positions shifted back by topCount(). InnerObserver forwards the inner adapter's
 * change events with the same shift. setRefreshHeader and setFooterView don't notify, so a
 * RecyclerView already showing the list keeps a stale count until some notify runs.
 */
package com.belsatec.user.refreshview;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with rows around it: LRecyclerView's refresh header, the added header
 * views, the inner items, then LRecyclerView's load-more footer. The inner adapter keeps its own
 * 0-based positions.
 */
public class LRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner view types must avoid 10000, 10001 and the header range starting at 10002. Otherwise
     * onCreateViewHolder builds a fixed row instead of the inner one.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    // Added header i gets view type TYPE_HEADER + i.
    private static final int TYPE_HEADER = 10002;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mRefreshHeader;
    private View mFooterView;

    public LRecyclerAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new InnerObserver());
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // A full refresh is used because adding a header shifts every inner and footer position
        // down by one.
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /** True for the refresh header, the added headers and the footer. */
    public boolean isHeaderOrFooter(int position) {
        // Example: a refresh header plus 2 headers gives topCount 3. With 5 inner items, positions
        // 0 to 2 and 8 upward are fixed, and 3 to 7 are inner.
        return position < topCount() || position >= topCount() + mInnerAdapter.getItemCount();
    }

    void setRefreshHeader(View view) {
        mRefreshHeader = view;
    }

    void setFooterView(View view) {
        mFooterView = view;
    }

    // rows above the inner items
    private int topCount() {
        return (mRefreshHeader != null ? 1 : 0) + mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        // The footer is counted whenever a footer view is set, so an empty inner list still shows
        // the headers and the footer.
        return topCount() + mInnerAdapter.getItemCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mRefreshHeader != null && position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position < topCount()) {
            // Example: with a refresh header, position 2 is the second added header, giving 10002
            // + 2 - 1 = 10003. onCreateViewHolder maps that back to mHeaderViews.get(1).
            return TYPE_HEADER + position - (mRefreshHeader != null ? 1 : 0);
        }
        int inner = position - topCount();
        if (inner < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        // Reached only when a footer view is set, because otherwise getItemCount counts no row
        // past the inner items.
        return TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER) {
            return new FixedHolder(mRefreshHeader);
        }
        if (viewType == TYPE_FOOTER) {
            return new FixedHolder(mFooterView);
        }
        // Each header has its own view type, so RecyclerView never hands one header's holder to
        // another header's position.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
            return new FixedHolder(mHeaderViews.get(viewType - TYPE_HEADER));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * The unchecked warning comes from calling the raw-typed inner adapter with a generic
     * ViewHolder.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fixed rows need no binding because their views are built already. Example: outer 4 with
        // topCount 3 becomes inner 1.
        if (!isHeaderOrFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - topCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Headers and the footer take the whole width of a staggered grid.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (holder instanceof FixedHolder && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    // Passes the inner adapter's changes on, shifted past the rows above it.
    private class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            // A whole-set change inside may change the count, so the whole wrapper is refreshed.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example: with topCount 3, an inner change at 0 covering 2 items becomes outer
            // positions 3 and 4.
            notifyItemRangeChanged(positionStart + topCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + topCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + topCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + topCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // RecyclerView supports only single-item moves, so itemCount is 1 and one forwarded
            // move is enough.
            notifyItemMoved(fromPosition + topCount(), toPosition + topCount());
        }
    }
}
