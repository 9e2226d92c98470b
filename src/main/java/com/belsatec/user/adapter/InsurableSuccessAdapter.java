/*
 * Lists insurance quotes, one row per QuotasBean. Each row shows a logo loaded with Glide, a name,
 * and an amount prefixed with "¥ ". Binding stores the row's position as its tag. The holder
 * listens for clicks on the whole row, reads that tag back, and passes the record at that position
 * to the listener set through setQuotasBeanAdapterClickListener. Clicks are ignored while no
 * listener is set.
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
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.NetInsurableSuccessModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InsurableSuccessAdapter extends RecyclerView.Adapter<InsurableSuccessAdapter.ViewHolder> {

    List<NetInsurableSuccessModel.QuotasBean> mMainOrderListModels;
    private Context mContext;
    private AdapterClickListener<NetInsurableSuccessModel.QuotasBean> mQuotasBeanAdapterClickListener;

    public void setQuotasBeanAdapterClickListener(AdapterClickListener<NetInsurableSuccessModel.QuotasBean> quotasBeanAdapterClickListener) {
        mQuotasBeanAdapterClickListener = quotasBeanAdapterClickListener;
    }

    public InsurableSuccessAdapter(List<NetInsurableSuccessModel.QuotasBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsurableSuccessAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_insurable_success_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // Holders are reused for other positions, so the tag that onClick relies on is rewritten
        // on every bind.
        viewHolder.itemView.setTag(position);
        // Glide with the application context ties the load to the app's lifetime rather than to a
        // screen's, and loading into the same ImageView replaces any request still running for a
        // recycled row.
        GlideApp.with(mContext.getApplicationContext())
                .load(mMainOrderListModels.get(position).getLogo() + "")
                .into(viewHolder.item_logo);
        // Appending "" turns a null name into the text "null", and the logo line above does the
        // same to a null URL.
        viewHolder.text_des.setText(mMainOrderListModels.get(position).getName() + "");
        // The amount is appended after "¥ ", so an amount of 12.5 shows as "¥ 12.5".
        viewHolder.text_total.setText("¥ " + mMainOrderListModels.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView item_logo;
        TextView text_des, text_total;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_logo = itemView.findViewById(R.id.item_logo);
            text_des = itemView.findViewById(R.id.text_des);
            text_total = itemView.findViewById(R.id.text_total);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is checked before the tag is read, so without a listener the tag is
            // never touched.
            if (mQuotasBeanAdapterClickListener != null) {
                int position = (int) v.getTag();
                mQuotasBeanAdapterClickListener.onClickText(mMainOrderListModels.get(position), position);
            }
        }
    }


}
