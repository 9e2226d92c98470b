/*
 * Draws an order's progress as a vertical timeline in a RecyclerView, with one row per FlowsBean
 * showing its creation time and step description. The last entry in the list is styled as the
 * current step: base-colour text, a larger marker icon and a hidden connector line. Every earlier
 * entry gets the muted colour, a smaller marker and a visible line. The list is kept by reference
 * and read on each bind.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetOrdersModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrderDetailItemsAdapter extends RecyclerView.Adapter<OrderDetailItemsAdapter.ViewShopHolder> {

    private Context mContext;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached.
     */
    List<NetOrdersModel.FlowsBean> mMainOrderListModels;

    public OrderDetailItemsAdapter(List<NetOrdersModel.FlowsBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewShopHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_item_adapter, parent, false));
    }

    class ViewShopHolder extends RecyclerView.ViewHolder {
        TextView text_status;
        TextView item_time;
        View view_line;
        public ViewShopHolder(@NonNull View itemView) {
            super(itemView);
            // Scales the row's dimensions to the screen before the child views are looked up.
            AutoUtils.autoSize(itemView);
            text_status =  (itemView).findViewById(R.id.text_status);
            view_line =  (itemView).findViewById(R.id.view_line);
            item_time =  (itemView).findViewById(R.id.item_time);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewShopHolder viewHolder, int position) {
        // A null entry leaves the holder exactly as its previous bind left it, because nothing is
        // reset in that case.
        if (mMainOrderListModels.get(position) != null) {
            viewHolder.item_time.setText(mMainOrderListModels.get(position).getCreated_at());
            viewHolder.text_status.setText(mMainOrderListModels.get(position).getStep_desc());
            // Only the final position is the current step. For example, with 4 flows, position 3
            // is highlighted and positions 0 to 2 use the normal style. Both branches set colour,
            // icon and line visibility, so a reused holder never keeps the other branch's look.
            if (position == mMainOrderListModels.size() -1){
                viewHolder.text_status.setTextColor(ContextCompat.getColor(mContext, R.color.base_color));
                viewHolder.item_time.setTextColor(ContextCompat.getColor(mContext, R.color.base_color));
                Drawable img_up = ContextCompat.getDrawable(mContext,
                        R.drawable.pic_order_detail_current_bg);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set here
                // to a 26-unit square of the AutoLayout design width, scaled to the screen.
                img_up.setBounds(0, 0, AutoUtils.getPercentWidthSize(26), AutoUtils.getPercentWidthSize(26));
                viewHolder.text_status.setCompoundDrawables(img_up, null, null, null);//画在左边


                // The connector below the last step is hidden because no step follows it.
                viewHolder.view_line.setVisibility(View.GONE);
            }else {
                viewHolder.text_status.setTextColor(ContextCompat.getColor(mContext, R.color.text_flag1));
                viewHolder.item_time.setTextColor(ContextCompat.getColor(mContext, R.color.text_flag1));
                Drawable img_up = ContextCompat.getDrawable(mContext,
                        R.drawable.shape_order_detail_left);
                // Same approach as above, with a smaller 20-unit marker for past steps.
                img_up.setBounds(0, 0, AutoUtils.getPercentWidthSize(20), AutoUtils.getPercentWidthSize(20));
                viewHolder.text_status.setCompoundDrawables(img_up, null, null, null);//画在左边

                viewHolder.view_line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }
}
