/*
 * Shows GoodsBean names as grid cells, and MoreServiceAdapter uses it inside each category row.
 * Each cell's text colour and background follow the bean's select flag when bound. A tap hands the
 * cell's TextView and bean to an optional listener. In MoreServiceAdapter that listener does the
 * toggling and restyles the cell at once. The list is held by reference, so the owner changes it
 * in place and then calls notifyDataSetChanged.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetShopServicesModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MoreServiceItemsAdapter extends RecyclerView.Adapter<MoreServiceItemsAdapter.ViewHolder> {

    List<NetShopServicesModel.GoodsBean> mMainOrderListModels;
    private Context mContext;

    public MoreServiceItemsAdapter(List<NetShopServicesModel.GoodsBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_service_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The position is stored on the TextView because that is the view whose click reads it
        // back.
        viewHolder.item_name.setTag(position);
        viewHolder.item_name.setText(mMainOrderListModels.get(position).getProject_name());
        // These colour and background pairs match the ones MoreServiceAdapter applies directly on
        // a tap, so a rebound cell looks the same as one just tapped.
        if (mMainOrderListModels.get(position).isSelect()) {
            viewHolder.item_name.setTextColor(mContext.getResources().getColor(R.color.color_green));
            viewHolder.item_name.setBackgroundResource(R.drawable.shape_text_base_circle_bg);
        } else {
            viewHolder.item_name.setTextColor(mContext.getResources().getColor(R.color.color_black));
            viewHolder.item_name.setBackgroundResource(R.drawable.shape_text_circle_split_bg);
        }

    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_name = itemView.findViewById(R.id.text_name);
            item_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (mOnItemClickListener != null) {
                // Passing item_name lets the listener restyle the cell right away without waiting
                // for a rebind.
                mOnItemClickListener.onItemClick(item_name, mMainOrderListModels.get(position));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TextView itemName, NetShopServicesModel.GoodsBean goodsBean);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
