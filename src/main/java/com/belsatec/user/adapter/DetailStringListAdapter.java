/*
 * Displays a list of flag and content pairs, one row with two texts per DetailStringModel. A
 * tapped row's model and position go to an optional listener. The position travels from
 * onBindViewHolder to the click handler through the item view's tag.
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
import com.belsatec.user.model.DetailStringModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DetailStringListAdapter extends RecyclerView.Adapter<DetailStringListAdapter.ViewHolder> {

    private Context mContext;
    private AdapterClickListener<DetailStringModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<DetailStringModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<DetailStringModel> mMainOrderListModels;
    public DetailStringListAdapter(List<DetailStringModel> mainOrderListModelS, Context mContext) {
        this.mMainOrderListModels = mainOrderListModelS;
        this.mContext = mContext;
    }

    @NonNull   //实现layout布局和ViewHolder的绑定，返回一个ViewHolder实例
    @Override
    public DetailStringListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_detail_string_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The click handler casts this tag back to an int to find the model.
        viewHolder.itemView.setTag(i);

        // Concatenating with an empty string turns each value into its string form, so non-String
        // values are accepted and null appears as the text null.
        viewHolder.item_flag.setText("" + mMainOrderListModels.get(i).getFlag());
        viewHolder.item_content.setText("" + mMainOrderListModels.get(i).getContent());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mMainOrderListModels !=null ? mMainOrderListModels.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_flag;
        TextView item_content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_flag =  itemView.findViewById(R.id.item_flag);
            item_content =  itemView.findViewById(R.id.item_content);
            // The whole row takes the click, so v in onClick is this item view and its tag holds
            // the bound position.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener a tap does nothing. With one, the listener receives the model at
            // the tagged index along with that index.
            if (mMainOrderListModelAdapterClickListener != null){
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }

}
