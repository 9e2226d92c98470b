/*
 * Lets the user compose a video post, choose its cover, category and location, and publish it in
 * two uploads. Each picker is started for a result with request code 0 to 3, and onActivityResult
 * writes the returned values into the activity's fields. Publishing first uploads the cover image
 * alone, then initQuanVideoDate sends the post fields, the returned cover URL and the video file
 * together. Video path, cover and memo are kept as a draft in SPUtils2: initView restores them,
 * onBackPressed offers to save or discard them, and a successful publish empties them.
 */
package com.belsatec.user.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanPushBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SPUtils2;
import com.belsatec.user.utils.ShareUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanVideoActivity extends BaseActivity {

    @BindView(R.id.et_quan_memo)
    ClearEditText mEtQuanMemo;
    @BindView(R.id.iv_quan_cover)
    ImageView mIvQuanCover;
    @BindView(R.id.tv_quan_xuan)
    TextView mTvQuanXuan;
    private String mVideoPath;
    private String mVideoCover;
    @BindView(R.id.tv_quan_type)
    TextView mTvQuanType;
    @BindView(R.id.tv_quan_addr)
    TextView mTvQuanAddr;
    /**
     * These defaults are sent when the user picks no category or location: id "0", both
     * coordinates "0" and empty location text.
     */
    private String mQuanType = "";
    private String mQuanIdId = "0";
    private String mQuanLngs = "0";
    private String mQuanLats = "0";
    private String mQuanAddr = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("发布视频");

        setToolRightClick(R.drawable.ic_quan_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initQuanVideoFile();
            }
        });

        // Placeholder image, shown until a picked video or a restored draft supplies a cover.
        GlideUtils.loadSkipMemory(R.drawable.ic_quan_adds, mIvQuanCover);

        String video_path = SPUtils2.getString(mContext, "video_path", "");
        String video_cover = SPUtils2.getString(mContext, "video_cover", "");
        String video_memo = SPUtils2.getString(mContext, "video_memo", "");
        // A draft video is restored only when both path and cover are stored, because the cover
        // screen and publishing need both. The memo is restored on its own.
        if (!StringUtils.isNull(video_path) && !StringUtils.isNull(video_cover)) {
            mVideoPath = video_path;
            mVideoCover = video_cover;

            GlideUtils.loadSkipMemory(mVideoCover, mIvQuanCover);
            // The cover-choice button is made visible here and after a video is picked, the two
            // places where mVideoPath gets set.
            mTvQuanXuan.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isNull(video_memo)) {
            mEtQuanMemo.setValue(video_memo);
        }
    }

    @OnClick({R.id.iv_quan_cover,
            R.id.tv_quan_xuan,
            R.id.tv_quan_type,
            R.id.tv_quan_addr})
    public void onTextClick(View view) {
        // Request codes here must match the cases in onActivityResult: 0 for the gallery, 1 for
        // the cover, 2 for the category, 3 for the location.
        switch (view.getId()) {
            case R.id.iv_quan_cover:
                openPictureSelector(0);
                break;
            case R.id.tv_quan_xuan:
                Intent intent = new Intent(mContext, QuanCoverActivity.class);
                intent.putExtra("video_path", mVideoPath);
                intent.putExtra("video_cover", mVideoCover);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_quan_type:
                Intent intent2 = new Intent(mContext, QuanTypeActivity.class);
                startActivityForResult(intent2, 2);
                break;
            case R.id.tv_quan_addr:
                Intent intent3 = new Intent(mContext, QuanAddrActivity.class);
                startActivityForResult(intent3, 3);
                break;
        }
    }

    /**
     * Opens a video-only gallery that must return exactly one item. videoMaxSecond is 1 * 30 * 60
     * = 1800 seconds, thirty minutes. The result comes back in onActivityResult under requestCode.
     */
    private void openPictureSelector(int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .videoMaxSecond(1 * 30 * 60)
                .forResult(requestCode);
    }

    private void openPicturePreview(int position) {
        PictureSelector.create(this).externalPictureVideo(mVideoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a result without data leaves every field unchanged.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias == null || localMedias.size() == 0) {
                    return;
                }

                mVideoPath = localMedias.get(0).getPath();
                // Takes a frame at time 0 and saves it to a file, because publishing uploads the
                // cover from a file path.
                Bitmap bitmap = SystemUtils.loadVideoCover(mVideoPath, 0L);
                mVideoCover = ShareUtils.saveImage(mContext, bitmap).getPath();
                GlideUtils.loadSkipMemory(mVideoCover, mIvQuanCover);
                mTvQuanXuan.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Replaces only the cover; the chosen video path stays.
                mVideoCover = data.getStringExtra("video_cover");
                GlideUtils.loadSkipMemory(mVideoCover, mIvQuanCover);
                break;
            case 2:
                mQuanType = data.getStringExtra("quan_type");
                mQuanIdId = data.getStringExtra("quan_type_id");
                mTvQuanType.setText(mQuanType);
                break;
            case 3:
                mQuanLngs = data.getStringExtra("quan_lngs");
                mQuanLats = data.getStringExtra("quan_lats");
                mQuanAddr = data.getStringExtra("quan_addr");
                mTvQuanAddr.setText(mQuanAddr);
                // The address label is shown only once a location has been returned.
                mTvQuanAddr.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * First step of publishing. It checks the memo and the cover, uploads only the cover image,
     * then passes the first returned string to initQuanVideoDate as the icon URL.
     */
    public void initQuanVideoFile() {
        if (StringUtils.isNull(mEtQuanMemo.getValue())) {
            showToast(mEtQuanMemo.getHint().toString());
            return;
        }

        HashMap<String, RequestBody> hashMaps = new HashMap<>();
        if (StringUtils.isNull(mVideoCover)) {
            showToast("请添加视频");
            return;
        }

        String path = mVideoCover;
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(path))), file);
        // The map key closes the part name and appends a filename attribute, so the part carries
        // file[0] as its name and the file's own name as its filename.
        hashMaps.put("file[0]\"; filename=\"" + file.getName(), requestBody);

        showLoading("正在上传文件");
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .uploadFile(hashMaps)
                .enqueue(new Callback<BaseResponse<List<String>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                        dismissLoading();

                        if (response == null || response.body() == null) {
                            return;
                        }

                        if (response.body().getCode() == 200) {
                            List<String> dataBeen = response.body().getData();
                            // A 200 with no returned strings stops here with no message, so
                            // nothing is published.
                            if (dataBeen == null || dataBeen.size() == 0) {
                                return;
                            }

                            initQuanVideoDate(dataBeen.get(0));
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });
    }

    /**
     * Second step: builds a multipart body from fixed values (title, type "3", status "1"), the
     * chosen category and location, the memo, the uploaded cover URL and the video file.
     */
    public void initQuanVideoDate(String icon_url) {
        if (StringUtils.isNull(mEtQuanMemo.getValue())) {
            showToast(mEtQuanMemo.getHint().toString());
            return;
        }

        HashMap<String, RequestBody> hashMaps = new HashMap<>();
        hashMaps.put("cate_id", SystemUtils.toRequestBody(mQuanIdId));
        hashMaps.put("title", SystemUtils.toRequestBody("视频"));
        hashMaps.put("content", SystemUtils.toRequestBody(mEtQuanMemo.getValue()));
        hashMaps.put("type", SystemUtils.toRequestBody("3"));
        hashMaps.put("lng", SystemUtils.toRequestBody(mQuanLngs));
        hashMaps.put("lat", SystemUtils.toRequestBody(mQuanLats));
        hashMaps.put("location", SystemUtils.toRequestBody(mQuanAddr));
        hashMaps.put("status", SystemUtils.toRequestBody("1"));
        hashMaps.put("icon", SystemUtils.toRequestBody(icon_url));
        // The video path is checked only after the text parts are built. If it is missing, those
        // parts are dropped and a toast is shown.
        if (StringUtils.isNull(mVideoPath)) {
            showToast("请添加视频");
            return;
        }

        String path = mVideoPath;
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(path))), file);
        // Uses the same part key as the cover upload, this time for the video file.
        hashMaps.put("file[0]\"; filename=\"" + file.getName(), requestBody);

        showLoading("正在发布视频");
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .publish(hashMaps)
                .enqueue(new Callback<BaseResponse<QuanPushBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QuanPushBean>> call, Response<BaseResponse<QuanPushBean>> response) {
                        dismissLoading();

                        if (response == null || response.body() == null) {
                            return;
                        }

                        // On success, the new post's id opens VideoPlayActivity. The draft keys
                        // are emptied so the next visit starts fresh, and this screen closes.
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            showToast(response.body().getMessage());

                            QuanPushBean dataBean = response.body().getData();
                            ActivityUtils.launchActivity(mContext, VideoPlayActivity.class, "mark_id", dataBean.getId());
                            SPUtils2.saveString(mContext, "video_path", "");
                            SPUtils2.saveString(mContext, "video_cover", "");
                            SPUtils2.saveString(mContext, "video_memo", "");
                            finish();
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<QuanPushBean>> call, Throwable t) {
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Without both a video and a cover there is nothing to keep, so back works as usual and
        // any stored draft is left untouched.
        if (StringUtils.isNull(mVideoPath) || StringUtils.isNull(mVideoCover)) {
            super.onBackPressed();
            return;
        }

        final TipDialog mTipDialog = new TipDialog(mContext);
        mTipDialog.setLeft(true, "不保留");
        mTipDialog.setRight(true, "保留");
        mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
            @Override
            public void onClickTextBySelect(boolean isOk) {
                mTipDialog.dismiss();

                // The positive choice stores the current path, cover and memo for initView to
                // restore. The other choice empties the draft keys. Either way the screen closes.
                if (isOk) {
                    //保留编辑
                    SPUtils2.saveString(mContext, "video_path", mVideoPath);
                    SPUtils2.saveString(mContext, "video_cover", mVideoCover);
                    SPUtils2.saveString(mContext, "video_memo", mEtQuanMemo.getValue());
                    finish();
                } else {
                    SPUtils2.saveString(mContext, "video_path", "");
                    SPUtils2.saveString(mContext, "video_cover", "");
                    SPUtils2.saveString(mContext, "video_memo", "");
                    finish();
                }
            }
        });
        mTipDialog.showTip("保留此次编辑？");
    }
}
