/*
 * Binds ShopSaveBean entries into adapter_shop_save rows through BaseRecyclerAdapter, showing two
 * address fields and a distance. Taps on the row and on its go area are routed to one
 * OnLookClickListener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.ShopSaveBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.List;

public class ShopSaveAdapter extends BaseRecyclerAdapter<ShopSaveBean> {

    private OnLookClickListener mLookClickListener;

    public ShopSaveAdapter(Context mContext, List<ShopSaveBean> dataList) {
        super(dataList);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_shop_save;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, ShopSaveBean item) {
        holder.getTextView(R.id.tv_save_name).setText(item.getAddr());
        holder.getTextView(R.id.tv_save_addr).setText(item.getAddress());
        holder.getTextView(R.id.tv_save_goto).setText(item.getGeo_spacing());
        // Handlers are attached only while a listener is set, so the listener has to be set before
        // rows are bound. Rows bound earlier stay without handlers until they are bound again.
        if (mLookClickListener != null) {
            holder.getView(R.id.ll_save_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback receives the tapped area's view and the position captured at
                    // bind time, so the receiver can tell a row tap from a go tap by the view it
                    // gets.
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_save_item), position);
                }
            });
            holder.getView(R.id.ll_save_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_save_goto), position);
                }
            });
        }
    }

    public void setOnLookClickListener(OnLookClickListener onLookClickListener) {
        this.mLookClickListener = onLookClickListener;
    }

    public interface OnLookClickListener {
        void onLookClick(View view, int position);
    }
}
