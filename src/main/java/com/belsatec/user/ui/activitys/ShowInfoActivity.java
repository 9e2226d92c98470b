/*
 * Lets the user fill three image slots from the gallery and send them as one multipart upload,
 * after showing the cached profile's avatar, nickname and mobile. A slot click stores its index in
 * mPosition and opens a single-image picker. onActivityResult then reads mPosition to put the
 * chosen path into the matching slot of mObjects0 and the matching child of mLlShowImgs. The done
 * click calls initShowInfoDate, which sends only when all three slots are filled. On success it
 * loads the image the server returns, saves it to the device and closes the activity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.ShareUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowInfoActivity extends BaseActivity {
    @BindView(R.id.iv_mine_head)
    RoundImageView mIvMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_mine_mobi)
    TextView mTvMineMobi;
    /**
     * Slot index of the click that opened the picker. It must be set before selectPic because the
     * picker result carries no slot, and onActivityResult reads this field to place the image.
     */
    private int mPosition;
    @BindView(R.id.ll_show_imgs)
    LinearLayout mLlShowImgs;
    /**
     * Holds one local file path per image slot, null until that slot is picked; slots may be picked
     * in any order, and an upload needs all three.
     */
    private List<String> mObjects0 = Arrays.asList(new String[3]);


    @Override
    public int getContentLayout() {
        return R.layout.activity_show_info;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("我的专属");
        //设置个人基本信息
        NetUserInfoModel userInfo = (NetUserInfoModel) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        // The profile comes from the object cached under "userInfo". When it is absent the header
        // views keep their layout defaults, and each text is replaced only when it is non-empty.
        if (userInfo != null) {
            // An avatar that StringUtils judges null falls back to the bundled head drawable
            // instead of a URL load.
            if (StringUtils.isNull(userInfo.getAvatar())) {
                GlideUtils.loadWithDefult(R.drawable.ic_mine_head, mIvMineHead);
            } else {
                GlideUtils.loadWithDefult("" + userInfo.getAvatar(), mIvMineHead);
            }
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                mTvMineName.setText(userInfo.getNickname());
            }
            if (!TextUtils.isEmpty(userInfo.getMobile())) {
                mTvMineMobi.setText(userInfo.getMobile());
            }
        }

    }


    @OnClick({R.id.iv_show_img0, R.id.iv_show_img1, R.id.iv_show_img2, R.id.iv_show_done})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.iv_show_img0:
                mPosition = 0;
                // Every slot opens the same single-select picker with request code 0, so only
                // mPosition tells the slots apart. Because isSingle is true the cap is 1, and the
                // size passed (always 3) does not change the picker.
                selectPic(true, mObjects0.size(), 0);
                break;
            case R.id.iv_show_img1:
                mPosition = 1;
                selectPic(true, mObjects0.size(), 0);
                break;
            case R.id.iv_show_img2:
                mPosition = 2;
                selectPic(true, mObjects0.size(), 0);
                break;
            case R.id.iv_show_done:
                initShowInfoDate();
                break;
        }
    }

    /**
     * Opens the gallery for images only, with compression on. In single mode at most one image may
     * be chosen; in multiple mode the cap is 16 minus num, so num 3 allows 13. The result comes
     * back in onActivityResult with the given request code.
     */
    private void selectPic(boolean isSingle, int num, int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(isSingle ? 1 : 16 - num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .compress(true)
                .selectionMode(!isSingle ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result is handled; cancelling the picker leaves every slot as it was.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() == 0) {
                return;
            }
            String filePath = "";
            // Each item that passes the extension check overwrites filePath, so the last accepted
            // one wins, and its compressed copy is preferred when compression ran. A rejected item
            // shows a message and is skipped.
            for (LocalMedia localMedia : localMedias) {
                if (localMedia != null) {
                    if (endsWithLowerCase(localMedia.getPath())) {
                        if (localMedia.isCompressed()) {
                            filePath = localMedia.getCompressPath();
                        } else {
                            filePath = localMedia.getPath();
                        }
                    } else {
                        showMsg("存在不支持的图片格式，已智能移除");
                    }
                }
            }
            // The path goes both to the slot list, for the upload, and to the child of mLlShowImgs
            // at the same index, for the preview. Those children must therefore be ImageViews in
            // slot order.
            switch (mPosition) {
                case 0:
                    if (!StringUtils.isNull(filePath)) {
                        GlideUtils.loadWithDefult(filePath, (ImageView) mLlShowImgs.getChildAt(0));
                        mObjects0.set(0, filePath);
                    }
                    break;
                case 1:
                    if (!StringUtils.isNull(filePath)) {
                        GlideUtils.loadWithDefult(filePath, (ImageView) mLlShowImgs.getChildAt(1));
                        mObjects0.set(1, filePath);
                    }
                    break;
                case 2:
                    if (!StringUtils.isNull(filePath)) {
                        GlideUtils.loadWithDefult(filePath, (ImageView) mLlShowImgs.getChildAt(2));
                        mObjects0.set(2, filePath);
                    }
                    break;
            }
        }
    }

    /**
     * Case-insensitive suffix test: "IMG_01.JPEG" lowercases to "img_01.jpeg", which ends with
     * "jpeg" and passes, while "a.gif" fails.
     */
    private boolean endsWithLowerCase(String file_path) {
        String filePath = file_path.toLowerCase();
        return (filePath.endsWith("jpg") || filePath.endsWith("jpeg") || filePath.endsWith("png"));
    }
    /**
     * 添加专属
     */
    public void initShowInfoDate() {
        // Builds the multipart map: an empty "text" part plus one file part per slot, keyed by
        // slot index.
        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("text", SystemUtils.toRequestBody(""));
        // All three slots must be filled. A single null slot shows the three-images message and
        // nothing is sent.
        if (!mObjects0.contains(null)) {
            String path;
            File file;
            RequestBody requestBody;
            for (int i = 0; i < mObjects0.size(); i++) {
                Object object = mObjects0.get(i);
                if (object instanceof String) {
                    if (object != null && !TextUtils.isEmpty(String.valueOf(object))) {
                        path = String.valueOf(object);
                        file = new File(path);
                        requestBody = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(path))), file);
                        // The key carries a filename into the part header. Wrapped in quotes as a
                        // part name it reads name="images[1]"; filename="b.png" for slot 1 holding
                        // /x/b.png, so the server gets indexed files with their own names.
                        params.put("images[" + i + "]\"; filename=\"" + file.getName(), requestBody);
                    }
                }
            }
            setLoaddingMsg(true, "正在添加专属");
            // Two loading messages are in play. The first is dismissed when the response arrives;
            // the second, "saving", is dismissed when the bitmap is ready or fails to load.
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).show(params).enqueue(new Callback<BaseResponse<String>>() {
                @Override
                public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                    setLoaddingDimiss();
                    if (response != null && response.body() != null) {
                        // On code 200 the data string is the source Glide loads as a bitmap. Other
                        // codes only show the server message, and a null body just closes the
                        // dialog.
                        if (response.body().getCode() == 200) {
                            showMsg(response.body().getMessage());
                            setLoaddingMsg(true, "正在保存");
                            String dataBean = response.body().getData();
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(dataBean)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            setLoaddingDimiss();
                                            ShareUtils.downImage(mContext, resource);
                                            showMsg("保存成功");
                                            // The activity closes only after the returned image
                                            // has been saved, which sends the user back to the
                                            // previous screen.
                                            finishAct();
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            setLoaddingDimiss();
                                            showMsg("保存失败");
                                        }
                                    });
                        } else {
                            showMsg(response.body().getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                    // After a network failure the picked slots are kept, so pressing done again
                    // resends the same three files.
                    setLoaddingDimiss();
                    showMsg("请求异常：" + t.getMessage());
                }
            });
        } else {
            showMsg("必须添加3张图片");
        }
    }

}
