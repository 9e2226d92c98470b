/*
 * Shows activity entries as cards with an image, a title, a description and a price prefixed with
 * ¥, and reports a tapped card to a listener. The row's own view carries its position in its tag,
 * which is set on each bind and read back by the click handler. When the list holds exactly three
 * entries, the first card's image gets a larger height than the other two.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetHomeInfoModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopBaosAdapter extends RecyclerView.Adapter<ShopBaosAdapter.ViewHolder> {

    List<NetHomeInfoModel.ActivityBean.ContentBean> mMainOrderListModels;
    private Context mContext;

    private AdapterClickMoreListener<NetHomeInfoModel.ActivityBean.ContentBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<NetHomeInfoModel.ActivityBean.ContentBean> listener) {
        mMainOrderListModelAdapterClickListener = listener;
    }

    public ShopBaosAdapter(List<NetHomeInfoModel.ActivityBean.ContentBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_baos_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Here the tag sits on itemView itself, which is also the view the click listener is
        // attached to.
        viewHolder.itemView.setTag(position);
        //设置位置和数据

        NetHomeInfoModel.ActivityBean.ContentBean baosBean = mMainOrderListModels.get(position);
        GlideUtils.loadWithDefult(baosBean.getHome_icon(), viewHolder.iv_baos_logo);
        viewHolder.tv_baos_name.setText(baosBean.getTitle());
        viewHolder.tv_baos_desc.setText(baosBean.getInfo());
        // The value is joined to the currency sign as text, with no number formatting.
        viewHolder.tv_baos_coin.setText("¥" + baosBean.getValue());

        // With exactly three entries the first image height comes from CommonUtils.dip2px with 200
        // and the others from 95. For any other count the height is left alone, so a recycled
        // holder keeps the height from its layout or from an earlier bind.
        if (mMainOrderListModels.size() == 3) {
            if (position == 0) {
                // The params object is changed in place and then set again so the view picks up
                // the new height.
                ViewGroup.LayoutParams layoutParams = viewHolder.iv_baos_logo.getLayoutParams();
                layoutParams.height = CommonUtils.dip2px(mContext, 200);
                viewHolder.iv_baos_logo.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = viewHolder.iv_baos_logo.getLayoutParams();
                layoutParams.height = CommonUtils.dip2px(mContext, 95);
                viewHolder.iv_baos_logo.setLayoutParams(layoutParams);
            }
        }


    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_baos_logo;
        TextView tv_baos_name, tv_baos_desc, tv_baos_coin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_baos_logo = itemView.findViewById(R.id.iv_baos_logo);
            tv_baos_name = itemView.findViewById(R.id.tv_baos_name);
            tv_baos_desc = itemView.findViewById(R.id.tv_baos_desc);
            tv_baos_coin = itemView.findViewById(R.id.tv_baos_coin);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
