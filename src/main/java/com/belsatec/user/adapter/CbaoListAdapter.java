/*
 * Shows a list of VIP entries in a RecyclerView, one card per entry with two images, a name, a
 * description and a price. The caller supplies the list and the context. onBindViewHolder stores
 * each row's position as the item view's tag. The ViewHolder's click handler reads that tag back
 * to look up the entry and hand it to the optional listener.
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
import com.belsatec.user.model.NetHomeBaosModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.utils.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CbaoListAdapter extends RecyclerView.Adapter<CbaoListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Optional: while it is null, clicks are ignored. It can be set at any time through the setter
     * below.
     */
    private AdapterClickMoreListener<NetHomeBaosModel.VipBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<NetHomeBaosModel.VipBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<NetHomeBaosModel.VipBean> mMainOrderListModels;
    /**
     * Keeps the caller's list reference rather than copying its items, so changes made to that
     * list appear after the usual notify calls.
     */
    public CbaoListAdapter(List<NetHomeBaosModel.VipBean> mainAddressModels, Context mContext) {
        this.mMainOrderListModels = mainAddressModels;
        this.mContext = mContext;
    }
    @NonNull   //实现layout布局和ViewHolder的绑定，返回一个ViewHolder实例
    @Override
    public  ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cbao_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Stores the bound position so onClick can find the entry without asking the adapter for
        // it.
        viewHolder.itemView.setTag(i);

        NetHomeBaosModel.VipBean baosBean =  mMainOrderListModels.get(i);
        // The img field fills the logo view and the tag field fills the background view, both
        // through the shared Glide helper with its default image.
        GlideUtils.loadWithDefult(baosBean.getImg(), viewHolder.iv_baos_logo);
        GlideUtils.loadWithDefult(baosBean.getTag(), viewHolder.iv_baos_back);
        viewHolder.tv_baos_name.setText(baosBean.getInfo());
        viewHolder.tv_baos_desc.setText(baosBean.getDesc());
        // The price is prefixed with a yen sign and a space; for example, a price of 9.9 becomes ¥
        // 9.9.
        viewHolder.tv_baos_coin.setText("¥ " + baosBean.getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mMainOrderListModels ==null ?  0 : mMainOrderListModels.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_baos_logo, iv_baos_back;
        TextView tv_baos_name, tv_baos_desc, tv_baos_coin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_baos_logo =  itemView.findViewById(R.id.iv_baos_logo);
            iv_baos_back =  itemView.findViewById(R.id.iv_baos_back);
            tv_baos_name =  itemView.findViewById(R.id.tv_baos_name);
            tv_baos_desc =  itemView.findViewById(R.id.tv_baos_desc);
            tv_baos_coin =  itemView.findViewById(R.id.tv_baos_coin);

            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // The cast relies on onBindViewHolder having tagged this item view with an Integer
            // position. The listener receives the item view, its id, the entry and that position.
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null){
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }
    }

}
