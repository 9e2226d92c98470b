/*
 * Lists MoneyPayModel items, each showing a logo loaded through GlideUtils whose height is scaled
 * from half the screen width. onBindViewHolder stores each row's position as the item view's tag.
 * The holder's click handler reads that tag back to look up the model and hand it, with its
 * position, to an optional AdapterClickListener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.MoneyPayModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MoneyListAdapter extends RecyclerView.Adapter<MoneyListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so a change the owner makes to this list shows only after it
     * notifies the adapter.
     */
    List<MoneyPayModel> mMainOrderListModels;
    private Context mContext;
    private AdapterClickListener<MoneyPayModel> mMainOrderListModelAdapterClickListener;


    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<MoneyPayModel> mainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public MoneyListAdapter(List<MoneyPayModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MoneyListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MoneyListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_money_lilst_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The holder's onClick reads this tag to find the model, so the tag must be set on every
        // bind.
        viewHolder.itemView.setTag(position);
        GlideUtils.loadWithDefult(mMainOrderListModels.get(position).getIcon_url(), viewHolder.item_logo);
        // Logo fills half the screen width (minus margin) at a 310:152 aspect ratio
        ViewGroup.LayoutParams layoutParams = viewHolder.item_logo.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(mContext) / 2;
        // Only the height is changed; the width stays as the layout gives it. Example: a 1080 px
        // screen gives width 540, and (540 - 40) * 152 / 310 = 76000 / 310 = 245 after integer
        // division.
        layoutParams.height = (width - 40) * 152 / 310;
        viewHolder.item_logo.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows, not as an error.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_money, item_total;
        ImageView item_logo;
        LinearLayout item_root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_root = itemView.findViewById(R.id.item_root);
            item_logo = itemView.findViewById(R.id.item_logo);
            item_money = itemView.findViewById(R.id.item_money);
            item_total = itemView.findViewById(R.id.item_total);
            // The whole row is clickable. The click is routed through this holder so it can read
            // the position tag.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The tag is the Integer stored in onBindViewHolder, unboxed here.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
