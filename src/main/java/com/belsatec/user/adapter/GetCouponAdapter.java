/*
 * Renders coupon cards with title, value and a Chinese type label, falling back to "免费" when the
 * value is empty. The first card gets no top margin and every later card a scaled margin of 22, so
 * the gap sits only between cards. setNewsData swaps in a new list and redraws everything.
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
import com.belsatec.user.model.NetHomeInfoModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class GetCouponAdapter extends RecyclerView.Adapter<GetCouponAdapter.ViewHolder> {
    private Context mContext;
    private List<NetHomeInfoModel.CouponBean> couponBeans;

    public GetCouponAdapter(Context context, List<NetHomeInfoModel.CouponBean> couponBeans) {
        this.mContext = context;
        this.couponBeans = couponBeans;
    }

    public void setNewsData(List<NetHomeInfoModel.CouponBean> couponBeans) {
        // Replaces the reference outright and refreshes all rows; null is allowed and counts as
        // zero items.
        this.couponBeans = couponBeans;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_get_coupon_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.ll_root_view.getLayoutParams();
        // Layout position 0 is the top card; every other card gets the spacing.
        if (viewHolder.getLayoutPosition() == 0) {
            // AutoUtils.getPercentWidthSize scales the design size, so 0 stays 0 and 22 grows or
            // shrinks with screen width.
            layoutParams.topMargin = AutoUtils.getPercentWidthSize(0);
        } else {
            layoutParams.topMargin = AutoUtils.getPercentWidthSize(22);
        }
        // The params are set back on the view so the changed margin is applied.
        viewHolder.ll_root_view.setLayoutParams(layoutParams);
        NetHomeInfoModel.CouponBean couponBean = couponBeans.get(i);
        viewHolder.tvProject.setText(couponBean.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so both show "免费".
        if (!TextUtils.isEmpty(couponBean.getValue())) {
            viewHolder.tvPrice.setText(couponBean.getValue());
        } else {
            viewHolder.tvPrice.setText("免费");
        }
        String type = couponBean.getType();
        // Two steps map the type string to an index and the index to a label; e.g. "voucher" gives
        // 1 and then "代金券". The value -1 marks a null or unknown type.
        int textResId = -1;
        // A switch on a null String throws NullPointerException, so null becomes "" and falls
        // through to -1.
        switch (type == null ? "" : type) {
            case "deduct":
                textResId = 0;
                break;
            case "voucher":
                textResId = 1;
                break;
            case "offset":
                textResId = 2;
                break;
            case "experience":
                textResId = 3;
                break;
        }
        // Index -1 matches no case, so the label keeps whatever text the recycled holder had.
        switch (textResId) {
            case 0:
                viewHolder.tvCouponType.setText("抵扣券");
                break;
            case 1:
                viewHolder.tvCouponType.setText("代金券");
                break;
            case 2:
                viewHolder.tvCouponType.setText("抵用券");
                break;
            case 3:
                viewHolder.tvCouponType.setText("体验券");
                break;
        }


    }

    @Override
    public int getItemCount() {
        return couponBeans == null ? 0 : couponBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_root_view;
        private TextView tvProject;
        private TextView tvPrice;
        private TextView tvCouponType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ll_root_view = itemView.findViewById(R.id.ll_root_view);
            tvProject = itemView.findViewById(R.id.tv_project);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvCouponType = itemView.findViewById(R.id.tv_coupon_type);
        }
    }
}
