/*
 * Lists plain strings as a numbered column, used as the nested list inside MessageListAdapter's
 * type 5 rows, and reports taps on a row's text to an AdapterClickListener<String> with the string
 * and its index. Only the name TextView is clickable; its tag carries the position set during
 * binding, which the click handler uses to fetch the string.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 系统消息类型5列表
 */
public class MessageFourListAdapter extends RecyclerView.Adapter<MessageFourListAdapter.ViewHolder> {

    private AdapterClickListener<String> mMainOrderListModelAdapterClickListener;
    List<String> mMainOrderListModels;
    private Context mContext;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<String> mMainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mMainOrderListModelAdapterClickListener;
    }

    public MessageFourListAdapter(List<String> mainOrderListModels, Context mContext) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MessageFourListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new MessageFourListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list_four_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageFourListAdapter.ViewHolder viewHolder, int position) {
        // The tag goes on the name view rather than the row because that view has the click
        // listener and is the one onClick receives.
        viewHolder.item_text_name.setTag(position);
        // Numbering is one-based: position 0 shows "1.", position 2 shows "3.".
        viewHolder.item_text_flag.setText((position + 1) + ".");
        // Concatenating with an empty string turns any element, including null, into text for
        // setText.
        viewHolder.item_text_name.setText("" + mMainOrderListModels.get(position));

    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_text_name;
        TextView item_text_flag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_text_name = itemView.findViewById(R.id.item_text_name);
            item_text_flag = itemView.findViewById(R.id.item_text_flag);
            item_text_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The tag is read only after the listener check, so with no listener taps do
                // nothing.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
