/*
 * Binds area entries, putting each DataBean's name and area into two text views of the
 * adapter_yues_area layout. Rows are built through BaseRecyclerAdapter's getLayoutId and
 * onBindHolder. An optional look listener receives taps on the row root along with the row's
 * position.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.YuesAreaBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.List;

public class YuesAreaAdapter extends BaseRecyclerAdapter<YuesAreaBean.DataBean> {

    /* ================================监听事件================================== */

    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View v, int pos);
    }

    /* ================================构造方法================================== */

    public YuesAreaAdapter(Context context, List<YuesAreaBean.DataBean> data) {
        super(data);
    }

    /* ================================重写方法================================== */

    @Override
    protected int getLayoutId(final int viewType) {
        return R.layout.adapter_yues_area;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, YuesAreaBean.DataBean bean) {
        holder.getTextView(R.id.tv_yues_area).setText(bean.getName());
        holder.getTextView(R.id.tv_yues_addr).setText(bean.getArea());
        // Only rows bound after setOnLookClickListener get a handler. The position passed is the
        // one captured at bind time, so it can go stale if rows move without being rebound.
        if (mLookClickListener != null) {
            holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_root_view), position);
                }
            });
        }
    }

    /* ================================外共方法================================== */

    public void setOnLookClickListener(OnLookClickListener listener) {
        this.mLookClickListener = listener;
    }
}
