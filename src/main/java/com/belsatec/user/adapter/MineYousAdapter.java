/*
 * Shows the user's coupons, one row per MineYousBean, through the getLayoutId and onBindHolder
 * hooks that BaseRecyclerAdapter calls. Each bind fills in the name, the description, an expiry
 * line and a count. The usable flag chooses the background and the label on the count. Taps on the
 * row or on the look icon go to one optional listener, which only takes effect for rows bound
 * after it is set.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.MineYousBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.List;

public class MineYousAdapter extends BaseRecyclerAdapter<MineYousBean> {


    public MineYousAdapter(Context context, List<MineYousBean> datas) {
        super(datas);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_mine_yous;
    }

    @Override
    protected void onBindHolder(BaseViewHolder holder, final int position, MineYousBean item) {
        holder.getTextView(R.id.tv_yous_name).setText(String.format("%s", item.getCoupon_name()));
        holder.getTextView(R.id.tv_yous_desc).setText(String.format("%s", item.getDesc()));
        // A null end time shows a fixed text in place of a date. Any other value is appended after
        // the prefix, so an end time of "2030-01-01" shows as the prefix followed by that text.
        if (item.getEnd_time()==null){
            holder.getTextView(R.id.tv_yous_time).setText("有效期至：永久有效");
        }else{
            holder.getTextView(R.id.tv_yous_time).setText(String.format("%s%s", "有效期至：", item.getEnd_time()));
        }
        // Both branches show getNum. Only the background and the label before the number depend on
        // whether the coupon is usable.
        if (item.isUsable()){
            holder.getView(R.id.ll_root_view).setBackgroundResource(R.drawable.ic_yous_back);
            holder.getTextView(R.id.tv_yous_nums).setText("有效卡券：" + item.getNum() + "张");
        }else{
            holder.getView(R.id.ll_root_view).setBackgroundResource(R.drawable.pic_coupon_bg_expired);
            holder.getTextView(R.id.tv_yous_nums).setText("已过期：" + item.getNum() + "张");
        }

        // The listener is checked at bind time. A row bound while it is null gets no new click
        // handlers until it is bound again.
        if (mLookClickListener != null) {
            holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the row is bound, so it is the row's index as
                    // of that bind.
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_root_view), position);
                }
            });
            holder.getView(R.id.iv_yous_look).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_yous_look), position);
                }
            });

        }
    }

    private OnLookClickListener mLookClickListener;

    public void setOnLookClickListener(OnLookClickListener lookClickListener) {
        mLookClickListener = lookClickListener;
    }

    public interface OnLookClickListener {
        void onLookClick(View view, int position);
    }
}
