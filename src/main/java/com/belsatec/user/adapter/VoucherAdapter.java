/*
 * Lists coupons and, when status is 0, adds one footer row after them whose tap goes to an
 * OnFootClickListener. getItemCount decides whether that extra row exists. getItemViewType writes
 * the row kind into the shared itemType field, and onCreateViewHolder reads that field instead of
 * its viewType argument to pick the footer or coupon layout. onBindViewHolder fills coupon rows
 * only, and the coupon holder reports taps on its selection image through OnSelectListener.
 * refreshData swaps in a whole new list, while loadMoreData appends to the current one.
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
import com.belsatec.user.model.CouponsModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<CouponsModel.DataBean> dataBeans;
    /**
     * Zero turns on the footer row; any other value lists coupons only.
     */
    private int status;
    /**
     * 1 means footer and 0 means coupon; the value is last written by getItemViewType.
     */
    private int itemType = 0;

    public VoucherAdapter(Context mContext, List<CouponsModel.DataBean> dataBeans, int status) {
        this.mContext = mContext;
        this.dataBeans = dataBeans;
        this.status = status;
    }

    /**
     * Positions at or past the list size, such as the footer, are not valid here.
     */
    public CouponsModel.DataBean getItemData(int position) {
        return dataBeans.get(position);
    }

    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    private OnFootClickListener mFootClickListener;

    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        this.mFootClickListener = onFootClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Relies on itemType holding the value from the getItemViewType call for this row; the
        // viewType argument i is not read.
        if (itemType == 1) {
            return new FootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupons_foot_view, viewGroup, false));
        } else {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_voucher_layout, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The footer position has no bean and holds a FootViewHolder, so binding returns before
        // the cast to ViewHolder.
        if (i >= dataBeans.size()) {
            return;
        }
        CouponsModel.DataBean itemData = dataBeans.get(i);
        if (itemData == null) {
            return;
        }
        ((ViewHolder) viewHolder).mTvCoupCoin.setText(String.format("%s", itemData.getMoney()));
        ((ViewHolder) viewHolder).mTvCoupName.setText(String.format("%s", itemData.getCoupon_name()));
        ((ViewHolder) viewHolder).mTvCoupDesc.setText(String.format("%s", itemData.getDesc()));
        // A null end time is shown as permanently valid.
        if (itemData.getEnd_time() == null) {
            ((ViewHolder) viewHolder).mTvCoupTime.setText("有效期至：永久有效");
        } else {
            ((ViewHolder) viewHolder).mTvCoupTime.setText(String.format("%s%s", "有效期至：", itemData.getEnd_time()));
        }
        // A usable coupon shows the normal background, a count of valid coupons and the selection
        // image. Any other coupon shows the expired background and an expired count, and hides the
        // selection image.
        if (itemData.isUsable()) {
            ((ViewHolder) viewHolder).mLlRootView.setBackgroundResource(R.drawable.pic_coupon_bg);
            ((ViewHolder) viewHolder).mTvCoupDone.setText("有效卡券：" + itemData.getNum() + "张");
            ((ViewHolder) viewHolder).mTvCoupDone.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).mIvCoupXuan.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) viewHolder).mLlRootView.setBackgroundResource(R.drawable.pic_coupon_bg_expired);
            ((ViewHolder) viewHolder).mTvCoupDone.setText("已过期：" + itemData.getNum() + "张");
            ((ViewHolder) viewHolder).mTvCoupDone.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).mIvCoupXuan.setVisibility(View.GONE);
        }
        // The selection drawable is set even when the image is hidden, so it is already right if
        // the row is later rebound as usable.
        if (itemData.isSelected()) {
            ((ViewHolder) viewHolder).mIvCoupXuan.setBackgroundResource(R.drawable.pic_voucher_select);
        } else {
            ((ViewHolder) viewHolder).mIvCoupXuan.setBackgroundResource(R.drawable.pic_voucher_unselect);
        }
    }

    @Override
    public int getItemCount() {
        if (dataBeans != null) {
            if (status == 0) {
                // For example, 3 coupons with status 0 give 4 rows, and the fourth is the footer.
                return dataBeans.size() + 1;
            } else {
                return dataBeans.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 coupons and status 0, position 3 yields 1 and every position below 3 yields 0.
        if (position >= dataBeans.size() && status == 0) {
            itemType = 1;
        } else {
            itemType = 0;
        }
        return itemType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout mLlRootView;
        private TextView mTvCoupCoin;
        private TextView mTvCoupName;
        private TextView mTvCoupDesc;
        private TextView mTvCoupTime;
        private TextView mTvCoupDone;
        private ImageView mIvCoupXuan;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mLlRootView = itemView.findViewById(R.id.ll_root_view);
            mTvCoupCoin = (TextView) itemView.findViewById(R.id.tv_coup_coin);
            mTvCoupName = (TextView) itemView.findViewById(R.id.tv_coup_name);
            mTvCoupDesc = (TextView) itemView.findViewById(R.id.tv_coup_desc);
            mTvCoupTime = (TextView) itemView.findViewById(R.id.tv_coup_time);
            mTvCoupDone = (TextView) itemView.findViewById(R.id.tv_coup_done);
            mIvCoupXuan = (ImageView) itemView.findViewById(R.id.iv_coup_xuan);
            mIvCoupXuan.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mOnSelectListener != null) {
                // Uses the holder's layout position at tap time rather than a position captured at
                // bind time.
                mOnSelectListener.onSelect(mIvCoupXuan, getLayoutPosition());
            }
        }
    }

    public interface OnSelectListener {
        void onSelect(ImageView view, int position);
    }

    public class FootViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llFoot;
        public FootViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            llFoot = (LinearLayout) itemView.findViewById(R.id.ll_foot);
            llFoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mFootClickListener != null) {
                mFootClickListener.onFootClick(v);
            }
        }
    }

    public interface OnFootClickListener {
        void onFootClick(View v);
    }

    /**
     * 刷新数据，替换全部数据
     */
    public void refreshData(List<CouponsModel.DataBean> items) {
        // Keeps the new list as given, and a later loadMoreData appends into this same list.
        dataBeans = items;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void loadMoreData(List<CouponsModel.DataBean> items) {
        dataBeans.addAll(items);
        // The start index is the old size. For example, 10 items plus 5 more gives a size of 15,
        // so 5 rows are reported from index 10, ahead of any footer.
        notifyItemRangeInserted(dataBeans.size() - items.size(), items.size());
    }

}
