/*
 * Shows a two-level list. Each OBDEntrys row has a title and a nested RecyclerView, and that
 * nested list is driven by its own OBDTestItemAdapter. Each holder builds its inner list, layout
 * manager and adapter once, in its constructor. A bind then copies the entry's OBDTextModel items
 * into that inner list and notifies the inner adapter. A click on an inner row goes from the inner
 * adapter to the holder, and from the holder to the listener set on this outer adapter.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.OBDEntrys;
import com.belsatec.user.model.OBDTextModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class OBDTestPingAdapter extends RecyclerView.Adapter<OBDTestPingAdapter.ViewHolder> {

    List<OBDEntrys> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<OBDTextModel> mMainOrderListModelAdapterClickListener;


    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<OBDTextModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public OBDTestPingAdapter(List<OBDEntrys> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_obd_text_data_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Concatenating with "" makes a null title display as the text "null" instead of passing
        // null to setText.
        viewHolder.item_name.setText( mMainOrderListModels.get(i).getTitle()+"");
        viewHolder.setData(mMainOrderListModels.get(i).getOBDTextModels());
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements AdapterClickListener<OBDTextModel> {
        TextView item_name;
        RecyclerView item_list;

        private OBDTestItemAdapter mMoreServiceItemsAdapter;

        /**
         * This is the same list object the inner adapter reads. It must therefore be changed in
         * place, as setData does, rather than replaced.
         */
        private List<OBDTextModel> mGoodsBeans = new ArrayList<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_name = itemView.findViewById(R.id.text_title);
            item_list =  itemView.findViewById(R.id.item_list);
            // Every holder gets its own vertical LinearLayoutManager, because a layout manager can
            // serve only one RecyclerView.
            item_list.setLayoutManager(new LinearLayoutManager(mContext));
            mMoreServiceItemsAdapter = new OBDTestItemAdapter(mGoodsBeans,mContext);
            item_list.setAdapter(mMoreServiceItemsAdapter);
            // Registers the holder so that inner clicks are forwarded through onClickText below.
            mMoreServiceItemsAdapter.setMainOrderListModelAdapterClickListener(this);
        }


        public void setData(List<OBDTextModel> data) {

            // Null or empty data returns without touching mGoodsBeans, so the inner list keeps the
            // items from this holder's previous bind.
            if (data == null || data.size() == 0) {
                return;
            }
            mGoodsBeans.clear();
            mGoodsBeans.addAll(data);
            mMoreServiceItemsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onClickText(OBDTextModel goodsBean, int position) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The position forwarded is the row's index inside the inner list, not the index
                // of the outer entry.
                mMainOrderListModelAdapterClickListener.onClickText(goodsBean, position);
            }
        }
    }
}
