/*
 * Article editor with a title field, a rich editor and a category picker. Gallery images and
 * videos are inserted into the editor by their local path, and preview hands the rewritten HTML to
 * QuanAtinfoActivity. Publishing runs in three steps. First, initQuanAticleFile rewrites the HTML
 * and starts one asynchronous upload for each src or href the editor reports. Next, each reply
 * swaps its local path for the returned URL in the shared orginHtml and calls checkStatus, which
 * counts replies against max using index and mUploadFailed. Finally, once every reply is in and
 * none failed, initQuanAticleDate publishes. A Runnable on the shared handler re-applies the
 * editor style every two seconds for as long as the editor view exists.
 */
package com.belsatec.user.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;
import com.rex.editor.common.EssFile;
import com.rex.editor.view.RichEditorNew;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanAticleActivity extends BaseActivity {


    @BindView(R.id.et_quan_memo)
    ClearEditText mEtQuanMemo;
    @BindView(R.id.tv_quan_type)
    TextView mTvQuanType;
    @BindView(R.id.re_quan_rich)
    RichEditorNew mReQuanRich;

    /**
     * Passed as the prior selection to the image picker and as the list shown by
     * openPicturePreview.
     */
    private List<LocalMedia> mLocalMedia = new ArrayList<>();
    private String mQuanType = "";
    /**
     * Category id sent as cate_id; it stays "0" until QuanTypeActivity returns a choice.
     */
    private String mQuanIdId = "0";
    private String mQuanLngs = "0";
    private String mQuanLats = "0";
    private String mQuanAddr = "";
    /**
     * URL of the first uploaded image to succeed, sent as the icon part; it stays empty for
     * articles without images.
     */
    private String mQuanIcon = "";


    // Re-applies the default text color and font size to the editor every two seconds
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The editor field becomes null once the bindings are cleared, which ends the loop;
            // otherwise run reschedules itself through startAutoPlay.
            if (mReQuanRich == null) {
                stopAutoPlay();
            } else {
                // This is the same color as the #44474a font tag that the preview and publish
                // paths rewrite into a span.
                mReQuanRich.setTextColor(0XFF44474A);
                mReQuanRich.setFontSize(3);
                startAutoPlay();
            }

        }
    };


    @Override
    protected int getViewId() {
        return R.layout.activity_quan_aticle;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("发布文章");
        mReQuanRich.setNeedAutoPosterUrl(true);
        mReQuanRich.focusEditor();
        startAutoPlay();

    }

    public void startAutoPlay() {
        // Removing before posting keeps exactly one pending run, so repeated calls never stack
        // several loops.
        CommonUtils.getHandler().removeCallbacks(mRunnable);
        CommonUtils.getHandler().postDelayed(mRunnable, 2 * 1000);
    }

    public void stopAutoPlay() {
        CommonUtils.getHandler().removeCallbacks(mRunnable);
    }


    @OnClick({R.id.iv_quan_type0, R.id.iv_quan_type1, R.id.tv_quan_type, R.id.iv_quan_look, R.id.iv_quan_push})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quan_type0:
                // Request codes 0x000 (image), 0x001 (video) and 0x002 (category) must match the
                // cases in onActivityResult.
                openPictureSelector0(0x000);
                break;
            case R.id.iv_quan_type1:
                openPictureSelector1(0x001);
                break;
            case R.id.tv_quan_type:
                Intent intent = new Intent(mContext, QuanTypeActivity.class);
                startActivityForResult(intent, 0x002);
                break;
            case R.id.iv_quan_look:
                if (StringUtils.isNull(mEtQuanMemo.getValue())) {
                    showToast(mEtQuanMemo.getHint().toString());
                } else {
                    // Preview applies the same three rewrites as publishing but keeps local file
                    // paths, because nothing is uploaded at this point.
                    String orginHtml = mReQuanRich.getHtml();
                    if (StringUtils.isNull(orginHtml)) {
                        showToast("请编辑文章内容");
                    } else {
                        // The fixed-color font tag becomes a span with that color and 15px size,
                        // every closing font tag becomes a closing span, and every "max-" is
                        // removed, so "max-width:100%" turns into "width:100%".
                        orginHtml = orginHtml.replace("<font color=\"#44474a\">", "<span style=\"color:#44474a; font-size:15px;\">");
                        orginHtml = orginHtml.replace("</font>", "</span>");
                        orginHtml = orginHtml.replace("max-", "");
                        Intent intent1 = new Intent(mContext, QuanAtinfoActivity.class);
                        intent1.putExtra("quan_type", mQuanType);
                        intent1.putExtra("quan_memo", mEtQuanMemo.getValue());
                        intent1.putExtra("quan_html", orginHtml);
                        startActivity(intent1);
                    }

                }
                break;
            case R.id.iv_quan_push:
                initQuanAticleFile();
                break;


        }
    }


    private void openPictureSelector0(int code) {
        // The picker takes exactly one image, compressed.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .compress(true)
                .selectionMedia(mLocalMedia)
                .forResult(code);
    }

    private void openPictureSelector1(int code) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .videoMaxSecond(30 * 60)
                .forResult(code);
    }

    private void openPicturePreview(int position) {
        PictureSelector.create(this).externalPicturePreview(position, mLocalMedia);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or a non-OK result is ignored for all three request codes.
        if (data != null && resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 0x000: {
                    // Only the first picked item is used, and it is inserted only if EssFile
                    // recognizes it as an image; anything else is dropped without a message.
                    List<LocalMedia> localMedias0 = PictureSelector.obtainMultipleResult(data);
                    if (localMedias0 != null && localMedias0.size() != 0) {
                        String filePath = localMedias0.get(0).getPath();
                        EssFile essFile = new EssFile(filePath);
                        if (essFile.isImage()) {
                            //加载本地url显示本地
                            mReQuanRich.insertImage(essFile.getAbsolutePath());
                        }
                    }
                    break;
                }
                case 0x001: {
                    List<LocalMedia> localMedias1 = PictureSelector.obtainMultipleResult(data);
                    if (localMedias1 != null && localMedias1.size() != 0) {
                        String filePath = localMedias1.get(0).getPath();
                        EssFile essFile = new EssFile(filePath);
                        if (essFile.isVideo()) {
                            //加载本地url显示本地
                            mReQuanRich.insertVideo(essFile.getAbsolutePath());
                        }
                    }
                    break;
                }
                case 0x002:
                    // Both the category name shown on screen and the id sent as cate_id come from
                    // QuanTypeActivity.
                    mQuanType = data.getStringExtra("quan_type");
                    mQuanIdId = data.getStringExtra("quan_type_id");
                    mTvQuanType.setText(mQuanType);
                    break;
            }
    }




    /**
     * index counts upload replies received so far, and max holds the number of sources in the
     * current publish attempt.
     */
    private int index = 0;
    private  int max = 0;
    // Set when any upload of the current publish fails, so the article is not published.
    private boolean mUploadFailed = false;
    /**
     * Working HTML shared by all upload callbacks; each success replaces its path here, so later
     * replacements build on earlier ones.
     */
    private String orginHtml = "";
    public void initQuanAticleFile() {
        if (StringUtils.isNull(mEtQuanMemo.getValue())) {
            showToast(mEtQuanMemo.getHint().toString());
        } else {
            // Counters are reset on every tap so that replies from an earlier attempt do not count
            // toward this one.
            index = 0;
            mUploadFailed = false;
            orginHtml = mReQuanRich.getHtml();
            if (StringUtils.isNull(orginHtml)) {
                showToast("请编辑文章内容");
            } else {
                orginHtml = orginHtml.replace("<font color=\"#44474a\">", "<span style=\"color:#44474a; font-size:15px;\">");
                orginHtml = orginHtml.replace("</font>", "</span>");
                orginHtml = orginHtml.replace("max-", "");
                // With no src or href in the editor, the rewritten HTML is published directly and
                // no upload runs.
                List<String> allSrcAndHref = mReQuanRich.getAllSrcAndHref();
                if (allSrcAndHref == null || allSrcAndHref.size() == 0) {



                    initQuanAticleDate(orginHtml);


                } else {

                    // All uploads are enqueued at once and can reply in any order, so the shared
                    // counter decides when to publish. For example, with three sources max is 3,
                    // and whichever reply arrives third brings index to 3.
                    max = allSrcAndHref.size();
                    for (String orginSrc : allSrcAndHref) {
                            HashMap<String, RequestBody> hashMaps = new HashMap<>();
                            // An empty entry ends this publish attempt with a toast.
                            if (StringUtils.isNull(orginSrc)) {
                                showToast("请添加文件");
                                return;
                            }

                            String path = orginSrc;
                            File file = new File(path);
                            // The MIME type is derived from the file type that SystemUtils reads
                            // from the path.
                            RequestBody fileBody = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(path))), file);
                            // The part name carries the file name into the multipart Content-Disposition header
                            hashMaps.put("file[0]\"; filename=\"" + file.getName(), fileBody);

                            // The loading dialog is closed by the publish response, or by
                            // checkStatus when an upload failed.
                            showLoading("正在上传文件");
                            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).uploadFile(hashMaps)
                                    .enqueue(new Callback<BaseResponse<List<String>>>() {
                                        @Override
                                        public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {
                                            // A reply without a body counts as a failed upload, so
                                            // the counter still advances.
                                            if (response == null || response.body() == null) {
                                                mUploadFailed = true;
                                                checkStatus(orginHtml);
                                                return;
                                            }
                                            if (response.body().getCode() == 200) {
                                                List<String> dataBeen = response.body().getData();
                                                if (dataBeen == null || dataBeen.size() == 0)
                                                    return;
                                                else {

                                                    EssFile essFile = new EssFile(path);
                                                    // With several images, the icon comes from whichever
                                                    // upload succeeds first, not from the first image in
                                                    // the document.
                                                    if(essFile.isImage() && StringUtils.isNull(mQuanIcon)){
                                                        mQuanIcon = dataBeen.get(0);
                                                    }
                                                    // Every occurrence of the local path in the shared
                                                    // HTML is replaced with the first URL the server
                                                    // returns.
                                                    orginHtml = orginHtml.replace(orginSrc, dataBeen.get(0));
                                                    checkStatus(orginHtml);




                                                }
                                            } else {
                                                showToast(response.body().getMessage());
                                                // A failed upload still counts, but it stops the
                                                // article from being published.
                                                mUploadFailed = true;
                                                checkStatus(orginHtml);
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                                            showToast("请求异常：" + t.getMessage());
                                            mUploadFailed = true;
                                            checkStatus(orginHtml);
                                        }
                                    });

                    }
                }
            }
        }
    }

    // Counts finished uploads and publishes the article once all of them are done
    private void checkStatus(String httpHtml)  {
        // Called once per upload reply, whether it succeeded or failed; nothing happens until
        // index reaches max.
        index++;
        Log.e("devlog", "上传进度：" + index + "/" + max);
        if (index >= max) {
            Log.e("devlog", "上传结束：" + index + "/" + max);
            // If any upload failed, the dialog closes and nothing is published; tapping publish
            // again resets the counters and uploads every source again.
            if (mUploadFailed) {
                dismissLoading();
                return;
            }
            initQuanAticleDate(httpHtml);
        }

    }



    /**
     * Publishes the article as type "1". The lng, lat and location parts keep their defaults
     * because this class never assigns them.
     */
    public void initQuanAticleDate(String httpHtml) {
        if (StringUtils.isNull(mEtQuanMemo.getValue())) {
            showToast(mEtQuanMemo.getHint().toString());
        } else {
            HashMap<String, RequestBody> hashMaps = new HashMap<>();
            hashMaps.put("cate_id", SystemUtils.toRequestBody(mQuanIdId));
            hashMaps.put("title", SystemUtils.toRequestBody(mEtQuanMemo.getValue()));
            hashMaps.put("content", SystemUtils.toRequestBody(httpHtml));
            hashMaps.put("type", SystemUtils.toRequestBody("1"));
            hashMaps.put("lng", SystemUtils.toRequestBody(mQuanLngs));
            hashMaps.put("lat", SystemUtils.toRequestBody(mQuanLats));
            hashMaps.put("location", SystemUtils.toRequestBody(mQuanAddr));
            hashMaps.put("status", SystemUtils.toRequestBody("1"));
            hashMaps.put("icon", SystemUtils.toRequestBody(mQuanIcon));
            showLoading("正在发布文章");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).publish(hashMaps)
                    .enqueue(new Callback<BaseResponse<QuanPushBean>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<QuanPushBean>> call, Response<BaseResponse<QuanPushBean>> response) {
                            // Dismissing here also closes the dialog that the uploads opened.
                            dismissLoading();
                            if (response == null || response.body() == null) return;
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                showToast(response.body().getMessage());
                                QuanPushBean dataBean = response.body().getData();
                                // Opens QuanAtinfoActivity again, this time with the new post id
                                // under "mark_id" instead of the preview extras.
                                ActivityUtils.launchActivity(mContext, QuanAtinfoActivity.class, "mark_id", dataBean.getId());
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
    }




}
