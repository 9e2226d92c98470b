/*
 * Shows OilRechargeModel entries as selectable plan cards, each with a month count and a discount
 * figure split across two text views. Colours and background follow each model's isSelect flag.
 * The adapter only reflects selection; the caller must change the flags and call a notify method.
 * onBindViewHolder stores the position as the row tag, and the holder's click handler passes the
 * model and that position to the optional listener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.OilRechargeModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.CalculateUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OilRechargeAdapter extends RecyclerView.Adapter<OilRechargeAdapter.ViewHolder> {

    List<OilRechargeModel> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<OilRechargeModel> mMainOrderListModelAdapterClickListener;


    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<OilRechargeModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public OilRechargeAdapter(List<OilRechargeModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_oil_fenqi_recharge_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {
        viewHolder.itemView.setTag(i);
        // getDetial() is shown followed by "个月套餐" (month plan).
        viewHolder.item_sub.setText(mMainOrderListModels.get(i).getDetial()+"个月套餐");
        try {
            // The sale value is multiplied by 10 and turned into a string, whose first two
            // characters become item_title and the rest the "折" figure. For example, a string
            // "8.5" gives "8." in item_title and "5折" in text_sale_flag.
            String s=CalculateUtils.mul(10.0, mMainOrderListModels.get(i).getSale())+"";
            if(s.length()>2){
                viewHolder.item_title.setText(s.substring(0,2));
                viewHolder.text_sale_flag.setText(s.substring(2, s.length())+"折");
            }else{
                viewHolder.item_title.setText(s);
            }
        }catch (Throwable e){}

        // Both branches set every coloured view and the background, so a reused holder never keeps
        // colours from the other state.
        if (mMainOrderListModels.get(i).isSelect()) {
            viewHolder.item_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
            viewHolder.text_sale_flag.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
            viewHolder.mLinearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_oil_select_f_bg));
            viewHolder.item_sub.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
            viewHolder.view_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_white));
            viewHolder.item_detail.setTextColor(ContextCompat.getColor(mContext, R.color.text_white));
        }else
        {
            viewHolder.item_title.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            viewHolder.text_sale_flag.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            viewHolder.mLinearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_oil_no_select_f_bg));
            viewHolder.item_sub.setTextColor(ContextCompat.getColor(mContext, R.color.text_flag));
            viewHolder.view_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_flag));
            viewHolder.item_detail.setTextColor(ContextCompat.getColor(mContext, R.color.text_flag));
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_sub;
        View view_line;
        TextView item_detail;
        TextView item_title;
        TextView text_sale_flag;
        LinearLayout mLinearLayout;
        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            AutoUtils.autoSize(itemView);
            item_sub=itemView.findViewById(R.id.item_sub);
            view_line=itemView.findViewById(R.id.view_line) ;
            item_detail=itemView.findViewById(R.id.item_detail);
            item_title=itemView.findViewById(R.id.item_title);
            text_sale_flag=itemView.findViewById(R.id.text_sale_flag);
            mLinearLayout= itemView.findViewById(R.id.item_root);
            // The holder itself handles clicks on the whole card.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // Reads back the Integer tag stored in onBindViewHolder. This happens only when a
                // listener is set, so clicks without one are ignored.
                int pos=(int)v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
