/*
 * Fills each coupon row with its name, amount, description and a claim label, and reports taps on
 * the label, not the whole row, with the bound position. The listener is attached during binding,
 * so it must be set before the rows are bound.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.YuesYousBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for the free coupons; each row has its own claim button.
 */
public class YuesYousAdapter extends BaseRecyclerAdapter<YuesYousBean.DataBean> {

    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View v, int pos);
    }

    public YuesYousAdapter(Context context, List<YuesYousBean.DataBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(final int viewType) {
        return R.layout.adapter_yues_yous;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, YuesYousBean.DataBean bean) {
        holder.getTextView(R.id.tv_yous_name).setText(bean.getCoupon_name());
        holder.getTextView(R.id.tv_yous_money).setText("¥" + bean.getMoney());
        holder.getTextView(R.id.tv_yous_desc).setText(bean.getDesc());
        // is_receive 1: already claimed
        holder.getTextView(R.id.tv_yous_done).setText(bean.getIs_receive() == 1 ? "已领取" : "领取");
        if (mLookClickListener != null) {
            holder.getView(R.id.tv_yous_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported view is the claim label, looked up again from the holder.
                    mLookClickListener.onLookClick(holder.getView(R.id.tv_yous_done), position);
                }
            });
        }
    }

    public void setOnLookClickListener(OnLookClickListener listener) {
        this.mLookClickListener = listener;
    }
}
