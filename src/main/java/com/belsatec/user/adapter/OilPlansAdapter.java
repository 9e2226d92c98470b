/*
 * Displays OilPlansModel entries as rows with time, index and money text. The adapter keeps the
 * caller's list, reads it on each bind and handles no clicks.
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
import com.belsatec.user.model.OilPlansModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OilPlansAdapter extends RecyclerView.Adapter<OilPlansAdapter.ViewHolder> {

    private List<OilPlansModel> mMainOrderListModels;
    private Context mContext;



    public OilPlansAdapter(List<OilPlansModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public OilPlansAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new OilPlansAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_oil_plan_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OilPlansAdapter.ViewHolder viewHolder, final int i) {
// Each bind reads the model at the holder's current position and overwrites all three text views,
// so a reused holder keeps nothing from an earlier row.
OilPlansModel service=mMainOrderListModels.get(i);
        viewHolder.text_time.setText(service.getTime());
        viewHolder.text_index.setText(service.getIndex());
        viewHolder.text_money.setText(service.getMoney());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_time;
        TextView text_index;
        TextView text_money;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Scales the inflated row with the autolayout library before the child views are
            // cached.
            AutoUtils.autoSize(itemView);
            text_time=itemView.findViewById(R.id.text_time);
            text_index=itemView.findViewById(R.id.text_index);
            text_money=itemView.findViewById(R.id.text_money);
        }
    }
}
