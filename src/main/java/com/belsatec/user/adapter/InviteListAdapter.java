/*
 * Shows invited users in a RecyclerView, one row per UserBean with nickname, mobile number and
 * creation time, and reports row taps to an optional AdapterClickMoreListener. The list passed to
 * the constructor is kept by reference and read on every bind and click, so callers change it in
 * place and then notify the adapter. Each bind stores the row's position as the item view's tag,
 * and the holder's click handler reads that tag back to look up the bean.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.InviteListBean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 邀请列表
 */
public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.ViewHolder> {
    /**
     * Optional; while it is null, row taps are ignored.
     */
    private AdapterClickMoreListener<InviteListBean.UserBean> mMainOrderListModelAdapterClickListener;
    List<InviteListBean.UserBean> mMainOrderListModels;
    private Context mContext;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<InviteListBean.UserBean> mMainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mMainOrderListModelAdapterClickListener;
    }

    public InviteListAdapter(List<InviteListBean.UserBean> mainOrderListModels, Context mContext) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public InviteListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches the row to its parent
        // itself.
        return new InviteListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InviteListAdapter.ViewHolder viewHolder, int position) {
        // The click handler reads this tag back as the bean index, so it must be set on every
        // bind, including when a recycled holder is rebound.
        viewHolder.itemView.setTag(position);
        InviteListBean.UserBean mapCollectModel = mMainOrderListModels.get(position);

        viewHolder.tv_invite_top0.setText(mapCollectModel.getNickname());
        viewHolder.tv_invite_top1.setText(mapCollectModel.getMobile());
        viewHolder.tv_invite_top2.setText(mapCollectModel.getCreated_at());

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_invite_top0, tv_invite_top1, tv_invite_top2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_invite_top0 = itemView.findViewById(R.id.tv_invite_top0);
            tv_invite_top1 = itemView.findViewById(R.id.tv_invite_top1);
            tv_invite_top2 = itemView.findViewById(R.id.tv_invite_top2);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position from the last bind, so after the list changes the adapter
            // must be notified for taps to map to the right bean.
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null)
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(pos), pos);
        }
    }
}
