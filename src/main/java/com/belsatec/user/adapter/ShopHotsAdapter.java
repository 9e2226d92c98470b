/*
 * Shows hot-item text entries, each styled as selected or not through a background shape and a
 * text colour. Row taps go to an AdapterClickMoreListener. Selection state lives in the beans and
 * the adapter only reads it. To change how a row looks, flip the bean's flag and rebind the row.
 * The position moves from binding to clicking as the itemView's tag.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.ShopHotsBean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopHotsAdapter extends RecyclerView.Adapter<ShopHotsAdapter.ViewHolder> {


    List<ShopHotsBean.HotBean> mMainOrderListModels;

    /**
     * While this is null, row taps are ignored.
     */
    private AdapterClickMoreListener<ShopHotsBean.HotBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<ShopHotsBean.HotBean>
                                                                  mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    private Context mContext;

    public ShopHotsAdapter(List<ShopHotsBean.HotBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_hots_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.itemView.setTag(i);
        ShopHotsBean.HotBean dataBean = mMainOrderListModels.get(i);
        viewHolder.tv_shop_name.setText(dataBean.getText());
        // Reads the same list element again instead of reusing dataBean. Both refer to the same
        // bean.
        if (mMainOrderListModels.get(i).isSelect()) {
            // A selected row gets the hot1 background with green text; any other row gets hot0
            // with black text. Both branches set the background and the colour, so a recycled row
            // drops the previous row's styling.
            viewHolder.ll_root_view.setBackgroundResource(R.drawable.shape_shop_hot1);
            // ContextCompat resolves the colour resource the same way across API levels.
            viewHolder.tv_shop_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_green));
        } else {
            viewHolder.ll_root_view.setBackgroundResource(R.drawable.shape_shop_hot0);
            viewHolder.tv_shop_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_root_view;
        TextView tv_shop_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView); // 初始化 itemView 控件大小
            ll_root_view = itemView.findViewById(R.id.ll_root_view);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            // The whole row is clickable, matching the tag that binding sets on itemView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // Here itemView and v are the same view, so the id passed is the row root's id.
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(pos),
                        pos);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

}
