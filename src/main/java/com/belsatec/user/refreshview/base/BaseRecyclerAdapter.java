package com.belsatec.user.refreshview.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter base: subclasses give a layout per view type and bind one item at a time.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    // Set from the parent in onCreateViewHolder, since subclasses pass no context.
    protected Context mContext;
    /**
     * May be null; getItemCount then reports 0, so no row is bound.
     */
    protected List<T> mItems;
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseRecyclerAdapter(List<T> items) {
        mItems = items;
    }

    /**
     * Without a getItemViewType override, every row has view type 0.
     */
    protected abstract int getLayoutId(int viewType);

    protected abstract void onBindHolder(BaseViewHolder holder, int position, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // A subclass may report more slots than it holds (QuanHeadAdapter); those get no item.
        T item = position < mItems.size() ? mItems.get(position) : null;
        onBindHolder(holder, position, item);
        // Only rows bound after setOnItemClickListener get the listener; rows already on screen
        // keep what they had.
        if (mItemClickListener != null) {
            // The bound position is this adapter's own, also when LRecyclerAdapter wraps it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
