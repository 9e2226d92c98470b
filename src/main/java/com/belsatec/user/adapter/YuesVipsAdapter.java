/*
 * Fills each member-card row with its name, price and description, and reports row taps with the
 * bound position. As in the other Yues adapters, click handlers are attached only in onBindHolder,
 * so a listener set after binding reaches only rows bound later.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.YuesVipsBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for the member cards offered on the car-wash screen.
 */
public class YuesVipsAdapter extends BaseRecyclerAdapter<YuesVipsBean.DataBean> {

    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View v, int pos);
    }

    /**
     * The context argument is dropped; BaseRecyclerAdapter gets only the list.
     */
    public YuesVipsAdapter(Context context, List<YuesVipsBean.DataBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(final int viewType) {
        return R.layout.adapter_yues_vips;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, YuesVipsBean.DataBean bean) {
        holder.getTextView(R.id.tv_vips_name).setText(bean.getName());
        // The price is joined to the yuan sign by string concatenation, so whatever getPrice
        // returns is shown as is; for example, 99 becomes ¥99.
        holder.getTextView(R.id.tv_vips_price).setText("¥" + bean.getPrice());
        holder.getTextView(R.id.tv_vips_desc).setText(bean.getDesc());
        if (mLookClickListener != null) {
            holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_root_view), position);
                }
            });
        }
    }

    public void setOnLookClickListener(OnLookClickListener listener) {
        this.mLookClickListener = listener;
    }
}
