/*
 * Binds user avatars and names, plus one trailing go-to slot that getItemCount adds only when the
 * list holds exactly 10 users. onBindHolder recognises that slot by position == mItems.size();
 * there it hides the user block and shows the iv_guan_goto icon. All three clickable views forward
 * the tapped view and the bound position to an optional OnLookClickListener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.QuanGuanBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;
import com.belsatec.user.utils.GlideUtils;

import java.util.List;

public class QuanHeadAdapter extends BaseRecyclerAdapter<QuanGuanBean.ListBean> {
    public QuanHeadAdapter(Context context, List<QuanGuanBean.ListBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_quan_head;
    }

    @Override
    protected void onBindHolder(BaseViewHolder holder, final int position, final QuanGuanBean.ListBean item) {
        // With 10 users, positions 0 to 9 show users and position 10 is the extra slot. INVISIBLE
        // rather than GONE keeps each hidden view's space in the layout.
        if (position != mItems.size()) {
            holder.getView(R.id.ll_root_view).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_guan_goto).setVisibility(View.INVISIBLE);

            GlideUtils.loadWithDefult(item.getAvatar_fm(), holder.getImageView(R.id.iv_guan_head));
            holder.getTextView(R.id.tv_guan_name).setText(item.getNickname_fm());
        } else {
            holder.getView(R.id.ll_root_view).setVisibility(View.INVISIBLE);
            holder.getView(R.id.iv_guan_goto).setVisibility(View.VISIBLE);
        }

        // Attached only if a listener is already set when the row binds.
        if (mLookClickListener != null) {
            holder.getView(R.id.iv_guan_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_guan_head), position);
                }
            });
            holder.getView(R.id.tv_guan_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.tv_guan_name), position);
                }
            });
            holder.getView(R.id.iv_guan_goto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the go-to icon reports position mItems.size(), e.g. 10, which no
                    // user row can have.
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_guan_goto), position);
                }
            });
        }
    }

    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View view, int position);
    }

    public void setOnLookClickListener(OnLookClickListener listener) {
        mLookClickListener = listener;
    }

    // a full page of 10 gets one extra slot for the "go to" entry
    @Override
    public int getItemCount() {
        // Any other size, e.g. 9 or 12, gets no extra slot.
        return mItems.size() == 10 ? 11 : mItems.size();
    }
}
