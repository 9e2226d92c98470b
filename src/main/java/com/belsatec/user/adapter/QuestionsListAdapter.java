/*
 * Shows questions grouped by title. Every row carries its title and content, but the title and the
 * divider view appear only where the title differs from the row above. The position is stored as
 * the content view's tag on each bind. The ViewHolder's click handler reads it back to pass the
 * question and its position to the AdapterClickListener set through the setter.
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
import com.belsatec.user.model.QuestionModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class QuestionsListAdapter extends RecyclerView.Adapter<QuestionsListAdapter.ViewHolder> {
    private Context mContext;
    private AdapterClickListener<QuestionModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<QuestionModel> clickListener) {
        mMainOrderListModelAdapterClickListener = clickListener;
    }

    List<QuestionModel> mMainOrderListModels;

    public QuestionsListAdapter(List<QuestionModel> mMainOrderList, Context context) {
        mMainOrderListModels = mMainOrderList;
        mContext = context;
    }

    @NonNull
    @Override
    public QuestionsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionsListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_list_dapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rewritten on every bind because holders are recycled, and the click handler depends on
        // it.
        holder.item_sub_title.setTag(position);
        // Concatenation shows a null title or content as the text "null".
        holder.item_title.setText("" + mMainOrderListModels.get(position).getTitle());
        holder.item_sub_title.setText("" + mMainOrderListModels.get(position).getContent());

        // the group title is shown only where it differs from the previous item's
        if (position == 0) {
            holder.item_title.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            // Titles A, A, B show the header at positions 0 and 2 and hide it at 1. The previous
            // title is prefixed with an empty string before equals, so a null previous title
            // compares as "null". A null current title never matches, so its header stays visible.
            holder.item_title.setVisibility((("" + mMainOrderListModels.get(position - 1).getTitle()).equals(mMainOrderListModels.get(position).getTitle())) ? View.GONE : View.VISIBLE);
            // The divider follows the same rule, so it hides and shows together with the header.
            holder.view.setVisibility((("" + mMainOrderListModels.get(position - 1).getTitle()).equals(mMainOrderListModels.get(position).getTitle())) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_title;
        TextView item_sub_title;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_title = itemView.findViewById(R.id.item_title);
            item_sub_title = itemView.findViewById(R.id.item_sub_title);
            view = itemView.findViewById(R.id.view);
            // Only the content text is clickable; the title and divider take no taps.
            item_sub_title.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != mMainOrderListModelAdapterClickListener) {
                // The tag holds the position from the latest bind of this holder.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
