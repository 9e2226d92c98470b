/*
 * Lists the user's cars from CarsListModel entries. Each row shows a brand logo, a brand-and-model
 * name and a type label with the car number. Taps on the row or on its edit text go to an
 * AdapterClickMoreListener with the view id, the model and its position, so the listener tells the
 * two apart by id. Both views carry the position as a tag, set on every bind and read back on
 * click.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CarsListAdapter extends RecyclerView.Adapter<CarsListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Can be set at any time. While it is unset, taps do nothing.
     */
    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<CarsListModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    private AdapterClickMoreListener<CarsListModel> mMainOrderListModelAdapterClickListener;


    List<CarsListModel> mMainOrderListModels;

    public CarsListAdapter(List<CarsListModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_list_mine_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Both tags must be set before any tap, since onClick casts the tag to int.
        viewHolder.itemView.setTag(i);
        viewHolder.tv_cars_edit.setTag(i);
        CarsListModel mainOrderListModel = mMainOrderListModels.get(i);
        // Without a brand, the row falls back to ic_mine_head and an empty name, so a recycled row
        // never keeps another car's logo or name.
        if (mainOrderListModel.getBrand() != null) {
            GlideUtils.loadWithDefult(mainOrderListModel.getBrand().getLogo(), viewHolder.iv_cars_logo);
            // Brand and model are joined with no space between them.
            viewHolder.tv_cars_name.setText(mainOrderListModel.getBrand().getBrand() + mainOrderListModel.getBrand().getModel());
        } else {
            GlideUtils.loadWithDefult(R.drawable.ic_mine_head, viewHolder.iv_cars_logo);
            viewHolder.tv_cars_name.setText("");
        }

        //2-轿车 其他-SUV
        if (StringUtils.isEqual(mainOrderListModel.getType_id(), "2")) {
            // Two spaces separate the label from the car number.
            viewHolder.tv_cars_nums.setText("小轿车  " + mainOrderListModel.getCar_number());
        } else {
            viewHolder.tv_cars_nums.setText("SUV  " + mainOrderListModel.getCar_number());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_cars_name;
        TextView tv_cars_nums;
        TextView tv_cars_edit;
        ImageView iv_cars_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_cars_logo = itemView.findViewById(R.id.iv_cars_logo);
            tv_cars_name = itemView.findViewById(R.id.tv_cars_name);
            tv_cars_nums = itemView.findViewById(R.id.tv_cars_nums);
            tv_cars_edit = itemView.findViewById(R.id.tv_cars_edit);
            itemView.setOnClickListener(this);
            tv_cars_edit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                int pos = (int) v.getTag();
                // pos is the position from the last bind. The model is read from the list at tap
                // time.
                mMainOrderListModelAdapterClickListener.onClickText(v, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
