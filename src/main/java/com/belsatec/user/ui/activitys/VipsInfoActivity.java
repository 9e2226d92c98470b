/*
 * Shows one card coupon's details and starts its purchase. initView calls initVipsInfoData, which
 * asks the server for the item named by the "status" and "item_id" intent extras. On code 200 it
 * stores the item in mDataBean and fills the logo, picture, share button and buy label. Both
 * clicks in onTextClick need mDataBean, so they only act after that response arrives; the buy
 * click calls initVipsDoneData, which opens an order and hands it to the payment screen. Codes 202
 * and 250 from either request remove the saved login and open LoginActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetVipOrderModel;
import com.belsatec.user.model.NetVipsListModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 卡券详情
 */
public class VipsInfoActivity extends BaseActivity {

    @BindView(R.id.iv_vips_logo)
    RoundImageView mIvVipsLogo;
    @BindView(R.id.iv_vips_info)
    RoundImageView mIvVipsInfo;
    @BindView(R.id.iv_vips_share)
    ImageView mIvVipsShare;
    @BindView(R.id.tv_vips_done)
    TextView mTvVipsDone;
    /**
     * Set only by a detail response with code 200 and data; until then it is null, which
     * onTextClick checks before doing anything.
     */
    private NetVipsListModel mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_vips_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("卡券详情");
        initVipsInfoData();
    }

    private void initVipsInfoData() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        // Concatenating with "" turns a missing extra into the text "null", so the map never holds
        // a null value.
        hashMap.put("status", "" + getIntent().getStringExtra("status"));
        hashMap.put("item_id", "" + getIntent().getStringExtra("item_id"));
        showLoading("获取卡券详情");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                getItemInfo(hashMap).enqueue(new Callback<BaseResponse<NetVipsListModel>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<NetVipsListModel>> call, Response<BaseResponse<NetVipsListModel>> response) {
                        // Returns before touching dialogs or toasts once the screen is finishing.
                        if (VipsInfoActivity.this == null || VipsInfoActivity.this.isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        // Retrofit gives a null body for non-2xx responses, so HTTP errors end
                        // here with the network toast.
                        if (response == null || response.body() == null) {
                            showToast("网络异常：请检查网络连接");
                            return;
                        }
                        // 202 and 250 are handled by deleting the stored "userInfo" and "u_token"
                        // entries before opening the login screen, so the user must sign in again.
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                            NetVipsListModel dataBean = response.body().getData();
                            mDataBean = dataBean;
                            GlideUtils.loadWithDefult(dataBean.getIcon_url(), mIvVipsLogo);
                            // A second loading dialog covers the bitmap load. It is dismissed in
                            // onResourceReady or in onLoadFailed.
                            showLoading("正在加载");
                            // Loading into a SimpleTarget instead of straight into the view gives
                            // callbacks for both outcomes, which is what lets the dialog be closed
                            // on success and on failure.
                            Glide.with(mContext).
                                    asBitmap().
                                    load(dataBean.getSimple_icon()).
                                    into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            dismissLoading();
                                            mIvVipsInfo.setImageBitmap(resource);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            dismissLoading();
                                        }
                                    });
                            // The share button is shown and animated only when the item allows
                            // sharing; GONE otherwise also removes it from the layout.
                            if (dataBean.isIs_share()) {
                                mIvVipsShare.setVisibility(View.VISIBLE);
                                CommonUtils.startAnim2Left(mIvVipsShare);
                            } else
                                mIvVipsShare.setVisibility(View.GONE);
                            // A value of exactly "0" labels the button as a free claim; any other
                            // value is shown as a price, e.g. "9.9" gives "¥9.9 立即购买". Either
                            // label leads to initVipsDoneData on click.
                            if (StringUtils.isEqual(dataBean.getValue(), "0")) {
                                mTvVipsDone.setText("免费领取");
                            } else
                                mTvVipsDone.setText("¥" + dataBean.getValue() + " 立即购买");
                        } else
                            showToast(response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetVipsListModel>> call, Throwable t) {
                        if (VipsInfoActivity.this == null || VipsInfoActivity.this.isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });
    }

    /**
     * Both the share image and the buy text are routed here by the view binding.
     */
    @OnClick({R.id.iv_vips_share, R.id.tv_vips_done})
    public void onTextClick(View view) {
        if (mDataBean == null) {
            showToast("卡券详情为空");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_vips_share:
                Intent intent = new Intent(mContext, VipsShareActivity.class);
                // The share screen receives the coupon id under "vip_id".
                intent.putExtra("vip_id", mDataBean.getId()); // 卡券id
                startActivity(intent);
                break;
            case R.id.tv_vips_done:
                initVipsDoneData();
                break;
        }
    }

    /**
     * Opens an order for the loaded coupon; it is reached only through onTextClick, after its null
     * check on mDataBean.
     */
    private void initVipsDoneData() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("vip_id", "" + mDataBean.getId());
        showLoading("正在购买卡券");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                openVip(hashMap).enqueue(new Callback<BaseResponse<NetVipOrderModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetVipOrderModel>> call, Response<BaseResponse<NetVipOrderModel>> response) {
                        if (VipsInfoActivity.this == null || VipsInfoActivity.this.isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        if (response == null || response.body() == null) {
                            showToast("网络异常：请检查网络连接");
                            return;
                        }
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                            NetVipOrderModel listBean = response.body().getData();
                            // The order goes to OnLinePayActivity with type 2, a display text, the
                            // amount and the order id; e.g. a pay amount of "9.9" gives total
                            // "购买卡券9.9".
                            Intent intent = new Intent(mContext, OnLinePayActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("total", "购买卡券" + listBean.getPay_amount());
                            intent.putExtra("payMoney", listBean.getPay_amount());
                            intent.putExtra("order_id", listBean.getOrders_id());
                            startActivity(intent);
                            // Finishing here means going back from the payment screen skips this
                            // detail screen.
                            finish();
                        } else
                            showToast(response.body().getMessage());
                    }

                    // Covers exceptions such as no connection or unparsable data; the raw message
                    // is shown after the dialog closes.
                    @Override
                    public void onFailure(Call<BaseResponse<NetVipOrderModel>> call, Throwable t) {
                        if (VipsInfoActivity.this == null || VipsInfoActivity.this.isFinishing()) {
                            return;
                        }
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });
    }

}
