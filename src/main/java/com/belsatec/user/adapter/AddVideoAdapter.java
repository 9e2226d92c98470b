/*
 * Lists candidate cover frames as bitmaps and reports taps to one listener. The adapter keeps the
 * caller's list, so the caller flips isSelect on the beans and notifies to move the frame. The
 * bound position rides on the row's tag from onBindViewHolder to ViewHolder.onClick.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsatec.user.R;
import com.belsatec.user.model.QuanCoverBean;
import com.belsatec.user.net.AdapterClickMoreListener;

import java.util.List;

/**
 * The frames of a video offered as its cover; the chosen one is framed. A tap reports the frame
 * and its position.
 */
public class AddVideoAdapter extends RecyclerView.Adapter<AddVideoAdapter.ViewHolder> {

    private List<QuanCoverBean> mMainOrderListModels;
    private Context mContext;
    private AdapterClickMoreListener<QuanCoverBean> mMainOrderListModelAdapterClickListener;

    public AddVideoAdapter(List<QuanCoverBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<QuanCoverBean>
                                                                  mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_video_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position is stored on the row itself, which is also the clicked view, so onClick can
        // read it back after recycling.
        viewHolder.itemView.setTag(i);
        QuanCoverBean coverBean = mMainOrderListModels.get(i);
        viewHolder.iv_cover_image.setImageBitmap(coverBean.getBitmap());
        // The row's selected state follows isSelect on every bind, so a recycled row never keeps
        // the framing of the frame it showed before.
        viewHolder.itemView.setSelected(coverBean.isSelect());
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder and onClick are never reached with it.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_cover_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover_image = itemView.findViewById(R.id.iv_cover_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // The row's own id is passed as the view id, since the whole row is the only
                // clickable view.
                mMainOrderListModelAdapterClickListener.onClickText(v, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
