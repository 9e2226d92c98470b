/*
 * Lists child goods from item_shop_xuan with their name and a ¥-prefixed price, and the whole row
 * is clickable. Binding tags the root view with the row position. The holder's click handler reads
 * that tag and reports the position, along with the root view, to an optional OnItemClickListener.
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
import com.belsatec.user.model.ShopGoodBean;

import java.util.List;

public class ShopXuanAdapter extends RecyclerView.Adapter<ShopXuanAdapter.ViewHolder> {

    private Context mContext;

    List<ShopGoodBean.GoodsBean.ChildrenBean> mMainOrderListModels;

    private  OnItemClickListener mOnItemClickListener;

    public ShopXuanAdapter(List<ShopGoodBean.GoodsBean.ChildrenBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_xuan, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // onClick depends on this tag, so it is refreshed on every bind as recycled holders move
        // to new positions.
        viewHolder.ll_root_view.setTag(i);

        ShopGoodBean.GoodsBean.ChildrenBean dataBean=mMainOrderListModels.get(i);

            viewHolder.tv_good_name.setText(dataBean.getProject_name());
            // The value is simply appended to the sign, so a price of 8 shows as ¥8.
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

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_root_view=itemView.findViewById(R.id.ll_root_view);
            tv_good_name=itemView.findViewById(R.id.tv_good_name);
            tv_good_coin=itemView.findViewById(R.id.tv_good_coin);

            // Only the root view listens for clicks, which matches the view that holds the tag.
            ll_root_view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The position comes from the tag. The listener gets no bean, only the root view and
            // the position, so it has to map the position back to its list.
            final int position = (int) v.getTag();
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(ll_root_view,position);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
