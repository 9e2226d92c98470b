/*
 * Shows a row of icons, one per list element, and reports a tap on an icon to a listener together
 * with that element and its position. The list holds mixed types. onBindViewHolder takes the icon
 * URL from HomeIndexModel.VipsBean or NetVipsListModel elements and passes any other element to
 * Glide unchanged. The constructor keeps the caller's list by reference, so the caller's later
 * changes show once the adapter is notified.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsatec.user.R;
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.HomeIndexModel;
import com.belsatec.user.model.NetVipsListModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RechargeTypeAdapter extends RecyclerView.Adapter<RechargeTypeAdapter.ViewHolder> {

    /**
     * Shared with the caller. getItemCount treats a null list as empty.
     */
    List<Object> mMainOrderListModels;
    private Context mContext;
    private int x;
    private int y;

    public void setXY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    private AdapterClickListener<Object> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<Object> listener) {
        mMainOrderListModelAdapterClickListener = listener;
    }

    public RechargeTypeAdapter(List<Object> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_type_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The type checks run in order, so an element of neither model type reaches the else
        // branch and becomes Glide's load source as it is.
        if (mMainOrderListModels.get(position) instanceof HomeIndexModel.VipsBean) {
            GlideApp.with(mContext).load(((HomeIndexModel.VipsBean) mMainOrderListModels.get(position)).getIcon_url()).into(viewHolder.mImageView);
        } else if (mMainOrderListModels.get(position) instanceof NetVipsListModel) {
            GlideApp.with(mContext).load(((NetVipsListModel) mMainOrderListModels.get(position)).getIcon_url()).into(viewHolder.mImageView);
        } else {
            GlideApp.with(mContext).load(mMainOrderListModels.get(position)).into(viewHolder.mImageView);
        }
        // Each bind sets a new listener that captures the position passed to that bind. While no
        // click listener is registered, a tap does nothing.
        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMainOrderListModelAdapterClickListener != null) {
                    mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * Each created holder is scaled once with AutoUtils before its image view is looked up.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mImageView = itemView.findViewById(R.id.iv_vips_logo);
        }

    }
}
