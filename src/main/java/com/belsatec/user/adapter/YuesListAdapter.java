/*
 * Fills each booking row with its village, area, date range and status, and reports row taps with
 * the bound position. Clicks are wired during binding, so setOnLookClickListener has to be called
 * before rows are bound; rows bound while no listener is set get no click handler.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.YuesListBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter for the user's car-wash bookings.
 */
public class YuesListAdapter extends BaseRecyclerAdapter<YuesListBean.DataBean> {

    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View v, int pos);
    }

    /**
     * The context is not kept; only the data goes to BaseRecyclerAdapter.
     */
    public YuesListAdapter(Context context, List<YuesListBean.DataBean> data) {
        super(data);
    }

    @Override
    protected int getLayoutId(final int viewType) {
        return R.layout.adapter_yues_list;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, YuesListBean.DataBean bean) {
        holder.getTextView(R.id.tv_yues_area).setText(bean.getVillage());
        holder.getTextView(R.id.tv_yues_addr).setText(bean.getArea());
        holder.getTextView(R.id.tv_yues_time).setText(bean.getDateRange());
        holder.getTextView(R.id.tv_yues_status).setText(bean.getStatus());
        if (mLookClickListener != null) {
            holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured at this bind, which the final parameter lets
                    // the anonymous listener use.
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_root_view), position);
                }
            });
        }
    }

    public void setOnLookClickListener(OnLookClickListener listener) {
        this.mLookClickListener = listener;
    }
}
