/*
 * Shows withdrawal records, each with the withdrawn amount, the creation time and a status label.
 * Binding stores the position as the row's tag. A click on the row reads that tag and passes the
 * row view, the clicked view's id, the record and its position to the AdapterClickMoreListener set
 * through setMainOrderListModelAdapterClickListener, if there is one.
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
import com.belsatec.user.model.InviteList2Bean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InviteList2Adapter extends RecyclerView.Adapter<InviteList2Adapter.ViewHolder> {
    List<InviteList2Bean> mMainOrderListModels;
    private Context mContext;
    private AdapterClickMoreListener<InviteList2Bean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<InviteList2Bean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public InviteList2Adapter(List<InviteList2Bean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InviteList2Adapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_list2_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag is rewritten on every bind because onClick uses it to find the record behind a
        // reused holder.
        viewHolder.itemView.setTag(position);
        InviteList2Bean inviteList2Bean = mMainOrderListModels.get(position);
        // The withdrawal amount is shown as the bean returns it, with no "+" prefix as in the
        // rebate list.
        viewHolder.tv_invite_nums.setText(inviteList2Bean.getWithdraw_amount());
        viewHolder.tv_invite_time.setText(inviteList2Bean.getCreated_at());
        // Status codes map as follows: 0 is "申请中" (applied), 1 is "已同意" (approved), 2 is "提现失败"
        // (withdrawal failed) and 3 is "提现成功" (withdrawal succeeded); any other code leaves the
        // label's current text as it is.
        switch (inviteList2Bean.getStatus()){
            case 0:
                viewHolder.tv_invite_tips.setText("申请中");
                break;
            case 1:
                viewHolder.tv_invite_tips.setText("已同意");
                break;
            case 2:
                viewHolder.tv_invite_tips.setText("提现失败");
                break;
            case 3:
                viewHolder.tv_invite_tips.setText("提现成功");
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    /**
     * The holder keeps the three TextViews and acts as the click listener for the whole row, so in
     * onClick v is itemView.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_invite_nums, tv_invite_time, tv_invite_tips;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_invite_nums = itemView.findViewById(R.id.tv_invite_nums);
            tv_invite_time = itemView.findViewById(R.id.tv_invite_time);
            tv_invite_tips = itemView.findViewById(R.id.tv_invite_tips);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position comes from the tag of the last bind, and it is read even when no
            // listener is set.
            int position = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // Because v is the row, v.getId() is the id of the row's root view, and itemView
                // and v are the same view.
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(position), position);
            }
        }
    }


}
