/*
 * Shows home-page activity banners from NetHomeInfoModel.ActivityBean.ContentBean entries as
 * images whose height follows the screen width. A tap on a row sends the row view, the model and
 * its position, read from the item view's tag, to an AdapterClickMoreListener.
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
import com.belsatec.user.model.NetHomeInfoModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CbaoHomeAdapter extends RecyclerView.Adapter<CbaoHomeAdapter.ViewHolder> {


    private Context mContext;
    private AdapterClickMoreListener<NetHomeInfoModel.ActivityBean.ContentBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<NetHomeInfoModel.ActivityBean.ContentBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<NetHomeInfoModel.ActivityBean.ContentBean> mMainOrderListModels;

    public CbaoHomeAdapter(List<NetHomeInfoModel.ActivityBean.ContentBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cbao_home_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // onClick casts this tag to int before it checks for a listener, so every bound row must
        // be tagged.
        viewHolder.itemView.setTag(i);
        NetHomeInfoModel.ActivityBean.ContentBean baosBean = mMainOrderListModels.get(i);
        GlideUtils.loadWithDefult(baosBean.getHome_icon(), viewHolder.iv_baos_logo);
        // 按 700:210 的宽高比设置图片高度
        ViewGroup.LayoutParams params = viewHolder.iv_baos_logo.getLayoutParams();

        // The width left after subtracting dp2px(20). For example, 1080 minus 60 at a density of 3
        // gives 1020, and 1020 * 210 / 700 = 306. Multiplying before dividing keeps the integer
        // rounding to one step.
        int mScreenWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(20);
        params.height = mScreenWidth * 210 / 700;
        // Setting the params again makes the view lay out with the new height.
        viewHolder.iv_baos_logo.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_baos_logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_baos_logo = itemView.findViewById(R.id.iv_baos_logo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null)
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(pos), pos);
        }
    }
}
