/*
 * Lists exchange records, each row showing the card number with a label, the update time and the
 * card name. The whole row is clickable: onBindViewHolder stores the position as the row's tag,
 * and the holder's click handler reads it back and sends the view, its id, the model and the
 * position to AdapterClickMoreListener.onClickText.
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
import com.belsatec.user.model.NetExchListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ExchListAdapter extends RecyclerView.Adapter<ExchListAdapter.ViewHolder> {
    List<NetExchListModel> mMainOrderListModels;
    private Context mContext;
    private AdapterClickMoreListener<NetExchListModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<NetExchListModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public ExchListAdapter(List<NetExchListModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exch_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The tag goes on itemView because that is the view the click listener is registered on.
        viewHolder.itemView.setTag(position);
        NetExchListModel exchListModel = mMainOrderListModels.get(position);
        // The password field is what the row shows as the card number, after the "卡号：" label.
        viewHolder.tv_exch_code.setText("卡号：" + exchListModel.getPassword());
        viewHolder.tv_exch_time.setText(exchListModel.getUpdated_at());
        viewHolder.tv_exch_name.setText(exchListModel.getCard_name());
    }

    @Override
    public int getItemCount() {
        // A null list means an empty list rather than a crash.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_exch_code;
        TextView tv_exch_time;
        TextView tv_exch_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_exch_code = (TextView) itemView.findViewById(R.id.tv_exch_code);
            tv_exch_time = (TextView) itemView.findViewById(R.id.tv_exch_time);
            tv_exch_name = (TextView) itemView.findViewById(R.id.tv_exch_name);
            // The click target is the whole row, so v.getId() in onClick is the row's id.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The position is read from the tag at click time, so it matches the latest bind
                // of this recycled row.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(v, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
