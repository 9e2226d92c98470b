/*
 * Shows a read-only list of NetWZResonModel.ResultBean.ListsBean entries, one row each, with
 * place, act, date, money and fen. Rows are inflated from item_car_wz_info_adapter and filled from
 * the list given to the constructor. That list is stored as passed, so later changes to it appear
 * on the next bind.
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
import com.belsatec.user.model.NetWZResonModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CarWZInfoAdapter extends RecyclerView.Adapter<CarWZInfoAdapter.ViewHolder> {
    private AdapterClickListener<NetWZResonModel.ResultBean.ListsBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetWZResonModel.ResultBean.ListsBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    private Context mContext;
    List<NetWZResonModel.ResultBean.ListsBean> mMainOrderListModels;

    public CarWZInfoAdapter(List<NetWZResonModel.ResultBean.ListsBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_wz_info_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        NetWZResonModel.ResultBean.ListsBean mainOrderListModel = mMainOrderListModels.get(i);

        // The place is getWzcity followed directly by getArea, with no separator.
        viewHolder.item_addr.setText(mainOrderListModel.getWzcity() + mainOrderListModel.getArea());
        // The empty-string prefix turns act and date into text whatever their type, so a null
        // shows as the word null.
        viewHolder.item_info.setText("" + mainOrderListModel.getAct());
        viewHolder.item_time.setText("" + mainOrderListModel.getDate());
        // Money and fen are shown with a leading minus sign, so 200 becomes -200.
        viewHolder.item_money.setText("-" + mainOrderListModel.getMoney());
        viewHolder.item_fen.setText("-" + mainOrderListModel.getFen());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_addr;
        TextView item_info;
        TextView item_time;
        TextView item_money;
        TextView item_fen;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_addr = itemView.findViewById(R.id.item_addr);
            item_info = itemView.findViewById(R.id.item_info);
            item_time = itemView.findViewById(R.id.item_time);
            item_money = itemView.findViewById(R.id.item_money);
            item_fen = itemView.findViewById(R.id.item_fen);
        }


    }
}
