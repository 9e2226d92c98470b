/*
 * Shows InsurableDetailModel entries as rows with a title, a description, a sub-text and a price,
 * one row per entry in the list given to the constructor. Rows have no click handling, and the
 * adapter holds only that list and the context used to inflate the row layout.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.InsurableDetailModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InsurableDetailAdapter extends RecyclerView.Adapter<InsurableDetailAdapter.ViewHolder> {

    List<InsurableDetailModel> mMainOrderListModels;
    private Context mContext;

    public InsurableDetailAdapter(List<InsurableDetailModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsurableDetailAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_insurable_detail_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        InsurableDetailModel detailModel = mMainOrderListModels.get(position);
        viewHolder.text_title.setText(detailModel.getTitle());
        // A null or empty description or sub-text is replaced with "" before setText, so every
        // bind overwrites whatever text a recycled row showed before.
        viewHolder.item_des.setText(TextUtils.isEmpty(detailModel.getDes()) ? "" : detailModel.getDes());
        viewHolder.item_sub.setText(TextUtils.isEmpty(detailModel.getSub()) ? "" : detailModel.getSub());
        // The price is shown exactly as the model returns it, with no currency sign or formatting
        // added.
        viewHolder.item_price.setText(detailModel.getPrice());

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than failing in the RecyclerView's count query.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title, item_sub, item_des, item_price;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_title = itemView.findViewById(R.id.text_title);
            item_sub = itemView.findViewById(R.id.item_sub);
            item_des = itemView.findViewById(R.id.item_des);
            item_price = itemView.findViewById(R.id.item_price);
        }

    }


}
