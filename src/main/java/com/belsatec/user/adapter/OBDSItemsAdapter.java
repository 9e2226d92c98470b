/*
 * Shows one row per OBDSItemModel, each made of an icon and a line of text. The adapter keeps the
 * caller's list and reads it again on every bind, so the caller must call a notify method after
 * changing it. Each row is inflated from item_obds_detail_adapter, and its two views are looked up
 * once per holder.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.OBDSItemModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OBDSItemsAdapter extends RecyclerView.Adapter<OBDSItemsAdapter.ViewShopHolder> {

    /**
     * Shared with the caller and not copied, so changes made elsewhere appear on the next bind.
     */
    List<OBDSItemModel> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<OBDSItemModel> mMainOrderListModelAdapterClickListener;


    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<OBDSItemModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public OBDSItemsAdapter(List<OBDSItemModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewShopHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_obds_detail_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewShopHolder viewHolder, final int i) {

        // getInd() is passed as a drawable resource id, so it must name an existing drawable or
        // ContextCompat.getDrawable fails.
        viewHolder.image.setImageDrawable(ContextCompat.getDrawable(mContext, mMainOrderListModels.get(i).getInd()));
        // A type of exactly 1 shows the raw string. Every other type appends a "<br>" line break
        // and hands the text to SystemUtils.getTextHtml, together with the colour "#0A5AF9",
        // getNum() and getStaA().
        if (mMainOrderListModels.get(i).getType() == 1) {
            viewHolder.text.setText(mMainOrderListModels.get(i).getStrP());
        } else {
            viewHolder.text.setText(SystemUtils.getTextHtml((mMainOrderListModels.get(i).getStrP() + "<br>"), "#0A5AF9", mMainOrderListModels.get(i).getNum(),mMainOrderListModels.get(i).getStaA()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception, and the bind methods are then never
        // called.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewShopHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;

        public ViewShopHolder(@NonNull View itemView) {
            super(itemView);
            // Applies the autolayout library's size scaling to the inflated row before its child
            // views are looked up.
            AutoUtils.autoSize(itemView);
            image = itemView.findViewById(R.id.image);
            text = itemView.findViewById(R.id.text);
        }
    }
}
