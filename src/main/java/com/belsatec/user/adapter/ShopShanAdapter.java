/*
 * Lists child goods from item_shop_shan with their name and a ¥-prefixed price. Only the
 * iv_good_shan icon is clickable: binding stores the row position in its tag, and the holder's
 * click handler reads it back and reports it to an optional OnItemClickListener.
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
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.ShopGoodBean;

import java.util.List;

public class ShopShanAdapter extends RecyclerView.Adapter<ShopShanAdapter.ViewHolder> {

    private Context mContext;

    List<ShopGoodBean.GoodsBean.ChildrenBean> mMainOrderListModels;

    private  OnItemClickListener mOnItemClickListener;

    public ShopShanAdapter(List<ShopGoodBean.GoodsBean.ChildrenBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_shan, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // The tag goes on the icon because that is the only view the holder listens to, and
        // onClick reads the position from the clicked view.
        viewHolder.iv_good_shan.setTag(i);

        ShopGoodBean.GoodsBean.ChildrenBean dataBean=mMainOrderListModels.get(i);

            viewHolder.tv_good_name.setText(dataBean.getProject_name());
            // The price is appended after the ¥ sign, so a price of 12.5 shows as ¥12.5.
            viewHolder.tv_good_coin.setText("¥"+dataBean.getShop_price());

    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_root_view;
        TextView tv_good_name;
        TextView tv_good_coin;
        ImageView iv_good_shan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_root_view=itemView.findViewById(R.id.ll_root_view);
            tv_good_name=itemView.findViewById(R.id.tv_good_name);
            tv_good_coin=itemView.findViewById(R.id.tv_good_coin);
            iv_good_shan=itemView.findViewById(R.id.iv_good_shan);

            // The root view has no click handler here, so a tap elsewhere on the row reports
            // nothing.
            iv_good_shan.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The listener receives the row's root view rather than the tapped icon, together with
            // the tagged position.
            final int position = (int) v.getTag();
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(ll_root_view,position);
            }
        }
    }

    /**
     * Can be set at any time, because onClick checks the listener on each tap.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
