/*
 * Shows a list of goods entries as single text rows. A null entry renders as a fixed label in
 * black. Any other entry shows its project name, in green on the base-circle background when
 * isSelect() is true and in black otherwise. onBindViewHolder stores each row's position as the
 * TextView's tag, and the ViewHolder's click handler reads that tag back to hand the entry and
 * position to the AdapterClickListener set through the setter.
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
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ProJectAdapter extends RecyclerView.Adapter<ProJectAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Stays null until the setter is called, and clicks are ignored while it is null.
     */
    private AdapterClickListener<NetShopServicesModel.GoodsBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetShopServicesModel.GoodsBean> clickListener) {
        mMainOrderListModelAdapterClickListener = clickListener;
    }

    /**
     * Kept as the caller's list reference, not a copy; a null list gives zero rows.
     */
    List<NetShopServicesModel.GoodsBean> mMainOrderListModels;

    public ProJectAdapter(List<NetShopServicesModel.GoodsBean> mMainOrderList, Context context) {
        mMainOrderListModels = mMainOrderList;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_open_order_select_project_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are recycled, so the tag is rewritten on every bind to keep the click handler
        // pointing at the row now shown.
        holder.item_name.setTag(position);
        // a null entry is the "more services" placeholder
        if (mMainOrderListModels.get(position)==null){
            holder.item_name.setText("更多服务");
            holder.item_name.setTextColor(mContext.getResources().getColor(R.color.color_black));
            holder.item_name.setBackgroundResource(R.drawable.shape_text_circle_split_bg);
        }else {
            // Concatenating with an empty string turns a null project name into the text "null".
            holder.item_name.setText("" + mMainOrderListModels.get(position).getProject_name());
            if (mMainOrderListModels.get(position).isSelect()){
                holder.item_name.setTextColor(mContext.getResources().getColor(R.color.color_green));
                holder.item_name.setBackgroundResource(R.drawable.shape_text_base_circle_bg);
            }else {
                holder.item_name.setTextColor(mContext.getResources().getColor(R.color.color_black));
                holder.item_name.setBackgroundResource(R.drawable.shape_text_circle_split_bg);
            }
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
            if (null != mMainOrderListModelAdapterClickListener) {
                int pos = (int) v.getTag();
                // Skips a tag that no longer fits the list, e.g. a tag of 4 after the list shrank
                // to 3 rows. A null placeholder entry is passed to the listener as null.
                if (pos < getItemCount()) {
                    mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get((int) v.getTag()), pos);
                }
            }
        }
    }
}
