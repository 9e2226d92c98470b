/*
 * Shows shop coupons as cards with a name, a description, an expiry and a valid or expired count,
 * and reports a tapped card to an optional listener. onBindViewHolder tags each card's root layout
 * with its position. The ViewHolder's click handler reads that tag to fetch the coupon and passes
 * it along with the position. The list is held by reference and is never changed here.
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
import com.belsatec.user.model.NetShopServicesModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CouponsListAdapter extends RecyclerView.Adapter<CouponsListAdapter.ViewHolder> {

    private Context mContext;
    private AdapterClickListener<NetShopServicesModel.TicksBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetShopServicesModel.TicksBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<NetShopServicesModel.TicksBean> mMainOrderListModels;
    public CouponsListAdapter(List<NetShopServicesModel.TicksBean> mainAddressModels, Context mContext) {
        this.mMainOrderListModels = mainAddressModels;
        this.mContext = mContext;
    }
    @NonNull   //实现layout布局和ViewHolder的绑定，返回一个ViewHolder实例
    @Override
    public CouponsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CouponsListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list_adapter, viewGroup, false));
    }
    @Override
    public void onBindViewHolder(@NonNull CouponsListAdapter.ViewHolder viewHolder, int i) {
        // The tag is set before the null check, so a row holding a null coupon still carries its
        // position, and a click on it passes null to the listener.
        viewHolder.mLlRootView.setTag(i);

        NetShopServicesModel.TicksBean dataBean =  mMainOrderListModels.get(i);
        // Null entries are skipped without touching the views.
        if (dataBean != null) {
            viewHolder.mTvCoupName.setText(String.format("%s", dataBean.getCoupon_name()));
            viewHolder.mTvCoupDesc.setText(String.format("%s", dataBean.getDesc()));
            // A null end time shows a permanent-validity label instead of a date.
            if (dataBean.getEnd_time() == null) {
                viewHolder.mTvCoupTime.setText("有效期至：永久有效");
            } else {
                viewHolder.mTvCoupTime.setText(String.format("%s%s", "有效期至：", dataBean.getEnd_time()));
            }

            // The usable flag arrives as text here, so only the exact string true counts as valid.
            // Values such as True or 1 take the expired branch.
            if (dataBean.getUsable().equals("true")) {
                viewHolder.mLlRootView.setBackgroundResource(R.drawable.pic_coupon_bg);
                viewHolder.mTvCoupDone.setText("有效卡券：" + dataBean.getNum() + "张");
            } else {
                viewHolder.mLlRootView.setBackgroundResource(R.drawable.pic_coupon_bg_expired);
                viewHolder.mTvCoupDone.setText("已过期：" + dataBean.getNum() + "张");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout mLlRootView;
        private TextView mTvCoupName, mTvCoupDesc, mTvCoupTime, mTvCoupDone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mLlRootView = itemView.findViewById(R.id.ll_root_view);
            mTvCoupName = itemView.findViewById(R.id.tv_coup_name);
            mTvCoupDesc = itemView.findViewById(R.id.tv_coup_desc);
            mTvCoupTime = itemView.findViewById(R.id.tv_coup_time);
            mTvCoupDone = itemView.findViewById(R.id.tv_coup_done);

            // Only the root layout takes clicks, and v in onClick is that layout, whose tag holds
            // the position.
            mLlRootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null){
                // This is the position stored when the card was last bound, and it is used as the
                // list index.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }

}
