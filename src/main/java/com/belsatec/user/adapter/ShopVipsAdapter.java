/*
 * Shows a row of VIP icons from item_shop_vips, loading each bean's icon URL through GlideUtils.
 * Each row's root view is tagged with its position at bind time. Its click handler reads that tag
 * back and reports the position to an optional OnItemClickListener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belsatec.user.R;
import com.belsatec.user.model.ShopGoodBean;
import com.belsatec.user.utils.GlideUtils;

import java.util.List;

public class ShopVipsAdapter extends RecyclerView.Adapter<ShopVipsAdapter.ViewHolder> {

    private Context mContext;

    List<ShopGoodBean.VipBean> mMainOrderListModels;

    private  OnItemClickListener mOnItemClickListener;

    public ShopVipsAdapter(List<ShopGoodBean.VipBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_vips, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // The tag is set again on every bind, because recycled holders are reused at new positions
        // and onClick relies on it.
        viewHolder.ll_root_view.setTag(i);

        ShopGoodBean.VipBean dataBean=mMainOrderListModels.get(i);

        GlideUtils.loadWithDefult(dataBean.getIcon_url(),viewHolder.iv_vips_logo);

    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_root_view;
        ImageView iv_vips_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_root_view=itemView.findViewById(R.id.ll_root_view);
            iv_vips_logo=itemView.findViewById(R.id.iv_vips_logo);
            // Clicks are taken on the root view, the same view whose tag holds the position.
            ll_root_view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The listener gets no bean, only the root view and the tagged position, so it has to
            // map the position back to the list itself.
            final int position = (int) v.getTag();
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(ll_root_view,position);
            }
        }
    }

    /**
     * The listener is checked at each click, so setting it after binding takes effect at once.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
