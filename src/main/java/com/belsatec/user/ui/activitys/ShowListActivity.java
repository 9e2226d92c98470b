/*
 * Shows the user's images from the myshow request in an auto-playing banner and lets the current
 * one be shared to moments, shared to a friend, or saved. The list is fetched again in every
 * onResume, so returning from ShowInfoActivity refreshes it; that screen opens from the title
 * button or the empty-list text. A successful fetch copies the image URLs into mFileBeen. The
 * share handlers load the entry at the banner's current position as a bitmap before passing it to
 * ShareUtils. Login-expiry codes clear the cached login and open LoginActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.ShowListBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.view.BannerView;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.ScreenUtils;
import com.belsatec.user.utils.ShareUtils;
import com.belsatec.user.utils.SpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowListActivity extends BaseActivity {
    @BindView(R.id.bv_home_head)
    BannerView mBvHomeHead;
    @BindView(R.id.tv_list_null)
    TextView mTvListNull;
    /**
     * URLs shown in the banner, in banner order, so a banner position indexes this list. The share
     * buttons refuse to act while it is empty.
     */
    private List<String> mFileBeen = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_show_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("我的专属");
        setImageViewSub("添加专属", R.color.color_green, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ShowInfoActivity.class);
                startAct(intent);
            }
        });
        // The banner keeps a 670:960 width-to-height ratio over the screen width minus 100 dp. A
        // 1080 px screen with a 300 px margin gives width 780 and height 780*960/670 = 1117 after
        // integer division. Multiplying before dividing keeps that precision.
        ViewGroup.LayoutParams layoutParams = mBvHomeHead.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 100.0F);
        layoutParams.height = width * 960 / 670;
        mBvHomeHead.setLayoutParams(layoutParams);
        //跳转到添加界面
        mTvListNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShowInfoActivity.class);
                startAct(intent);
            }
        });


    }


    /**
     * 获取我的所有的专属
     */
    private void initShowListDate() {
        // The request map comes from the shared network manager. The dialog opened here is closed
        // first in both callbacks.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        setLoaddingMsg(true, "获取我的专属");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).myshow(hashMap).enqueue(new Callback<BaseResponse<List<ShowListBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<ShowListBean>>> call, Response<BaseResponse<List<ShowListBean>>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Codes 202 and 250 mean the login is no longer usable: the cached profile and
                    // token are removed and the login screen opens. Codes 200 and 251 both count
                    // as success.
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        if (response.body().getData() != null) {
                            List<ShowListBean> showBeen = response.body().getData();
                            List<String> homeBeen = new ArrayList<>();
                            // Only each item's URL is kept. A successful response with an empty
                            // list shows the empty-state text instead of the banner.
                            for (ShowListBean showBean : showBeen) {
                                homeBeen.add(showBean.getUrl());
                            }
                            if (homeBeen == null || homeBeen.size() == 0) {
                                mTvListNull.setVisibility(View.VISIBLE);
                            } else {
                                mTvListNull.setVisibility(View.GONE);
                                mBvHomeHead.initData(homeBeen)
                                        .setBottomMargin(5)
                                        .isAutoPlay();
                                // mFileBeen is replaced only after the banner has received the
                                // same list, which keeps the two positions in step.
                                mFileBeen.clear();
                                mFileBeen.addAll(homeBeen);
                            }
                        } else {
                            // Null data, other codes, a null body and a network failure all show
                            // the empty-state text along with a message.
                            showMsg(response.body().getMessage());
                            mTvListNull.setVisibility(View.VISIBLE);
                        }
                    } else {
                        showMsg(response.body().getMessage());
                        mTvListNull.setVisibility(View.VISIBLE);
                    }
                } else {
                    showMsg("请检查网络配置!");
                    mTvListNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<ShowListBean>>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg("请求异常：" + t.getMessage());
                mTvListNull.setVisibility(View.VISIBLE);
            }
        });

    }

    @OnClick({R.id.tv_invite_wxmt, R.id.tv_invite_wxfd, R.id.tv_invite_down})
    public void onTextClick(View view) {
        //判定在什么情况下开始无法分享
        if (mFileBeen == null || mFileBeen.size() == 0) {
            showMsg("暂无图片");
            return;
        }
        // Each of the three buttons loads the banner's current image as a bitmap behind a loading
        // dialog. Moments and friend sharing first write it to a file through
        // ShareUtils.saveImage, while download passes the bitmap straight to downImage.
        switch (view.getId()) {
            case R.id.tv_invite_wxmt://分享朋友圈
                setLoaddingMsg(true, "正在加载");
                Glide.with(mContext).asBitmap()
                        .load(mFileBeen.get(mBvHomeHead.getPosition()))
                        .into(new LoadingTarget() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setLoaddingDimiss();
                                File file = ShareUtils.saveImage(mContext, resource);
                                ShareUtils.shareMoment(mContext, file);
                            }
                        });
                break;
            case R.id.tv_invite_wxfd://分享好友
                setLoaddingMsg(true, "正在加载");
                Glide.with(mContext).asBitmap()
                        .load(mFileBeen.get(mBvHomeHead.getPosition()))
                        .into(new LoadingTarget() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setLoaddingDimiss();
                                File file = ShareUtils.saveImage(mContext, resource);
                                ShareUtils.shareFriend(mContext, file);
                            }
                        });
                break;
            case R.id.tv_invite_down:
                setLoaddingMsg(true, "正在加载");
                Glide.with(mContext).asBitmap()
                        .load(mFileBeen.get(mBvHomeHead.getPosition()))
                        .into(new LoadingTarget() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                setLoaddingDimiss();
                                ShareUtils.downImage(mContext, resource);
                                showMsg("保存成功");
                            }
                        });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads the list each time the screen becomes
        // visible, including the first time.
        initShowListDate();
    }

    /**
     * A share image's target; the loading dialog also closes when the image fails to load or is
     * cleared.
     */
    private abstract class LoadingTarget extends SimpleTarget<Bitmap> {
        /**
         * Without these overrides a failed or cleared load would leave the loading dialog open,
         * because each button writes only onResourceReady.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            setLoaddingDimiss();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            setLoaddingDimiss();
        }
    }
}
