/*
 * Lists coupons in a RecyclerView and, when status is 0, appends one footer row after the last
 * coupon. getItemCount adds the footer, and getItemViewType stores the row kind in the itemType
 * field. onCreateViewHolder reads that field instead of its own type argument, so it depends on
 * getItemViewType being called for a position just before a holder is created for it. Coupon rows
 * report clicks with their adapter position, the footer reports its click without a position, and
 * refreshData and loadMoreData replace or extend the list.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.CouponsModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private OnUseClickListener mOnUseClickListener;
    private OnFootClickListener mFootClickListener;

    private List<CouponsModel.DataBean> dataBeans;

    /**
     * status decides whether the footer exists, with 0 meaning yes. itemType is shared by
     * getItemViewType and onCreateViewHolder: 1 for the footer and 0 for a coupon.
     */
    private int status, itemType = 0;

    public CouponAdapter(Context context, List<CouponsModel.DataBean> dataBeans, int status) {
        mContext = context;
        this.dataBeans = dataBeans;
        this.status = status;
    }

    /**
     * pos must be a coupon index below the list size, because the footer position has no entry.
     */
    public CouponsModel.DataBean getItemData(int pos) {
        return dataBeans.get(pos);
    }

    public interface OnUseClickListener {
        void onUseClick(View view, int position);
    }

    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        mOnUseClickListener = onUseClickListener;
    }

    public interface OnFootClickListener {
        void onFootClick(View view);
    }

    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        mFootClickListener = onFootClickListener;
    }

    /**
     * The type argument i is not used. The holder kind comes from itemType as last set by
     * getItemViewType.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //根据不同的type的条目返回不同的RecyclerView.ViewHolder
        return itemType == 1 ? new FootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupons_foot_view, viewGroup, false)) :
                new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Positions at or beyond the list size belong to the footer, which has nothing to bind, so
        // binding stops there. Only coupon rows reach the ViewHolder casts below.
        if (i<dataBeans.size()){
            CouponsModel.DataBean dataBean = dataBeans.get(i);
            if (dataBean != null) {
                ((ViewHolder)viewHolder).mTvCoupName.setText(String.format("%s", dataBean.getCoupon_name()));
                ((ViewHolder)viewHolder).mTvCoupDesc.setText(String.format("%s", dataBean.getDesc()));
                // A missing end time is shown as a permanent-validity label instead of a date.
                if (dataBean.getEnd_time() == null) {
                    ((ViewHolder)viewHolder).mTvCoupTime.setText("有效期至：永久有效");
                } else {
                    ((ViewHolder)viewHolder).mTvCoupTime.setText(String.format("%s%s", "有效期至：", dataBean.getEnd_time()));
                }

                // Usable coupons get the normal background and the valid count. All others get the
                // expired background and the expired count.
                if (dataBean.isUsable()) {
                    ((ViewHolder)viewHolder).mLlRootView.setBackgroundResource(R.drawable.pic_coupon_bg);
                    ((ViewHolder)viewHolder).mTvCoupDone.setText("有效卡券：" + dataBean.getNum() + "张");
                } else {
                    ((ViewHolder)viewHolder).mLlRootView.setBackgroundResource(R.drawable.pic_coupon_bg_expired);
                    ((ViewHolder)viewHolder).mTvCoupDone.setText("已过期：" + dataBean.getNum() + "张");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, footer included.
        if (dataBeans == null) {
            return 0;
        }
        int size = dataBeans.size();
        // For example, three coupons with status 0 give 4 rows, with the footer at position 3.
        // With any other status the count stays at 3.
        return  status == 0 ? ++size : size;
    }

    @Override
    public int getItemViewType(int position) {
        // With status 0 the footer is the only position at or beyond the list size. Every other
        // case is a coupon row.
        if (position >= dataBeans.size() && status == 0) {
            itemType = 1;
        } else {
            itemType = 0;
        }
        //返回值返回到onCreateViewHolder中的type，便于我们判断
        return itemType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout mLlRootView;
        private TextView mTvCoupName, mTvCoupDesc, mTvCoupTime, mTvCoupDone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mLlRootView = itemView.findViewById(R.id.ll_root_view);
            mTvCoupName = itemView.findViewById(R.id.tv_coup_name);
            mTvCoupDesc = itemView.findViewById(R.id.tv_coup_desc);
            mTvCoupTime = itemView.findViewById(R.id.tv_coup_time);
            mTvCoupDone = itemView.findViewById(R.id.tv_coup_done);

            mLlRootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnUseClickListener != null) {
                // getAdapterPosition gives the current position rather than the one at bind time.
                // It is -1 (NO_POSITION) while the holder has no position, and the listener
                // receives that value unchanged.
                mOnUseClickListener.onUseClick(v, getAdapterPosition());
            }
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout llFoot;

        public FootViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            llFoot = itemView.findViewById(R.id.ll_foot);
            llFoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mFootClickListener != null) {
                mFootClickListener.onFootClick(v);
            }
        }
    }

    /**下拉刷新数据*/
    public void refreshData(List<CouponsModel.DataBean> data){
        // Replaces the list reference and redraws every row, including the footer.
        dataBeans = data;
        notifyDataSetChanged();
    }
    /**上拉加载数据*/
    public void loadMoreData(List<CouponsModel.DataBean> data){
        // Appends into the current list object, so that list must be non-null and must support
        // addAll.
        dataBeans.addAll(data);
        // Insertion starts where the old list ended. With 5 coupons and 3 new ones, the list
        // reaches 8, rows 5 to 7 are inserted, and the footer moves to position 8.
        notifyItemRangeInserted(dataBeans.size() - data.size(), data.size());
    }

}
