/*
 * Binds InsurableHomeEntry items to rows that each contain two alternative layouts, ll_1 and ll_2,
 * and only one of them is visible at a time. An entry without tags shows ll_1 with its title and
 * subtitle. An entry with tags shows ll_2 with the tag, title and subtitle. The subtitle falls
 * back to "投保" (insure) when the entry has none. Rows have no click handling.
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

public class InsurableHomeAdapter extends RecyclerView.Adapter<InsurableHomeAdapter.ViewHolder> {

    List<InsurableHomeEntry> mMainOrderListModels;
    private Context mContext;

    public InsurableHomeAdapter(List<InsurableHomeEntry> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InsurableHomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_insurable_home_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        InsurableHomeEntry insurableHomeEntry = mMainOrderListModels.get(position);
        // The subtitle is resolved once before branching, so both layouts get the same fallback: a
        // null or empty subtitle becomes "投保", and "Quote" stays "Quote".
        String subTitle;
        if (TextUtils.isEmpty(insurableHomeEntry.getSubTitle())) {
            subTitle = "投保";
        } else {
            subTitle = insurableHomeEntry.getSubTitle();
        }
        // Each branch sets both visibilities because a recycled row may arrive still showing the
        // other layout from its previous entry.
        if (TextUtils.isEmpty(insurableHomeEntry.getTags())) {
            viewHolder.ll_2.setVisibility(View.GONE);
            viewHolder.ll_1.setVisibility(View.VISIBLE);
            viewHolder.text_title.setText(insurableHomeEntry.getTitle());
            viewHolder.text_p.setText(subTitle);
        } else {
            // Only ll_2's views are filled here, so ll_1 may keep an earlier entry's text, but it
            // is GONE.
            viewHolder.text_tag.setText(insurableHomeEntry.getTags());
            viewHolder.text_sub_title.setText(insurableHomeEntry.getTitle());
            viewHolder.text_sub_p.setText(subTitle);
            viewHolder.ll_1.setVisibility(View.GONE);
            viewHolder.ll_2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * The holder looks up the views of both layouts once, so binding only has to switch visibility
     * and set text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title, text_tag, text_p, text_sub_title, text_sub_p;
        LinearLayout ll_1, ll_2;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_p = itemView.findViewById(R.id.text_p);
            text_tag = itemView.findViewById(R.id.text_tag);
            text_title = itemView.findViewById(R.id.text_title);
            text_sub_title = itemView.findViewById(R.id.text_sub_title);
            text_sub_p = itemView.findViewById(R.id.text_sub_p);
            ll_1 = itemView.findViewById(R.id.ll_1);
            ll_2 = itemView.findViewById(R.id.ll_2);
        }

    }


}
