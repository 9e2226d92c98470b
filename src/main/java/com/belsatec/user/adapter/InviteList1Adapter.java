/*
 * Shows invite rebate records, each with the invited member's name, the rebate amount with a
 * leading "+", the creation time and a status label. Binding stores the position as the row's tag.
 * A click on the row reads that tag and passes the row view, the clicked view's id, the record and
 * its position to the AdapterClickMoreListener set through
 * setMainOrderListModelAdapterClickListener, if there is one.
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
import com.belsatec.user.model.InviteList1Bean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InviteList1Adapter extends RecyclerView.Adapter<InviteList1Adapter.ViewHolder> {
    List<InviteList1Bean> mMainOrderListModels;
    private Context mContext;
    private AdapterClickMoreListener<InviteList1Bean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<InviteList1Bean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public InviteList1Adapter(List<InviteList1Bean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InviteList1Adapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_list1_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag is rewritten on every bind because onClick uses it to find the record behind a
        // reused holder.
        viewHolder.itemView.setTag(position);
        InviteList1Bean inviteList1Bean = mMainOrderListModels.get(position);
        viewHolder.tv_invite_name.setText(inviteList1Bean.getVip_name());
        // String concatenation adds the plus sign, so an amount of 5 shows as "+5" and a null
        // amount shows as "+null".
        viewHolder.tv_invite_nums.setText("+" + inviteList1Bean.getRebate_amount());
        viewHolder.tv_invite_time.setText(inviteList1Bean.getCreated_at());
        // Status codes map as follows: 0 is "待入账" (pending credit), 1 is "审核中" (under review) and
        // 2 is "已入账" (credited); any other code leaves the label's current text as it is.
        switch (inviteList1Bean.getStatus()){
            case 0:
                viewHolder.tv_invite_tips.setText("待入账");
                break;
            case 1:
                viewHolder.tv_invite_tips.setText("审核中");
                break;
            case 2:
                viewHolder.tv_invite_tips.setText("已入账");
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

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_invite_name, tv_invite_nums, tv_invite_time, tv_invite_tips;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_invite_name = itemView.findViewById(R.id.tv_invite_name);
            tv_invite_nums = itemView.findViewById(R.id.tv_invite_nums);
            tv_invite_time = itemView.findViewById(R.id.tv_invite_time);
            tv_invite_tips = itemView.findViewById(R.id.tv_invite_tips);
            // Only the row itself gets this listener, so in onClick v is itemView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read from the tag before the listener check, so it is the position
            // from the last bind.
            int position = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // Because v is the row, v.getId() is the id of the row's root view in the inflated
                // layout.
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(position), position);
            }
        }
    }


}
