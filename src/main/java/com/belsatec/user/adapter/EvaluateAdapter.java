/*
 * Shows each NetEvaluateModel's name as a text chip whose background reflects its isSelect flag. A
 * tap goes through the ViewHolder, which reads the bound position from the chip's tag and hands
 * the model and position to AdapterClickListener.onClickText. The adapter never changes isSelect
 * itself; selection is read only from the models in the shared list.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetEvaluateModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class EvaluateAdapter extends RecyclerView.Adapter<EvaluateAdapter.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show after a notify; a null list
     * yields zero items.
     */
    List<NetEvaluateModel> mMainOrderListModels;
    private Context mContext;
    private AdapterClickListener<NetEvaluateModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetEvaluateModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public EvaluateAdapter(List<NetEvaluateModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_open_order_select_project_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The tag stores the bound position so the one listener set in the ViewHolder can find the
        // model; each rebind overwrites it.
        viewHolder.item_name.setTag(i);
        // String concatenation turns a null name into the text "null" instead of throwing.
        viewHolder.item_name.setText("" + mMainOrderListModels.get(i).getName());
        // Both branches set a background, so a recycled chip never keeps the previous item's
        // selection look.
        if (mMainOrderListModels.get(i).isSelect()) {
            viewHolder.item_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_login_text_bg));
        } else {
            viewHolder.item_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_text_circle_split_bg));

        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0 ;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_name = itemView.findViewById(R.id.text_name);
            // The listener is attached once per holder, not per bind; the position comes from the
            // tag at click time.
            item_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The tag is always set in onBindViewHolder before the view can be tapped, so the
                // unboxing cast finds an Integer.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
