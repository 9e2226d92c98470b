/*
 * Shows a list of icons, one per NetVipsListModel, and reports a tap on an icon to an
 * AdapterClickListener together with the model and its index. The constructor keeps the list
 * reference it is given, so later changes to that list show once the adapter is notified.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetVipsListModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.GlideUtils;

import java.util.List;

public class VipsListAdapter extends RecyclerView.Adapter<VipsListAdapter.ViewHolder> {

    /**
     * May stay null. The click handler checks it at tap time, so the listener can be set before or
     * after rows are bound.
     */
    private AdapterClickListener<NetVipsListModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetVipsListModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<NetVipsListModel> mMainOrderListModels;
    private Context mContext;

    public VipsListAdapter(List<NetVipsListModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; passing viewGroup
        // still lets the layout's parameters be resolved.
        View inflate = LayoutInflater.from(mContext).inflate(
                R.layout.item_vips_list_adapter, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        GlideUtils.loadWithDefult(mMainOrderListModels.get(i).getIcon_url(),
                viewHolder.iv_vips_logo);

        viewHolder.iv_vips_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainOrderListModelAdapterClickListener != null) {
                    // Reads the model at the index captured at bind time, not at the holder's
                    // current position.
                    mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(i), i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_vips_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_vips_logo =  itemView.findViewById(R.id.iv_vips_logo);
        }
    }
}
