/*
 * Binds posts to the adapter_quan_list row. Each row shows the author avatar and nickname,
 * content, time, and like, comment and collect counts. Like and collect icons are chosen by null
 * checks, a more icon appears only on the user's own posts, and a pass badge appears for status
 * values above 2. The media block shown depends on getType(). Taps on five views are forwarded,
 * with the tapped view and the bound position, to an OnLookClickListener if one was set before
 * binding.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.QuanListBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;
import com.belsatec.user.utils.GlideUtils;

import java.util.List;

/**
 * Post list; item.getType() picks the media block: 2 is images, 3 is video, others are text only.
 */
public class QuanListAdapter extends BaseRecyclerAdapter<QuanListBean.ListBean> {
    public QuanListAdapter(Context context, List<QuanListBean.ListBean> items) {
        super(items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_quan_list;
    }

    @Override
    protected void onBindHolder(BaseViewHolder holder, final int position, final QuanListBean.ListBean item) {
        GlideUtils.loadWithDefult(item.getUser().getAvatar_fm(), holder.getImageView(R.id.iv_home_head));
        holder.getTextView(R.id.tv_home_name).setText(item.getUser().getNickname_fm());
        holder.getTextView(R.id.tv_home_text).setText(item.getContent());
        holder.getTextView(R.id.tv_home_time).setText(item.getTime_len());
        holder.getTextView(R.id.tv_home_zans).setText(item.getLike());
        holder.getTextView(R.id.tv_home_pins).setText(item.getComment());
        holder.getTextView(R.id.tv_home_sous).setText(item.getCollect());
        // getIs_self() must equal 1 for the more icon; any other value removes it from the layout
        // with GONE.
        holder.getImageView(R.id.iv_home_more).setVisibility(item.getUser().getIs_self() == 1 ? View.VISIBLE : View.GONE);

        // Only null counts as unset for like and collect; any non-null value shows the filled
        // icon.
        if (item.getIs_like() == null) {
            GlideUtils.loadWithDefult(R.drawable.ic_home_zan0, holder.getImageView(R.id.iv_home_zans));
        } else {
            GlideUtils.loadWithDefult(R.drawable.ic_home_zan1, holder.getImageView(R.id.iv_home_zans));
        }

        if (item.getIs_collect() == null) {
            GlideUtils.loadWithDefult(R.drawable.ic_home_sou0, holder.getImageView(R.id.iv_home_sous));
        } else {
            GlideUtils.loadWithDefult(R.drawable.ic_home_sou1, holder.getImageView(R.id.iv_home_sous));
        }

        // A status of 3 or more shows the pass badge, e.g. 3 shows it and 2 hides it.
        if (item.getStatus() > 2) {
            holder.getView(R.id.iv_home_pass).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_home_pass).setVisibility(View.GONE);
        }

        // Every branch sets both media containers, so a recycled holder never keeps the block from
        // a post of a different type.
        switch (item.getType()) {
            case 2:
                holder.getView(R.id.ll_home_imgs).setVisibility(View.VISIBLE);
                holder.getView(R.id.fl_home_vido).setVisibility(View.GONE);

                // The three image slots take the first three media paths. A slot with no path is
                // loaded with an empty string rather than skipped, so each slot gets a load call
                // on every bind.
                List<String> mediaBeen = item.getMedia();
                if (mediaBeen != null && mediaBeen.size() >= 1) {
                    GlideUtils.loadWithDefult(mediaBeen.get(0), holder.getImageView(R.id.iv_home_img0));
                } else {
                    GlideUtils.loadWithDefult("", holder.getImageView(R.id.iv_home_img0));
                }
                if (mediaBeen != null && mediaBeen.size() >= 2) {
                    GlideUtils.loadWithDefult(mediaBeen.get(1), holder.getImageView(R.id.iv_home_img1));
                } else {
                    GlideUtils.loadWithDefult("", holder.getImageView(R.id.iv_home_img1));
                }
                if (mediaBeen != null && mediaBeen.size() >= 3) {
                    GlideUtils.loadWithDefult(mediaBeen.get(2), holder.getImageView(R.id.iv_home_img2));
                } else {
                    GlideUtils.loadWithDefult("", holder.getImageView(R.id.iv_home_img2));
                }
                // The counter shows how many images lie beyond the three slots, e.g. 5 paths give
                // "+2". With 3 or fewer it is hidden and set back to "+0".
                if (mediaBeen != null && mediaBeen.size() > 3) {
                    holder.getTextView(R.id.tv_home_nums).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_home_nums).setText(String.format("%s%d", "+", mediaBeen.size() - 3));
                } else {
                    holder.getTextView(R.id.tv_home_nums).setVisibility(View.GONE);
                    holder.getTextView(R.id.tv_home_nums).setText("+0");
                }

                break;
            case 3:
                holder.getView(R.id.ll_home_imgs).setVisibility(View.GONE);
                holder.getView(R.id.fl_home_vido).setVisibility(View.VISIBLE);

                // Video posts show only a cover from getIcon() in the video frame.
                GlideUtils.loadWithDefult(item.getIcon(), holder.getImageView(R.id.iv_home_vido));
                break;
            default:
                holder.getView(R.id.ll_home_imgs).setVisibility(View.GONE);
                holder.getView(R.id.fl_home_vido).setVisibility(View.GONE);
                break;
        }

        // Set only when a listener exists at bind time. The ll_root_view handler covers taps on
        // the row outside the other four views.
        if (mLookClickListener != null) {
            holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_root_view), position);
                }
            });
            holder.getView(R.id.iv_home_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_home_head), position);
                }
            });
            holder.getView(R.id.tv_home_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.tv_home_name), position);
                }
            });
            holder.getView(R.id.iv_home_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_home_more), position);
                }
            });
            holder.getView(R.id.iv_home_pass).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_home_pass), position);
                }
            });
        }
    }

    /**
     * Read by each handler at tap time, so a later setOnLookClickListener call changes where taps
     * from already bound rows go.
     */
    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View view, int position);
    }

    public void setOnLookClickListener(OnLookClickListener listener) {
        mLookClickListener = listener;
    }
}
