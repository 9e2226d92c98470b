/*
 * Lists shop goods with an image, a name, a points cost and a struck-through cash price. Taps on
 * one text field of each row go to an AdapterClickListener, together with that row's model and
 * position. The position reaches the click handler as the tag that binding places on that same
 * field.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetShopGoodsModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.ViewHolder> {


    List<NetShopGoodsModel> mMainOrderListModels;
    private Context mContext;

    public ShopGoodsAdapter(List<NetShopGoodsModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.itrm_shop_goods_list_adapter, viewGroup, false));
    }

    public void setAdapterClickListener(AdapterClickListener<NetShopGoodsModel> adapterClickListener) {
        this.mAdapterClickListener = adapterClickListener;
    }

    /**
     * This listener is optional. While it is null, taps on text_total do nothing.
     */
    private AdapterClickListener<NetShopGoodsModel> mAdapterClickListener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Only text_total carries the position, because it is the only view in this holder with a
        // click listener.
        viewHolder.text_total.setTag(i);
        NetShopGoodsModel dataBean = mMainOrderListModels.get(i);
        GlideUtils.loadWithDefult(dataBean.getImages(), viewHolder.item_logo);
        viewHolder.text_des.setText(dataBean.getName());
        // The points cost is shown followed by the points label. The cash price below it gets a
        // currency sign in front.
        viewHolder.text_time.setText(dataBean.getCost_amount() + "积分");
        viewHolder.text_type.setText("¥" + dataBean.getPrice());
        // The strike-through is applied on every bind. Every row shares this layout, so every
        // price is drawn crossed out.
        viewHolder.text_type.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView item_logo;
        TextView text_des;
        TextView text_total;
        TextView text_type;
        TextView text_time;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView); // 初始化 itemView 控件大小
            item_logo = itemView.findViewById(R.id.item_logo);
            text_des = itemView.findViewById(R.id.text_des);
            text_total = itemView.findViewById(R.id.text_total);
            text_type = itemView.findViewById(R.id.text_type);
            text_time = itemView.findViewById(R.id.text_time);
            // This is the only clickable view in the row. Taps elsewhere in the row are not
            // reported.
            text_total.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the position stored during binding and looks the model up in the list again.
            // The listener therefore receives whatever item sits at that index now.
            int pos = (int) v.getTag();
            if (mAdapterClickListener != null) {
                mAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

}
