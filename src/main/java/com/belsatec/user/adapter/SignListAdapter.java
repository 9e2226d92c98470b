/*
 * Binds sign-in coin records, showing the description, creation time and amount text of each
 * SignListBean entry and colouring the amount by its sign. Rows are built through
 * BaseRecyclerAdapter's getLayoutId and onBindHolder. An optional look listener gets taps on the
 * row root.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.SignListBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;
import com.belsatec.user.utils.StringUtils;

import java.util.List;

public class SignListAdapter extends BaseRecyclerAdapter<SignListBean.ListBean> {

    /* ================================监听事件================================== */

    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View v, int pos);
    }

    /* ================================构造方法================================== */

    public SignListAdapter(Context context, List<SignListBean.ListBean> data) {
        super(data);
    }

    /* ================================重写方法================================== */

    @Override
    protected int getLayoutId(final int viewType) {
        return R.layout.adapter_sign_list;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, SignListBean.ListBean bean) {
        holder.getTextView(R.id.tv_sign_name).setText(bean.getDesc());
        holder.getTextView(R.id.tv_sign_time).setText(bean.getCreated_at());
        holder.getTextView(R.id.tv_sign_coin).setText(bean.getChange_amount());
        // The amount is shown as given. Its colour is red when StringUtils.isContain finds a "+"
        // in it, as in "+10", and the title colour otherwise, as in "-5". Both branches set a
        // colour, so a recycled row never keeps the previous one.
        if (StringUtils.isContain(bean.getChange_amount(), "+")) {
            holder.getTextView(R.id.tv_sign_coin).setTextColor(mContext.getResources().getColor(R.color.color_red));
        } else {
            holder.getTextView(R.id.tv_sign_coin).setTextColor(mContext.getResources().getColor(R.color.color_title));
        }

        // The listener must be set before binding to take effect, and a tap reports the bind-time
        // position.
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
