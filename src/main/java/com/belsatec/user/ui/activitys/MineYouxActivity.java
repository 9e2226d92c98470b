/*
 * Shows one coupon's details. Name, description and expiry come from the MineYousBean passed as
 * "yous_bean". A getQrcode request by coupon id then supplies the QR image and shop text. The
 * request runs from initCurrentData only until one succeeds. Codes 202 and 250 remove the stored
 * "userInfo" and "u_token" and open LoginActivity. The "查看更多" link toggles the shop text between
 * two lines and full length and rotates an arrow to match.
 */
package com.belsatec.user.ui.activitys;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.MineYousBean;
import com.belsatec.user.model.MineYouxBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券详情页面
 */
public class MineYouxActivity extends BaseActivity {
    @BindView(R.id.tv_yous_name)
    TextView mTvYousName;
    @BindView(R.id.tv_yous_desc)
    TextView mTvYousDesc;
    @BindView(R.id.tv_yous_time)
    TextView mTvYousTime;
    @BindView(R.id.iv_yous_code)
    ImageView mIvYousCode;
    @BindView(R.id.tv_yous_text)
    TextView mTvYousText;
    @BindView(R.id.tv_yous_more)//查看更多
    TextView mTvYousMore;
    @BindView(R.id.iv_yous_more)//查看更多
    ImageView mIvYousMore;
    /**
     * Null until getQrcode succeeds; initCurrentData requests again only while it is null.
     */
    private MineYouxBean mDataBean;
    private MineYousBean mYousBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_mine_youx;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("优惠券详情");
        // The "yous_bean" extra must be present, because it is dereferenced right away here and
        // again when the request is built.
        mYousBean = (MineYousBean) getIntent().getSerializableExtra("yous_bean");
        mTvYousName.setText(mYousBean.getCoupon_name());
        mTvYousDesc.setText(mYousBean.getDesc());
        // A null end time is shown as permanently valid.
        if (mYousBean.getEnd_time() == null) {
            mTvYousTime.setText("有效期至：永久有效");
        } else {
            mTvYousTime.setText(String.format("%s%s", "有效期至：", mYousBean.getEnd_time()));
        }
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // 还没有详情数据时才请求
        if (mDataBean == null) {
            initMineYouxDate();
        }
    }

    /**
     * 请求优惠券详情
     */
    private void initMineYouxDate() {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mYousBean.getId() + "");
        showLoading("获取优惠券详情");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getQrcode(map).enqueue(new Callback<BaseResponse<MineYouxBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<MineYouxBean>> call, Response<BaseResponse<MineYouxBean>> response) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    if (response != null && response.body() != null) {
                        // Codes 202 and 250 clear the saved user info and token before opening the
                        // login screen. No details are shown in that case.
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                            MineYouxBean dataBean = response.body().getData();//返回的对象
                            //保存返回的对象，用来在刷新不为null时判断
                            mDataBean = dataBean;

                            GlideUtils.loadWithDefult(dataBean.getCouponQr(), mIvYousCode);
                            mTvYousText.setText(dataBean.getShop());
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast("网络异常：请检查网络连接");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<MineYouxBean>> call, Throwable t) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });

    }

    @OnClick({R.id.tv_yous_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yous_more://查看更多
                // A max-line count of exactly 2 marks the collapsed state. Any other value counts
                // as expanded, so the tap collapses the text back to 2 lines.
                if (mTvYousText.getMaxLines() == 2) {
                    mTvYousText.setMaxLines(1000); // maxLine 可以到1000行
                    mTvYousMore.setText("收起");
                    // Expanding turns the arrow from 0 to 180 degrees. Collapsing runs from -180,
                    // which looks the same as 180, back to 0.
                    ObjectAnimator.ofFloat(mIvYousMore, "rotation", 0, 180).start();
                } else {
                    mTvYousText.setMaxLines(2);
                    mTvYousMore.setText("查看更多");
                    ObjectAnimator.ofFloat(mIvYousMore, "rotation", -180, 0).start();
                }
                break;
        }
    }

}
