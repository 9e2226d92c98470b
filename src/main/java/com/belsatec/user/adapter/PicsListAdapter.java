/*
 * Shows a list of image strings in a RecyclerView, handing each to GlideUtils.loadWithDefult for
 * its row's ImageView. onBindViewHolder stores the position as the row view's tag, and the
 * holder's click handler reads it back to pass the view, its id, the string and the position to an
 * AdapterClickMoreListener. The caller's list is kept by reference, and a null list counts as
 * empty.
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
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.utils.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 图片的显示
 */
public class PicsListAdapter extends RecyclerView.Adapter<PicsListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Optional; while it is null, taps on images do nothing.
     */
    private AdapterClickMoreListener<String> mMainOrderListModelAdapterClickListener;
    List<String> mMainOrderListModels;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<String> mMainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mMainOrderListModelAdapterClickListener;
    }

    public PicsListAdapter(List<String> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pics_list_adapter, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView item_image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_image =  (itemView).findViewById(R.id.item_image);
            // The listener is attached once per holder. The position is read from the tag at click
            // time instead of being captured here, so a reused holder reports the item it
            // currently shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The tag holds the position from the latest bind. For example, tapping the third
                // image passes pos 2 and the third string.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(v, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        //设置位置
        viewHolder.itemView.setTag(position);
        // The tag set just above must be rewritten on every bind, because the click handler
        // depends on it.
        String model = mMainOrderListModels.get(position);
        GlideUtils.loadWithDefult(model, viewHolder.item_image);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }
}
