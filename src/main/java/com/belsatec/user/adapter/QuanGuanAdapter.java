/*
 * Binds followed users to the adapter_quan_guan row: avatar, nickname and a follow button whose
 * text, color and background depend on getIs_each_follow(). When an OnLookClickListener is set
 * before binding, taps on the avatar, the name and the button are forwarded to it with the tapped
 * view and the bound position. The view passed lets the callee tell the three targets apart.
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

public class QuanGuanAdapter extends BaseRecyclerAdapter<QuanGuanBean.ListBean> {
    public QuanGuanAdapter(Context context, List<QuanGuanBean.ListBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_quan_guan;
    }

    @Override
    protected void onBindHolder(BaseViewHolder holder, final int position, final QuanGuanBean.ListBean item) {
        GlideUtils.loadWithDefult(item.getAvatar_fm(), holder.getImageView(R.id.iv_guan_head));
        holder.getTextView(R.id.tv_guan_name).setText(item.getNickname_fm());

        // States 0 and 2 share the gray text and shape_quan_guan1 background and differ only in
        // label, while 1 uses white text on shape_quan_guan0. Any other value sets nothing, so a
        // recycled holder keeps the button as its previous bind left it.
        switch (item.getIs_each_follow()) {
            case 0:
                holder.getTextView(R.id.tv_guan_done).setText("已关注");
                holder.getTextView(R.id.tv_guan_done).setTextColor(mContext.getResources().getColor(R.color.color_gray));
                holder.getTextView(R.id.tv_guan_done).setBackgroundResource(R.drawable.shape_quan_guan1);
                break;
            case 1:
                holder.getTextView(R.id.tv_guan_done).setText("+ 关注");
                holder.getTextView(R.id.tv_guan_done).setTextColor(mContext.getResources().getColor(R.color.color_white));
                holder.getTextView(R.id.tv_guan_done).setBackgroundResource(R.drawable.shape_quan_guan0);
                break;
            case 2:
                holder.getTextView(R.id.tv_guan_done).setText("互相关注");
                holder.getTextView(R.id.tv_guan_done).setTextColor(mContext.getResources().getColor(R.color.color_gray));
                holder.getTextView(R.id.tv_guan_done).setBackgroundResource(R.drawable.shape_quan_guan1);
                break;
        }

        // Checked at bind time, so rows bound before setOnLookClickListener was called get no
        // click handlers until they are bound again.
        if (mLookClickListener != null) {
            holder.getView(R.id.iv_guan_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured at bind time, not looked up at
                    // click time.
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_guan_head), position);
                }
            });
            holder.getView(R.id.tv_guan_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.tv_guan_name), position);
                }
            });
            holder.getView(R.id.tv_guan_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.tv_guan_done), position);
                }
            });
        }
    }

    /**
     * One listener shared by all rows of this adapter, read by each handler when the tap happens.
     */
    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View view, int position);
    }

    public void setOnLookClickListener(OnLookClickListener listener) {
        mLookClickListener = listener;
    }
}
