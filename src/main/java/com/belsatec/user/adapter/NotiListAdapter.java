/*
 * Lists notifications, each row showing the NotiListModel's title and update time, and its content
 * rendered from HTML. onBindViewHolder stores the row's position as the item view's tag. The
 * holder's click handler reads that tag to pass the view, its id, the model and the position to an
 * optional AdapterClickMoreListener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NotiListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NotiListAdapter extends RecyclerView.Adapter<NotiListAdapter.ViewHolder> {

    List<NotiListModel> mMainOrderListModels;
    private Context mContext;
    private AdapterClickMoreListener<NotiListModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<NotiListModel> mainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public NotiListAdapter(List<NotiListModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_noti_list_mine_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The holder's onClick reads this tag to find the model, so it must be set on every bind.
        viewHolder.itemView.setTag(position);
        NotiListModel model = mMainOrderListModels.get(position);
        viewHolder.tv_noti_main.setText(model.getTitle());
        viewHolder.tv_noti_time.setText(model.getUpdated_at());
        // Html.fromHtml turns markup in the content into a styled Spanned. Text without tags shows
        // as is.
        viewHolder.tv_noti_subs.setText(Html.fromHtml(model.getContent()));
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_noti_main, tv_noti_time, tv_noti_subs;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The sizes are adjusted once per created holder, before the child views are looked
            // up.
            AutoUtils.autoSize(itemView);
            tv_noti_main = itemView.findViewById(R.id.tv_noti_main);
            tv_noti_time = itemView.findViewById(R.id.tv_noti_time);
            tv_noti_subs = itemView.findViewById(R.id.tv_noti_subs);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(mMainOrderListModelAdapterClickListener!=null){
                int pos = (int) v.getTag();
                // The listener sits on itemView, so v.getId() is the row root's id and is the same
                // for every row; only the model and position tell rows apart.
                mMainOrderListModelAdapterClickListener.onClickText(v, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
