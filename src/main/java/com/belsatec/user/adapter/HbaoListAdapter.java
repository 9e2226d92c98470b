/*
 * Lists VIP entries, each row loading two images through GlideUtils, one from the image field and
 * one from the tag field, and showing the info text. The whole row is clickable: the position
 * saved as the row's tag at bind time is read back on a click, which sends the row view, its id,
 * the model and the position to AdapterClickMoreListener.onClickText.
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

public class HbaoListAdapter extends RecyclerView.Adapter<HbaoListAdapter.ViewHolder> {
    List<NetHomeBaosModel.VipBean> mMainOrderListModels;
    private Context mContext;
    private AdapterClickMoreListener<NetHomeBaosModel.VipBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<NetHomeBaosModel.VipBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public HbaoListAdapter(List<NetHomeBaosModel.VipBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hbao_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag is set on itemView because the click listener is on itemView.
        viewHolder.itemView.setTag(position);
        NetHomeBaosModel.VipBean baosBean = mMainOrderListModels.get(position);
        GlideUtils.loadWithDefult(baosBean.getImg(), viewHolder.iv_baos_logo);
        // The tag field is loaded as an image into the back view through the same helper as the
        // logo.
        GlideUtils.loadWithDefult(baosBean.getTag(), viewHolder.iv_baos_back);
        viewHolder.tv_baos_name.setText(baosBean.getInfo());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_baos_logo;
        ImageView iv_baos_back;
        TextView tv_baos_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_baos_logo = itemView.findViewById(R.id.iv_baos_logo);
            iv_baos_back = itemView.findViewById(R.id.iv_baos_back);
            tv_baos_name = itemView.findViewById(R.id.tv_baos_name);
            // One listener per holder, attached at creation; the position is looked up at click
            // time.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The tag is read before the listener check, which holds because every bound row has
            // its tag set.
            int position = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // itemView and v are the same view here, since the listener is registered on
                // itemView.
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(position), position);
            }
        }
    }
}
