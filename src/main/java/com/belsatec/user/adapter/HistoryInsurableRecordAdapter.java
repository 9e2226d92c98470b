/*
 * Binds insurance-check history records to RecyclerView rows, one row per record in the list given
 * to the constructor. Each bind shows the car number and creation time, and it styles the status
 * label as pending or finished depending on whether the completion time is empty. It also joins
 * the record's item names into one description line. The bound position is stored as the row's
 * tag, and the holder's click handler reads it back to pass the matching record and position to
 * the listener set through setDataBeanAdapterClickListener, if there is one.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetInsurableRecordModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HistoryInsurableRecordAdapter extends RecyclerView.Adapter<HistoryInsurableRecordAdapter.ViewHolder> {

    /**
     * The list is kept by reference and is not copied, so edits the caller makes to it appear here
     * once the adapter is notified.
     */
    List<NetInsurableRecordModel.DataBean> mMainOrderListModels;
    private Context mContext;
    private AdapterClickListener<NetInsurableRecordModel.DataBean> mDataBeanAdapterClickListener;

    /**
     * The listener can be set or replaced at any time, and row clicks do nothing while it is null.
     */
    public void setDataBeanAdapterClickListener(AdapterClickListener<NetInsurableRecordModel.DataBean> dataBeanAdapterClickListener) {
        mDataBeanAdapterClickListener = dataBeanAdapterClickListener;
    }

    public HistoryInsurableRecordAdapter(List<NetInsurableRecordModel.DataBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryInsurableRecordAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_history_insurable_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        NetInsurableRecordModel.DataBean dataBean = mMainOrderListModels.get(position);
        viewHolder.text_title.setText(dataBean.getCar_number());
        // Appending "" turns the value into a String, so a null creation time shows as the text
        // "null".
        viewHolder.item_time.setText(dataBean.getCreated_at() + "");
        String s = "";
        // An empty or null completion time marks the check as pending: "待出结果" (awaiting result) in
        // the flag colour on the split background, otherwise "查看结果" (view result) in white on the
        // login background.
        if (TextUtils.isEmpty(dataBean.getCompleted_at())) {
            viewHolder.item_detail.setText("待出结果");
            viewHolder.item_detail.setTextColor(ContextCompat.getColor(mContext, R.color.text_flag));
            viewHolder.item_detail.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_text_circle_split_bg));
            // Both branches set the tag, so every bound row carries its current position for
            // onClick.
            viewHolder.itemView.setTag(position);
        } else {
            viewHolder.item_detail.setText("查看结果");
            viewHolder.item_detail.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
            viewHolder.item_detail.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_login_text_bg));
            viewHolder.itemView.setTag(position);
        }

        List<NetInsurableRecordModel.DataBean.ItemsBean> items = dataBean.getItems();
        // With null or empty items item_des is emptied, so a recycled row never keeps the names
        // it showed for an earlier record.
        if (items != null && items.size() >0){
            for (NetInsurableRecordModel.DataBean.ItemsBean itemsBean : items) {
                // Each name gets a trailing "、", so the last character is cut afterwards: items A
                // and B build "A、B、" and end as "A、B".
                s += itemsBean.getName() + "、";
            }
            if (!TextUtils.isEmpty(s)){
                s = s.substring(0,s.length() - 1);
            }
        }
        viewHolder.item_des.setText(s);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called with a position into
        // it.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * The holder keeps the row's four TextViews and acts as the click listener for the whole row.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView text_title, item_des, item_time, item_detail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // AutoUtils scales the row once, when the holder is created, not on every bind.
            AutoUtils.autoSize(itemView);
            text_title = itemView.findViewById(R.id.text_title);
            item_des = itemView.findViewById(R.id.item_des);
            item_time = itemView.findViewById(R.id.item_time);
            item_detail = itemView.findViewById(R.id.item_detail);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row that has never been bound has no tag, and the click is dropped before the cast
            // to int.
            if (v.getTag() == null)return;
            int position = (int) v.getTag();
            if (mDataBeanAdapterClickListener != null) {
                // The tag holds the position from the last bind, and the record is looked up in
                // the current list at that index.
                mDataBeanAdapterClickListener.onClickText(mMainOrderListModels.get(position), position);
            }
        }
    }


}
