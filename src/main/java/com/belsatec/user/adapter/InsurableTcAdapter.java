/*
 * Binds InsurableHomeEntry items to rows with two alternative layouts, ll_1 and ll_2, and shows
 * only one of them per row. An entry without tags shows only its title in ll_1. A tagged entry
 * shows the tag, title and subtitle in ll_2, and the subtitle falls back to "投保" (insure) when it
 * is null or empty. Rows have no click handling.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.InsurableHomeEntry;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InsurableTcAdapter extends RecyclerView.Adapter<InsurableTcAdapter.ViewHolder> {

    List<InsurableHomeEntry> mMainOrderListModels;
    private Context mContext;

    public InsurableTcAdapter(List<InsurableHomeEntry> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsurableTcAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_insurable_tc_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        InsurableHomeEntry insurableHomeEntry = mMainOrderListModels.get(position);
        // Both visibilities are set on every bind because a recycled row may still show the other
        // layout from the entry it held before.
        if (TextUtils.isEmpty(insurableHomeEntry.getTags())) {
            viewHolder.ll_2.setVisibility(View.GONE);
            viewHolder.ll_1.setVisibility(View.VISIBLE);
            // The untagged branch writes only the title, because ll_1 has no subtitle here.
            viewHolder.text_title.setText(insurableHomeEntry.getTitle());
        } else {
            viewHolder.text_tag.setText(insurableHomeEntry.getTags());
            viewHolder.ll_2.setVisibility(View.VISIBLE);
            viewHolder.ll_1.setVisibility(View.GONE);
            viewHolder.text_sub_title.setText(insurableHomeEntry.getTitle());
            // Example: a tagged entry with an empty subtitle shows "投保", and one with "Quote"
            // shows "Quote".
            viewHolder.text_p.setText(TextUtils.isEmpty(insurableHomeEntry.getSubTitle()) ? "投保" : insurableHomeEntry.getSubTitle());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * The holder looks up the views for both layouts once, when it is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title, text_tag, text_p, text_sub_title;
        LinearLayout ll_2, ll_1;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_p = itemView.findViewById(R.id.text_p);
            text_tag = itemView.findViewById(R.id.text_tag);
            text_title = itemView.findViewById(R.id.text_title);
            text_sub_title = itemView.findViewById(R.id.text_sub_title);
            ll_2 = itemView.findViewById(R.id.ll_2);
            ll_1 = itemView.findViewById(R.id.ll_1);
        }

    }


}
