/*
 * Shows a list of goods entries, each with a name, a description, a price and a selection icon,
 * and passes row taps to an outside listener. The adapter only reads each bean's selected flag.
 * The icon changes only when a row is rebound, so whoever handles the tap must flip the flag and
 * ask the adapter to refresh. A row's position travels from binding to clicking as the tag on its
 * root layout.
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

public class ShopGoodAdapter extends RecyclerView.Adapter<ShopGoodAdapter.ViewHolder> {


    /**
     * The list is stored as passed in, not copied. A null list gives zero rows through
     * getItemCount.
     */
    List<ShopGoodBean.GoodsBean.ChildrenBean> mMainOrderListModels;
    private Context mContext;

    public ShopGoodAdapter(List<ShopGoodBean.GoodsBean.ChildrenBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_good, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // Stores the adapter position on the root layout so onClick can read it back. The value is
        // the position at the last bind.
        viewHolder.ll_root_view.setTag(i);
        ShopGoodBean.GoodsBean.ChildrenBean dataBean = mMainOrderListModels.get(i);
        viewHolder.tv_good_name.setText(dataBean.getProject_name());
        viewHolder.tv_good_desc.setText(dataBean.getDesc());
        viewHolder.tv_good_coin.setText("¥" + dataBean.getShop_price());
        // Both branches set an image, so a recycled row never keeps the previous item's icon.
        if (dataBean.isSelect()) {
            viewHolder.iv_good_xuan.setImageResource(R.drawable.ic_shop_select);
        } else {
            viewHolder.iv_good_xuan.setImageResource(R.drawable.ic_shop_normal);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_root_view;
        TextView tv_good_name;
        TextView tv_good_desc;
        TextView tv_good_coin;
        ImageView iv_good_xuan;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_root_view = itemView.findViewById(R.id.ll_root_view);
            tv_good_name = itemView.findViewById(R.id.tv_good_name);
            tv_good_desc = itemView.findViewById(R.id.tv_good_desc);
            tv_good_coin = itemView.findViewById(R.id.tv_good_coin);
            iv_good_xuan = itemView.findViewById(R.id.iv_good_xuan);

            ll_root_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Unboxes the tag written in onBindViewHolder. The click listener sits on the same
            // root layout, so the tag is present once the row has been bound.
            int position = (int) v.getTag();
            if (mOnItemClickListener != null) {
                // Passes the root layout, which is the clicked view, together with the stored
                // position. With no listener set, the tap is ignored.
                mOnItemClickListener.onItemClick(ll_root_view, position);
            }
        }
    }

    /**
     * 需要外部访问，所以需要设置set方法，方便调用
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Set from outside through setOnItemClickListener. It stays null until then.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

}
