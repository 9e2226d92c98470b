/*
 * Shows the invite-reward screen. A single request to InterApi.inviteUser returns banner images
 * (home_img) and poster images (save_img). The banner's height is fixed from the screen width
 * before the images load. The home images feed BannerView, and the save images are kept in
 * mFileBeen. Three buttons load the save image at the banner's current page with Glide: one shares
 * it to moments, one to a friend and one saves it. A fourth opens ShowInfoActivity. A title-bar
 * action opens InviteListActivity. Session-expiry codes clear the stored login and open
 * LoginActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.InviteCodeBean;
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

public class InviteCodeActivity extends BaseActivity {


    @BindView(R.id.bv_home_head)
    BannerView mBvHomeHead;


    /**
     * Poster URLs from save_img. They are read at the index of the banner page being shown, so
     * they are matched to home_img by position.
     */
    private List<String> mFileBeen = new ArrayList<>();
    private InviteCodeBean mCodeBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("邀请有礼");

        // Adds a title-bar action that opens InviteListActivity.
        setImageViewSub("我的推荐", R.color.color_green, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, InviteListActivity.class);
                startAct(mIntent);
            }
        });

        ViewGroup.LayoutParams layoutParams = mBvHomeHead.getLayoutParams();
        // The banner width is the screen width less 100 dp. The height keeps a 750:1034 ratio,
        // with the multiplication done before the integer division. Example: a 1080 px screen
        // where 100 dp is 300 px gives rate 780, and 780 × 1034 / 750 = 1075 px.
        int rate = ScreenUtils.getScreenWidth(mContext) - CommonUtils.dip2px(mContext, 100);
        layoutParams.height = rate * 1034 / 750;
        mBvHomeHead.setLayoutParams(layoutParams);

        initCbaoListDate();
    }

    private void initCbaoListDate() {
        // No extra parameters are added; only the base map from BaseNetManager is sent.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();

        setLoaddingMsg(true, "获取邀请有礼");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).inviteUser(hashMap).enqueue(new Callback<BaseResponse<InviteCodeBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<InviteCodeBean>> call, Response<BaseResponse<InviteCodeBean>> response) {
                // Closed before branching, so every response outcome closes the dialog.
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                } else if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    startAct(new Intent(mContext, LoginActivity.class));
                } else if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                    InviteCodeBean codeBean = response.body().getData();
                    mCodeBean = codeBean;
                    List<String> homeBeen = codeBean.getHome_img();
                    List<String> saveBeen = codeBean.getSave_img();
                    // The banner is set up only for a non-empty home_img list; otherwise it keeps
                    // whatever it had.
                    if (homeBeen != null && homeBeen.size() != 0) {
                        mBvHomeHead.initData(homeBeen).setBottomMargin(5).isAutoPlay();
                    }

                    // An empty or null save_img leaves any earlier poster list in place rather
                    // than clearing it.
                    if (saveBeen != null && saveBeen.size() != 0) {
                        mFileBeen.clear();
                        mFileBeen.addAll(saveBeen);
                    }

                } else {
                    // Other codes show the server's message.
                    showMsg(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<InviteCodeBean>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg("请求异常：" + t.getMessage());
            }
        });
    }


    @OnClick({R.id.tv_invite_wxmt, R.id.tv_invite_wxfd, R.id.tv_invite_down, R.id.tv_invite_show})
    public void onTextClick(View v) {

        // Every button, even the one that opens ShowInfoActivity, only shows a message while no
        // poster URLs have arrived.
        if (mFileBeen == null || mFileBeen.size() == 0) {
            showMsg("暂无图片");
        } else {

            switch (v.getId()) {
                case R.id.tv_invite_wxmt:
                    // Glide loads asynchronously; the dialog closes in onResourceReady or in
                    // LoadingTarget.onLoadFailed.
                    setLoaddingMsg(true, "正在加载");
                    Glide.with(mContext)
                            .asBitmap()
                            .load(mFileBeen.get(mBvHomeHead.getPosition()))
                            .into(new LoadingTarget() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                    // The loading dialog is closed here on success and in
                                    // LoadingTarget.onLoadFailed on failure.
                                    setLoaddingDimiss();
                                    //分享到朋友圈
                                    File mFile = ShareUtils.saveImage(mContext, resource);
                                    ShareUtils.shareMoment(mContext, mFile);

                                }
                            });


                    break;
                case R.id.tv_invite_wxfd:
                    setLoaddingMsg(true, "正在加载");

                    Glide.with(mContext)
                            .asBitmap()
                            .load(mFileBeen.get(mBvHomeHead.getPosition()))
                            .into(new LoadingTarget() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    setLoaddingDimiss();
                                    // Saves the bitmap to a file first, because shareFriend takes
                                    // a File.
                                    File mFile = ShareUtils.saveImage(mContext, resource);
                                    ShareUtils.shareFriend(mContext, mFile);

                                }
                            });

                    break;
                case R.id.tv_invite_down:
                    setLoaddingMsg(true, "正在加载");


                    Glide.with(mContext)
                            .asBitmap()
                            .load(mFileBeen.get(mBvHomeHead.getPosition()))
                            .into(new LoadingTarget() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    setLoaddingDimiss();
                                    // Unlike the two share cases, the bitmap goes straight to
                                    // downImage, and then a success message is shown.
                                    ShareUtils.downImage(mContext, resource);
                                    showMsg("保存成功");

                                }
                            });


                    break;
                case R.id.tv_invite_show:
                    // Opens ShowInfoActivity without loading an image, once the empty-list gate
                    // above has passed.
                    Intent intent = new Intent(mContext, ShowInfoActivity.class);
                    startAct(intent);
                    break;
                default:
            }

        }
    }

    /**
     * A poster image's target; the loading dialog also closes, with a message, when the image
     * fails to load.
     */
    private abstract class LoadingTarget extends SimpleTarget<Bitmap> {
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            setLoaddingDimiss();
            showMsg("图片加载失败");
        }
    }
}
