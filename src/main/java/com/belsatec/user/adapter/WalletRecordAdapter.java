/*
 * Shows wallet records, each with a description, time, amount, type label and logo. The label and
 * logo depend on whether the amount contains "+" and on the record's pay_way. The constructor
 * keeps the list reference it is given, and each holder looks up its views once when it is
 * created.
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
import com.belsatec.user.model.NetWalletRecordModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WalletRecordAdapter extends RecyclerView.Adapter<WalletRecordAdapter.ViewHolder> {
    List<NetWalletRecordModel.ListBean> mMainOrderListModels;
    private Context mContext;

    public WalletRecordAdapter(List<NetWalletRecordModel.ListBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(mContext).inflate(
                R.layout.itrm_wallet_record_list_adapter, viewGroup, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int posiont) {
        NetWalletRecordModel.ListBean listBeanArp =  mMainOrderListModels.get(posiont);
        // Concatenating with "" turns each value into text, so a null value shows as "null".
        viewHolder.text_des.setText(""+listBeanArp.getDesc());
        viewHolder.text_time.setText(""+listBeanArp.getCreated_at());
        viewHolder.text_total.setText(""+listBeanArp.getAmuont());

        // A non-empty amount containing "+" counts as incoming. Its label is "钱包", and its logo
        // follows pay_way: "alipay", "wepay", or the online-pay image for any other value. An
        // empty or null amount falls to the else branch.
        if(!TextUtils.isEmpty(listBeanArp.getAmuont())&&listBeanArp.getAmuont().contains("+")){
            viewHolder.text_type.setText("钱包");
            // Calling equals on the literal keeps a null pay_way from throwing; a null value
            // simply matches neither name.
            if("alipay".equals(listBeanArp.getPay_way())){
                viewHolder.item_logo.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pic_alipay_logo));
            }else  if("wepay".equals(listBeanArp.getPay_way())){
                viewHolder.item_logo.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pic_weixinpay_logo));
            }else{
                viewHolder.item_logo.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pic_wallet_on_line_pay_bg));
            }
        }else{
            // All other records share one logo and get a bracketed payment label chosen by
            // pay_way, with balance payment as the default.
            viewHolder.item_logo.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.pic_wallet_record_other_bg));
            viewHolder.text_type.setText(
                    "alipay".equals(listBeanArp.getPay_way())?"[支付宝支付]":
                    "wepay".equals(listBeanArp.getPay_way())?"[微信支付]":"[余额支付]");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

     class ViewHolder extends RecyclerView.ViewHolder {

        ImageView item_logo;
        TextView text_des;
        TextView text_total;
        TextView text_time;
        TextView text_type;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // AutoUtils adjusts the inflated row's sizes before its child views are looked up.
            AutoUtils.autoSize(itemView);
            item_logo = (ImageView) itemView.findViewById(R.id.item_logo);
            text_des = (TextView) itemView.findViewById(R.id.text_des);
            text_total= (TextView) itemView.findViewById(R.id.text_total);
            text_type = (TextView) itemView.findViewById(R.id.text_type);
            text_time= (TextView) itemView.findViewById(R.id.text_time);
        }
    }
}
