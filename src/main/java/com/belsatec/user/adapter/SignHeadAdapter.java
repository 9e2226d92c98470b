/*
 * Binds a row of daily sign-in entries from a SignHeadBean day list. Each row picks which side
 * views to show by where it sits in the list, and picks a coin badge by whether the day is signed
 * and whether it is the final day. BaseRecyclerAdapter asks getLayoutId for the row layout and
 * then calls onBindHolder for each position. An optional look listener receives taps on the row
 * root.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.SignHeadBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.List;

public class SignHeadAdapter extends BaseRecyclerAdapter<SignHeadBean.DayListBean> {

    /* ================================监听事件================================== */

    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View v, int pos);
    }

    /* ================================构造方法================================== */

    public SignHeadAdapter(Context context, List<SignHeadBean.DayListBean> data) {
        super(data);
    }

    /* ================================重写方法================================== */

    @Override
    protected int getLayoutId(final int viewType) {
        return R.layout.adapter_sign_head;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, SignHeadBean.DayListBean bean) {
        // The first row hides the left view, the last row hides the right one, and the rows
        // between show both. With a single item, position 0 takes the first branch, so its right
        // view stays visible.
        if (position == 0) {
            holder.getTextView(R.id.tv_sign_left).setVisibility(View.INVISIBLE);
            holder.getTextView(R.id.tv_sign_right).setVisibility(View.VISIBLE);
        } else if (position == mItems.size() - 1) {
            holder.getTextView(R.id.tv_sign_left).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_sign_right).setVisibility(View.INVISIBLE);
        } else {
            holder.getTextView(R.id.tv_sign_left).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_sign_right).setVisibility(View.VISIBLE);
        }
        // The last row is checked before is_sign, so it always gets the star with empty text. For
        // example, with 7 days, position 6 shows the star even when that day is unsigned. Other
        // rows with is_sign 0 show "+" and the prize on the normal badge; any other is_sign value
        // shows the select badge with no text.
        if (position == mItems.size() - 1) {
            holder.getTextView(R.id.tv_sign_coin).setText("");
            holder.getTextView(R.id.tv_sign_coin).setBackgroundResource(R.drawable.ic_sign_star);
        } else if (bean.getIs_sign() == 0) {
            holder.getTextView(R.id.tv_sign_coin).setText("+" + bean.getPrize());
            holder.getTextView(R.id.tv_sign_coin).setBackgroundResource(R.drawable.ic_sign_normal);
        } else {
            holder.getTextView(R.id.tv_sign_coin).setText("");
            holder.getTextView(R.id.tv_sign_coin).setBackgroundResource(R.drawable.ic_sign_select);
        }
        holder.getTextView(R.id.tv_sign_name).setText("第" + bean.getContinue_day() + "天");

        // The handler is attached only if a listener was set before this bind, and it reports the
        // position captured at bind time.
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
