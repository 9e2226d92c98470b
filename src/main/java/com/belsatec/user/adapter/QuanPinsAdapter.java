/*
 * Binds comment entries to the adapter_quan_pins row: author avatar and nickname, content, time,
 * like count, and a like icon picked by whether getIs_like() is null. If an OnLookClickListener is
 * set before binding, taps on the avatar, the name, the like icon and the like count go to it with
 * the tapped view and the bound position.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.QuanPinsBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;
import com.belsatec.user.utils.GlideUtils;

import java.util.List;

public class QuanPinsAdapter extends BaseRecyclerAdapter<QuanPinsBean.ListBean> {
    public QuanPinsAdapter(Context context, List<QuanPinsBean.ListBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_quan_pins;
    }

    @Override
    protected void onBindHolder(BaseViewHolder holder, final int position, final QuanPinsBean.ListBean item) {
        // getUser() is dereferenced directly, so each item is expected to carry a user.
        GlideUtils.loadWithDefult(item.getUser().getAvatar_fm(), holder.getImageView(R.id.iv_pins_head));
        holder.getTextView(R.id.tv_pins_name).setText(item.getUser().getNickname_fm());
        holder.getTextView(R.id.tv_pins_text).setText(item.getContent());
        holder.getTextView(R.id.tv_pins_time).setText(item.getTime_len());
        holder.getTextView(R.id.tv_pins_zans).setText(item.getLike());

        // Null means not liked; any non-null value shows the ic_home_zan1 icon.
        if (item.getIs_like() == null) {
            GlideUtils.loadWithDefult(R.drawable.ic_home_zan0, holder.getImageView(R.id.iv_pins_zans));
        } else {
            GlideUtils.loadWithDefult(R.drawable.ic_home_zan1, holder.getImageView(R.id.iv_pins_zans));
        }

        // Rows bound before the listener is set get no handlers until they are bound again.
        if (mLookClickListener != null) {
            holder.getView(R.id.iv_pins_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_pins_head), position);
                }
            });
            holder.getView(R.id.tv_pins_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.tv_pins_name), position);
                }
            });
            holder.getView(R.id.iv_pins_zans).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the like icon and the like count report a tap, each passing its own
                    // view.
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_pins_zans), position);
                }
            });
            holder.getView(R.id.tv_pins_zans).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.tv_pins_zans), position);
                }
            });
        }
    }

    /**
     * Read by the handlers at tap time, so a later setOnLookClickListener call redirects taps from
     * rows already bound.
     */
    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View view, int position);
    }

    public void setOnLookClickListener(OnLookClickListener listener) {
        mLookClickListener = listener;
    }
}
