/*
 * Lists OBDTextModel records, one row each, showing a time range, a distance, a speed and a rating
 * picture chosen from the mark. onBindViewHolder stores the row position as the item view's tag.
 * The holder's click handler reads that tag back and passes the model and position to the optional
 * AdapterClickListener. The distance and speed are derived from mileage and driving time through
 * CalculateUtils.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.OBDTextModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.CalculateUtils;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OBDTestItemAdapter extends RecyclerView.Adapter<OBDTestItemAdapter.ViewHolder> {

    List<OBDTextModel> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<OBDTextModel> mMainOrderListModelAdapterClickListener;


    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<OBDTextModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public OBDTestItemAdapter(List<OBDTextModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_obd_test_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        // The tag is rewritten on every bind because holders are reused for other positions, and
        // onClick depends on it being current.
        viewHolder.itemView.setTag(i);
        // An empty or null flameout time leaves the range open, for example "created~". A null
        // created_at is printed as "null" by the string concatenation.
        viewHolder.item_name.setText(mMainOrderListModels.get(i).getCreated_at()+"~"+(TextUtils.isEmpty(mMainOrderListModels.get(i).getFlameout_at())?"":mMainOrderListModels.get(i).getFlameout_at()));
        // Mileage is divided by 1000 and labelled "公里" (kilometres). For example, a mileage of
        // 12345 is passed as 12345.0 / 1000 with the extra argument 2.
        viewHolder.test_flag2_p.setText(SystemUtils.getTextHtml((CalculateUtils.div(mMainOrderListModels.get(i).getMileage().doubleValue(),1000,2) + ""), "#818080", "公里"));
        // Mileage is divided by driving time and multiplied by 3.6, then labelled kilometres per
        // hour. For example, mileage 36000 and driving time 3600 give 10, and 10 × 3.6 = 36. The
        // outer div by 1 applies the same extra argument 2 to the product.
        viewHolder.test_flag1_p.setText(SystemUtils.getTextHtml((CalculateUtils.div(CalculateUtils.mul(CalculateUtils.div(mMainOrderListModels.get(i).getMileage().doubleValue(),mMainOrderListModels.get(i).getDriving_time().doubleValue(),2),3.6),1,2) + ""), "#818080", "公里/每小时"));
        // The bands are tested from the top down: 90 and above picks mark_3, 65–89 picks mark_2,
        // 40–64 picks mark_1, and anything below 40, negatives included, picks mark_0. For
        // example, 65 falls in the second band.
        int mark=mMainOrderListModels.get(i).getMark();
        if(mark>=90){
            viewHolder.image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pic_obd_mark_3));
        }else if(mark>=65&&mark<90){
            viewHolder.image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pic_obd_mark_2));
        }else if(mark>=40&&mark<65){
            viewHolder.image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pic_obd_mark_1));
        }else{
            viewHolder.image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pic_obd_mark_0));
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_name;
        TextView test_flag2_p;
        TextView test_flag1_p;
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_name = itemView.findViewById(R.id.test_time);
            test_flag2_p = itemView.findViewById(R.id.test_flag2_p);
            test_flag1_p = itemView.findViewById(R.id.test_flag1_p);
            image =  itemView.findViewById(R.id.image);
            // The holder itself handles clicks on the whole row.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // This relies on onBindViewHolder having stored an Integer tag on this view.
            int pos = (int) v.getTag();
            // With no listener set, clicks are ignored.
            if (mMainOrderListModelAdapterClickListener != null) {
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
