/*
 * Binds answer entries to the adapter_quan_asks row through BaseRecyclerAdapter's getLayoutId and
 * onBindHolder hooks. It fills in the author's avatar and nickname, a time line, the content and
 * the like count, and picks the like icon by whether getIs_like() is null.
 */
package com.belsatec.user.adapter;

import android.content.Context;

import com.belsatec.user.R;
import com.belsatec.user.model.QuanPinsBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;
import com.belsatec.user.utils.GlideUtils;

import java.util.List;

public class QuanAsksAdapter extends BaseRecyclerAdapter<QuanPinsBean.ListBean> {
    public QuanAsksAdapter(Context context, List<QuanPinsBean.ListBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_quan_asks;
    }

    @Override
    protected void onBindHolder(BaseViewHolder holder, int position, QuanPinsBean.ListBean item) {
        GlideUtils.loadWithDefult(item.getUser().getAvatar_fm(), holder.getImageView(R.id.iv_mark_head));
        holder.getTextView(R.id.tv_mark_name).setText(item.getUser().getNickname_fm());
        // The time text is a fixed label, a separator dot and getTime_len() joined together.
        holder.getTextView(R.id.tv_mark_time).setText("回答" + "·" + item.getTime_len());
        holder.getTextView(R.id.tv_mark_text).setText(item.getContent());
        holder.getTextView(R.id.tv_mark_zans).setText(item.getLike());

        // Only null counts as not liked; any non-null value shows the ic_home_zan1 icon.
        if (item.getIs_like() == null) {
            GlideUtils.loadWithDefult(R.drawable.ic_home_zan0, holder.getImageView(R.id.iv_mark_zans));
        } else {
            GlideUtils.loadWithDefult(R.drawable.ic_home_zan1, holder.getImageView(R.id.iv_mark_zans));
        }
    }
}
