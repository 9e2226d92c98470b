/*
 * Fetches a shareable card image for the vip_id passed in the launching Intent and lets the user
 * share it to moments, send it to a friend, or save it to the device. initView starts the request.
 * Its callback stores the returned qrcode URL as the single entry of mFileBeen and shows it in
 * mIvVipsInfo. The three buttons read that entry, so they only act after a response with code 200
 * and a non-null qrcode; until then they only show a toast. A loading dialog opens before each
 * asynchronous step and closes in that step's callback.
 */
package com.belsatec.user.ui.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.VipsShareBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.ShareUtils;
import com.belsatec.user.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipsShareActivity extends BaseActivity {

    @BindView(R.id.iv_vips_info)
    RoundImageView mIvVipsInfo;
    /**
     * Holds at most one image URL: the success branch clears the list before adding the qrcode, so
     * a later response replaces the URL instead of appending to it.
     */
    private List<String> mFileBeen = new ArrayList<>();
    /**
     * Payload of the last response with code 200 and non-null data.
     */
    private VipsShareBean mCodeBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_vips_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("分享卡券");
        initCbaoListDate();
    }

    private void initCbaoListDate() {
        // The parameters start from the shared base map and add vip_id; if the extra is absent,
        // getStringExtra returns null and that null goes in as the value.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("vip_id", getIntent().getStringExtra("vip_id"));
        showLoading("获取分享卡券");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .shareVip(hashMap).enqueue(new Callback<BaseResponse<VipsShareBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<VipsShareBean>> call, Response<BaseResponse<VipsShareBean>> response) {
                // If the activity is finishing, the callback returns before touching the dialog,
                // the toast or the image view.
                if (VipsShareActivity.this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                // Codes 202 and 250 are handled as a forced logout: the stored userInfo and
                // u_token are removed and LoginActivity is launched without reading any data.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                // Only code 200 with non-null data counts as success. Any other code, including
                // 200 with null data, shows the server message instead.
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    VipsShareBean codeBean = response.body().getData();
                    mCodeBean = codeBean;
                    String qrCode = codeBean.getQrcode();
                    // A null qrcode leaves both the list and the image as they were, so the
                    // buttons keep using any earlier URL, or keep showing the empty toast if there
                    // is none.
                    if (qrCode != null) {
                        mFileBeen.clear();
                        mFileBeen.add(qrCode);
                        GlideUtils.loadWithDefult(qrCode, mIvVipsInfo);
                    }

                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VipsShareBean>> call, Throwable t) {
                if (VipsShareActivity.this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                // The throwable's message is appended to the fixed prefix.
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * Each button first loads the image again as a bitmap through Glide, then shares or saves it;
     * the loading dialog is closed in onResourceReady or, when the image fails to load, in
     * onLoadFailed.
     */
    @OnClick({R.id.tv_share_wq, R.id.tv_share_wx, R.id.tv_share_save})
    public void onTextClick(View view) {
        // An empty list means no successful response has supplied a URL yet, so no dialog opens
        // and no Glide load starts.
        if (mFileBeen == null || mFileBeen.size() == 0) {
            showToast("暂无图片");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_share_wq:
                showLoading("正在加载");
                // Moments: saveImage writes the bitmap to a file, and that file is passed to
                // shareMoment.
                Glide.with(mContext)
                        .asBitmap()
                        .load(mFileBeen.get(0))
                        .into(new LoadingTarget() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                dismissLoading();
                                File file = ShareUtils.saveImage(mContext, resource);
                                ShareUtils.shareMoment(mContext, file);
                            }
                        });
                break;
            case R.id.tv_share_wx:
                showLoading("正在加载");
                // Friend: this uses the same file step as moments, but the file goes to
                // shareFriend.
                Glide.with(mContext)
                        .asBitmap()
                        .load(mFileBeen.get(0))
                        .into(new LoadingTarget() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                dismissLoading();
                                File file = ShareUtils.saveImage(mContext, resource);
                                ShareUtils.shareFriend(mContext, file);
                            }
                        });
                break;
            case R.id.tv_share_save:
                showLoading("正在加载");
                // Save: the bitmap goes straight to downImage with no saveImage file. The success
                // toast appears once downImage returns.
                Glide.with(mContext)
                        .asBitmap()
                        .load(mFileBeen.get(0))
                        .into(new LoadingTarget() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                dismissLoading();
                                ShareUtils.downImage(mContext, resource);
                                showToast("保存成功");
                            }
                        });
                break;
            default:
                break;
        }

    }

    /** A share image's target; the loading dialog also closes when the image fails to load. */
    private abstract class LoadingTarget extends SimpleTarget<Bitmap> {
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            dismissLoading();
        }
    }
}
