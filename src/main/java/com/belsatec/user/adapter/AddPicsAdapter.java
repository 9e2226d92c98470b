/*
 * Shows a post's media in a grid and turns taps into listener calls. The adapter keeps the
 * caller's list itself, so the caller adds or removes QuanFileBean items and then notifies, and
 * getItemCount and onBindViewHolder reread the list each time. onBindViewHolder stores each
 * position as a tag on the two clickable views, and ViewHolder.onClick reads it back to find the
 * item.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.QuanFileBean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.utils.GlideUtils;

import java.util.List;

/**
 * The media of a post being written: the picked images, or the one video (shown by its cover),
 * then a trailing "add" cell while more can be added (none once a video is there). Taps on a cell
 * (fl_root_view) or its delete mark (iv_adds_shan) report the tapped view and the position; the add
 * cell reports a null item at position size().
 */
public class AddPicsAdapter extends RecyclerView.Adapter<AddPicsAdapter.ViewHolder> {

    private List<QuanFileBean> mMainOrderListModels;
    private Context mContext;
    private AdapterClickMoreListener<QuanFileBean> mMainOrderListModelAdapterClickListener;

    public AddPicsAdapter(List<QuanFileBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<QuanFileBean>
                                                                  mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    /**
     * A list counts as video when its first item has any fileType other than 0. Only the first
     * item is looked at, and an empty list is never video, so it still gets the add cell.
     */
    private boolean isVideo() {
        return mMainOrderListModels.size() != 0 && mMainOrderListModels.get(0).getFileType() != 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_pics_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Tags are reset on every bind because holders are recycled; without this a tap would
        // report the position the holder was first bound to.
        viewHolder.fl_root_view.setTag(i);
        viewHolder.iv_adds_shan.setTag(i);
        // Only the trailing add cell has a position equal to the list size; it shows the add icon
        // with no delete mark or cover label.
        if (i >= mMainOrderListModels.size()) {
            GlideUtils.loadWithDefult(R.drawable.ic_quan_adds, viewHolder.iv_adds_image);
            viewHolder.iv_adds_shan.setVisibility(View.GONE);
            viewHolder.tv_adds_cover.setVisibility(View.GONE);
        } else {
            QuanFileBean fileBean = mMainOrderListModels.get(i);
            // Images load from their file path and a video from its cover image, using the same
            // fileType 0 test that shows or hides the cover label below.
            GlideUtils.loadSkipMemory(fileBean.getFileType() == 0 ? fileBean.getFilePath() : fileBean.getVideoImg(),
                    viewHolder.iv_adds_image);
            viewHolder.iv_adds_shan.setVisibility(View.VISIBLE);
            viewHolder.tv_adds_cover.setVisibility(fileBean.getFileType() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Three images give four cells (three plus add), one video gives one cell, and an empty
        // list gives a single add cell.
        return mMainOrderListModels.size() + (isVideo() ? 0 : 1);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View fl_root_view;
        ImageView iv_adds_image;
        View iv_adds_shan;
        TextView tv_adds_cover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            fl_root_view = itemView.findViewById(R.id.fl_root_view);
            iv_adds_image = itemView.findViewById(R.id.iv_adds_image);
            iv_adds_shan = itemView.findViewById(R.id.iv_adds_shan);
            tv_adds_cover = itemView.findViewById(R.id.tv_adds_cover);
            fl_root_view.setOnClickListener(this);
            iv_adds_shan.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // The view id tells the listener whether the cell or its delete mark was hit,
                // since both views share this handler.
                mMainOrderListModelAdapterClickListener.onClickText(v, v.getId(),
                        pos < mMainOrderListModels.size() ? mMainOrderListModels.get(pos) : null, pos);
            }
        }
    }
}
