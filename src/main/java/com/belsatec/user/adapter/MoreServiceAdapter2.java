/*
 * Lists GoodsBean services in a flat list, each row showing the name, the description and the
 * price with a currency sign. The row background follows the bean's select flag at bind time. A
 * tap on a row hands the row's root view and its bean to an optional OnItemClickListener. The
 * adapter never changes the flag itself, so the background only changes after the owner updates
 * the flag and the row is bound again.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetShopServicesModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MoreServiceAdapter2 extends RecyclerView.Adapter<MoreServiceAdapter2.ViewHolder> {

    List<NetShopServicesModel.GoodsBean> mMainOrderListModels;
    private Context mContext;

    public MoreServiceAdapter2(List<NetShopServicesModel.GoodsBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_service_item2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag goes on ll_root_view because that view, not itemView, has the click listener
        // that reads it.
        viewHolder.ll_root_view.setTag(position);
        viewHolder.tv_more_name.setText(mMainOrderListModels.get(position).getProject_name());
        viewHolder.tv_more_subs.setText(mMainOrderListModels.get(position).getDesc());
        // The price is appended as is, so a shop price of 25 shows as "¥25".
        viewHolder.tv_more_coin.setText("¥" + mMainOrderListModels.get(position).getShop_price());
        // Both branches set a background, so a recycled row never keeps the previous item's look.
        if (mMainOrderListModels.get(position).isSelect()) {
            viewHolder.ll_root_view.setBackgroundResource(R.drawable.shape_text_base_circle_bg);
        } else {
            viewHolder.ll_root_view.setBackgroundResource(R.drawable.shape_white_back);
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_more_name, tv_more_subs, tv_more_coin;
        LinearLayout ll_root_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ll_root_view = itemView.findViewById(R.id.ll_root_view);
            tv_more_name = itemView.findViewById(R.id.tv_more_name);
            tv_more_subs = itemView.findViewById(R.id.tv_more_subs);
            tv_more_coin = itemView.findViewById(R.id.tv_more_coin);

            ll_root_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the Integer position stored in onBindViewHolder. It is read before the
            // listener check, so a tagless view fails even when no listener is set.
            int position = (int) v.getTag();
            if (mOnItemClickListener != null) {
                // The view passed is ll_root_view, the same view that was clicked, so the listener
                // can restyle it.
                mOnItemClickListener.onItemClick(ll_root_view, mMainOrderListModels.get(position));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LinearLayout itemName, NetShopServicesModel.GoodsBean goodsBean);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
