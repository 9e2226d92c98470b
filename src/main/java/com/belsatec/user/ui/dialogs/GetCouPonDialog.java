/*
 * A full-screen coupon popup. The constructor inflates the layout, fills a vertical list from the
 * given coupons, and sets up a transparent window that cannot be cancelled. Only the close icon
 * dismisses it. The get button hands the tap to the OnGetCouponClickListener and leaves the dialog
 * open, so the caller decides when to close it. refreshData swaps in a new list through the same
 * adapter.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.GetCouponAdapter;
import com.belsatec.user.model.NetHomeInfoModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * <p>
 * 优惠券
 */
public class GetCouPonDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private View viewArp;
    private GetCouponAdapter mAdapter;
    private List<NetHomeInfoModel.CouponBean> couponBeans;
    private OnGetCouponClickListener mOnGetCouponClickListener;

    public GetCouPonDialog(Context context, List<NetHomeInfoModel.CouponBean> couponBeans) {
        super(context);
        mContext = context;
        this.couponBeans = couponBeans;
        viewArp = LayoutInflater.from(context).inflate(R.layout.item_get_coupon_pop_layout, null, false);
        AutoUtils.auto(viewArp);
        // initView needs the inflated view, and iniDialog then sets that same view as the content.
        initView();
        iniDialog();
    }

    private void initView() {
        RecyclerView mRecyclerView = (RecyclerView) viewArp.findViewById(R.id.recycler_view);
        TextView tvGetCoupon = (TextView) viewArp.findViewById(R.id.tv_get_coupon);
        ImageView ivClose = (ImageView) viewArp.findViewById(R.id.iv_close);

        tvGetCoupon.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        initData(mRecyclerView);
    }

    private void initData(RecyclerView mRecyclerView) {
        // With a null or empty list no adapter is created, so the list stays blank and later
        // refreshData calls do nothing.
        if (couponBeans != null && couponBeans.size() > 0) {
            mAdapter = new GetCouponAdapter(mContext, couponBeans);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public void refreshData(List<NetHomeInfoModel.CouponBean> couponBeans) {
        // Null or empty replacements are ignored, which leaves the current coupons on screen.
        if (mAdapter != null && couponBeans != null && couponBeans.size() > 0) {
            mAdapter.setNewsData(couponBeans);
        }
    }

    private void iniDialog() {
        setContentView(viewArp);
        Window windowArp = getWindow();
        // A fully transparent background lets the layout's own shapes show instead of the default
        // dialog frame.
        windowArp.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams attributesArp = windowArp.getAttributes();
        attributesArp.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributesArp.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowArp.setGravity(Gravity.CENTER);
        windowArp.setAttributes(attributesArp);

        // Neither outside taps nor the back key close it, so only the close icon or the caller can
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_get_coupon:
                if (mOnGetCouponClickListener != null) {
                    // No dismiss here: the dialog stays up while the listener acts.
                    mOnGetCouponClickListener.onGetCoupon(v);
                }
                break;
        }
    }

    public void setOnGetCouponClickListener(OnGetCouponClickListener onGetCouponClickListener) {
        mOnGetCouponClickListener = onGetCouponClickListener;
    }

    public interface OnGetCouponClickListener {
        void onGetCoupon(View view);
    }
}
