/*
 * Shows goods categories as a menu list from item_shop_menu and highlights entries whose isSelect
 * flag is set. Binding tags the root view with its position, and the holder's click handler reads
 * that tag to report the position to an optional OnItemClickListener.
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

public class ShopMenuAdapter extends RecyclerView.Adapter<ShopMenuAdapter.ViewHolder> {

    private Context mContext;

    List<ShopGoodBean.GoodsBean> mMainOrderListModels;

    private  OnItemClickListener mOnItemClickListener;

    public ShopMenuAdapter(List<ShopGoodBean.GoodsBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_menu, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        viewHolder.ll_root_view.setTag(i);

        ShopGoodBean.GoodsBean dataBean=mMainOrderListModels.get(i);
        viewHolder.tv_menu_name.setText(dataBean.getName());

        // Selected rows get a white background and the others get color_bg. The adapter never
        // changes isSelect itself, so the highlight moves only after the beans are updated and the
        // rows are bound again.
        if(mMainOrderListModels.get(i).isSelect()){
            viewHolder.ll_root_view.setBackgroundResource(R.color.color_white);
        }else{
            viewHolder.ll_root_view.setBackgroundResource(R.color.color_bg);
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_root_view;
        TextView tv_menu_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_root_view=itemView.findViewById(R.id.ll_root_view);
            tv_menu_name=itemView.findViewById(R.id.tv_menu_name);

           // Only the root view is clickable, and it is the view whose tag onBindViewHolder sets.
           ll_root_view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Reads the position stored at bind time. The listener receives the root view and that
            // position, but no bean.
            final int position = (int) v.getTag();
            if(mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(ll_root_view,position);
            }
        }
    }

    /**
     * Can be set after the rows are bound, because onClick looks up the listener on each click.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
