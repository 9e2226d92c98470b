/*
 * Builds and publishes a post made of either several images or one video, plus a required text
 * note, a category and an optional location. Picked media go into mListBeen, which the horizontal
 * adapter shows; picking a video replaces the whole list, so the first entry's type decides how
 * the post is sent. Publishing a video first uploads its cover through initQuanFilePath and passes
 * the returned URL to initQuanFileDate; image posts call initQuanFileDate directly with an empty
 * icon. Child screens return results by request code: 1 cover, 2 category, 3 address. The list and
 * note are kept as a draft in SPUtils2 under "image_file" and "image_memo" between visits.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hw.videoprocessor.VideoProcessor;
import com.belsatec.user.R;
import com.belsatec.user.adapter.AddPicsAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanFileBean;
import com.belsatec.user.model.QuanImageBean;
import com.belsatec.user.model.QuanPushBean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.FileManager;
import com.belsatec.user.utils.Glide4Engine;
import com.belsatec.user.utils.LogUtils2;
import com.belsatec.user.utils.SPUtils2;
import com.belsatec.user.utils.ShareUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanImageActivity extends BaseActivity {

    @BindView(R.id.et_quan_memo)
    ClearEditText mEtQuanMemo;
    @BindView(R.id.tv_quan_type)
    TextView mTvQuanType;
    @BindView(R.id.tv_quan_addr)
    TextView mTvQuanAddr;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private AddPicsAdapter mListAdapter;

    /**
     * Holds either image entries (file type 0) or a single video entry (type 1); it is never
     * mixed, because the video path clears the list first.
     */
    private List<QuanFileBean> mListBeen=new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_image;
    }

    /**
     * Defaults are what gets sent when the user never opens the category or address screens:
     * category id "0", coordinates "0" and an empty location; mQuanType is only shown on screen.
     */
    private String mQuanType="";
    private String mQuanIdId="0";
    private String mQuanLngs="0";
    private String mQuanLats="0";
    private String mQuanAddr="";

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();

        setToolbarTitle("发布动态");

        // Checks run in order: no media shows one toast, and an empty note shows the note field's
        // hint as the toast, so the hint text doubles as the error message.
        setToolRightClick("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListBeen==null || mListBeen.size()==0){
                    showToast("请添加图片或视频");
                }else {

                    if (StringUtils.isNull(mEtQuanMemo.getValue())){
                        showToast(mEtQuanMemo.getHint().toString());
                    }else {

                        if (mListBeen==null || mListBeen.size()==0){

                        }else {

                            // The first entry decides the whole post, since the list never mixes
                            // types: a video post sends its cover file first and publishes in that
                            // upload's callback.
                            if (mListBeen.get(0).getFileType()==0){     //图片
                                initQuanFileDate("");
                            }else {         //视频
                                initQuanFilePath(mListBeen.get(0).getVideoImg());
                            }

                        }

                    }

                }

            }
        });

        // Restores a draft saved by onBackPressed; an empty saved list leaves mListBeen empty, and
        // the note is restored only if it is not empty.
        QuanImageBean image_file = SPUtils2.getBean(mContext, "image_file", QuanImageBean.class);
        String image_memo = SPUtils2.getString(mContext, "image_memo","");
        if (image_file!=null){
            List<QuanFileBean> fileBeen = image_file.getFileBeen();
            if (fileBeen!=null && fileBeen.size()!=0){
                mListBeen.clear();
                mListBeen.addAll(fileBeen);
            }
        }
        if (!StringUtils.isNull(image_memo)){
            mEtQuanMemo.setValue(image_memo);
        }

        mListAdapter=new AddPicsAdapter(mListBeen,mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<QuanFileBean>() {
            @Override
            public void onClickText(View view, int pos, QuanFileBean model, int position) {

                switch (view.getId()){
                    case R.id.iv_adds_shan:         //删除

                        // position is the adapter index of the tapped item; notifyDataSetChanged
                        // redraws every slot so the trailing add slot shifts correctly.
                        mListBeen.remove(position);
                        mListAdapter.notifyDataSetChanged();

                        break;

                    case R.id.fl_root_view:         //空布局

                        // An index past the last entry is the extra empty slot, which opens the
                        // picker; tapping an existing image does nothing, and tapping the video
                        // opens the cover chooser with request code 1.
                        if (position>mListBeen.size()-1) {
                            openSmartMediaPicker();
                        } else {
                            if (mListBeen==null || mListBeen.size()==0){

                            }else {
                                if (mListBeen.get(0).getFileType()==0){     //图片
                                }else {         //视频

                                    Intent intent=new Intent(mContext, QuanCoverActivity.class);
                                    intent.putExtra("video_path", mListBeen.get(0).getFilePath());
                                    intent.putExtra("video_cover", mListBeen.get(0).getVideoImg());
                                    startActivityForResult(intent,1);

                                }
                            }
                        }

                        break;

                }

            }
        });

    }

    /**
     * Opens the category picker (request 2) or the address picker (request 3); their results are
     * read in onActivityResult.
     */
    @OnClick({R.id.tv_quan_type,R.id.tv_quan_addr})
    public void onTextClick(View view){
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_quan_type:     //动态类型

                intent=new Intent(mContext,QuanTypeActivity.class);
                startActivityForResult(intent,2);

                break;

            case R.id.tv_quan_addr:     //发布地址

                intent=new Intent(mContext,QuanAddrActivity.class);
                startActivityForResult(intent,3);

                break;
        }

    }

    /**
     * 打开图片选择
     */
    private void openSmartMediaPicker() {

        // Images and videos can both be picked, up to 30 images or 1 video, with a 900000 ms (15
        // min) video limit and size limits of 200 MB per video and 20 MB per image.
        SmartMediaPicker.builder(this)
                .withMaxImageSelectable(30)    //最大图片选择数量
                .withMaxVideoSelectable(1)    //最大视频选择数量
                .withCountable(true)
                .withMaxVideoLength(900000) //最大视频时长 MS 单位
                .withMaxVideoSize(200) //最大视频大小M 单位
                .withMaxHeight(9000) //最大视频/图片高度 PX 单位
                .withMaxWidth(9000) //最大视频/图片宽度 PX 单位
                .withMaxImageSize(20) //最大图片大小M 单位
                .withImageEngine(new Glide4Engine())//图片引擎
                .withIsMirror(false) //图片选择界面镜像
                .withMediaPickerType(MediaPickerEnum.BOTH) //视频、图片均可选
                .build()
                .show();

    }


    /**
     * 回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //图片或者视频选取
        List<String> dataBeen = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);

        if (dataBeen!=null && dataBeen.size()!=0) {

            // The type of the first returned path decides the branch: images are all appended,
            // keeping existing entries, while for a video only the first path is used and goes
            // through compression.
            if (FileManager.isImage(dataBeen.get(0))) {

                for (String dataBean : dataBeen) {
                    QuanFileBean fileBean = new QuanFileBean();
                    fileBean.setFileType(0);
                    // For images the original path is stored as both file path and upload path,
                    // and the cover stays empty since only videos use one.
                    fileBean.setFilePath(dataBean);
                    fileBean.setVideoNew(dataBean);
                    fileBean.setVideoImg("");
                    mListBeen.add(fileBean);
                }
                mListAdapter.notifyDataSetChanged();
                // Scrolls to the last adapter item so the newly added entries and the add slot are
                // in view.
                mRecyclerView.scrollToPosition(mListAdapter.getItemCount() - 1);

            } else {
                initScaleVideo(dataBeen.get(0));
            }

        } else if (resultCode == RESULT_OK) {

            switch (requestCode){
                case 1:     //视频封面

                    String video_cover = data.getStringExtra("video_cover");
                    // Only the first entry gets the cover, since a video post holds just one
                    // entry.
                    mListBeen.get(0).setVideoImg(video_cover);
                    mListAdapter.notifyDataSetChanged();

                    break;

                case 2:

                    mQuanType = data.getStringExtra("quan_type");
                    // The id is what initQuanFileDate sends as cate_id; the name is only
                    // displayed.
                    mQuanIdId=data.getStringExtra("quan_type_id");
                    mTvQuanType.setText(mQuanType);

                    break;

                case 3:

                    mQuanLngs = data.getStringExtra("quan_lngs");
                    mQuanLats = data.getStringExtra("quan_lats");
                    mQuanAddr=data.getStringExtra("quan_addr");

                    mTvQuanAddr.setText(mQuanAddr);
                    // The address view is made visible once a location has been chosen.
                    mTvQuanAddr.setVisibility(View.VISIBLE);

                    break;
            }
        }
    }

    /** 视频压缩
     */
    private void initScaleVideo(final String filePath) {

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        // extractMetadata returns null when a key is absent. Without full metadata the original
        // file is used uncompressed.
        String widthValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String heightValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String bitrateValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        boolean hasMetadata = widthValue != null && heightValue != null && bitrateValue != null;
        final int oldWidth = hasMetadata ? Integer.parseInt(widthValue) : 0;
        final int oldHeight = hasMetadata ? Integer.parseInt(heightValue) : 0;
        int oldBitrate = hasMetadata ? Integer.parseInt(bitrateValue) : 0;
        // 3 * 1024 * 1024 = 3145728 bits per second is the target; a clip at or under this is used
        // as is, e.g. 2000000 needs no compression.
        final int newBitrate = 3 * 1024 * 1024;

        LogUtils2.log("视频宽高" + oldWidth + "*" + oldHeight + "\n原始码率" + oldBitrate + "\n压缩码率" + newBitrate);

        // A video replaces any picked images, so the list holds this single video entry.
        if (oldBitrate <= newBitrate) {
            mListBeen.clear();

            QuanFileBean fileBean = new QuanFileBean();
            // The frame at time 0 is saved as an image file and becomes the default cover, which
            // the cover screen can replace later.
            Bitmap bitmap = SystemUtils.loadVideoCover(filePath, 0);
            String videoImg = ShareUtils.saveImage(mContext, bitmap).getPath();
            fileBean.setFileType(1);
            fileBean.setFilePath(filePath);
            fileBean.setVideoNew(filePath);
            fileBean.setVideoImg(videoImg);
            mListBeen.add(fileBean);
            mListAdapter.notifyDataSetChanged();

        } else {
            // Every compressed video is written to the same file, mym.mp4, in the mym folder of
            // external storage.
            File appDir = new File(Environment.getExternalStorageDirectory(),"/mym/");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = "mym.mp4";
            final File file = new File(appDir, fileName);
            final String videoNew=file.getPath();

            showLoading("正在压缩视频");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs off the UI thread. If it throws, the exception is printed and no
                        // entry is added to the list.
                        VideoProcessor.processor(getApplicationContext())
                                .input(filePath)
                                .output(videoNew)
                                .outWidth(oldWidth / 2)
                                .outHeight(oldHeight / 2)
                                .bitrate(newBitrate)
                                .process();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoading();
                        return;
                    }

                    dismissLoading();
                    // List and adapter changes must happen on the UI thread, so the entry is built
                    // there after compression finishes.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            mListBeen.clear();

                            QuanFileBean fileBean = new QuanFileBean();
                            Bitmap bitmap = SystemUtils.loadVideoCover(filePath, 0);
                            String videoImg = ShareUtils.saveImage(mContext, bitmap).getPath();
                            fileBean.setFileType(1);
                            fileBean.setFilePath(filePath);
                            // The original path is kept as the file path, which the cover screen
                            // reads, while the compressed file is what initQuanFileDate uploads.
                            fileBean.setVideoNew(videoNew);
                            fileBean.setVideoImg(videoImg);
                            mListBeen.add(fileBean);
                            mListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            };
            CommonUtils.runInThread(runnable);
        }
    }

    /**
     * 单文件上传
     */
    public void initQuanFilePath(String filePath) {

        // Sends one file, the video cover, and on a 200 response with data passes its first URL to
        // initQuanFileDate as the icon; any other code shows the server message.
        HashMap<String, RequestBody> hashMaps = new HashMap<>();

        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(filePath))), file);
        // The key ends the quoted part name at file[0] and adds a filename attribute, so the part
        // carries the file's real name.
        hashMaps.put("file[0]\"; filename=\"" + file.getName(), requestBody);

        showLoading("正在上传文件");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .uploadFile(hashMaps)
                .enqueue(new Callback<BaseResponse<List<String>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<String>>> call, Response<BaseResponse<List<String>>> response) {

                        dismissLoading();
                        // A null body gives no toast, only the dismissed loading dialog.
                        if (response!=null && response.body()!=null){

                            if (response.body().getCode()==200){

                                List<String> dataBeen = response.body().getData();
                                if (dataBeen!=null && dataBeen.size()!=0){

                                    initQuanFileDate(dataBeen.get(0));

                                }

                            }else {
                                showToast(response.body().getMessage());
                            }

                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<String>>> call, Throwable t) {
                        dismissLoading();
                        showToast("请求异常："+t.getMessage());
                    }
                });
    }

    /**发布动态
     */
    public void initQuanFileDate(String iconUrls) {

        //提交参数
        HashMap<String, RequestBody> hashMaps = new HashMap<>();
        // Fields go as text parts; type is "2" for an image post and "3" for a video post, taken
        // from the first entry.
        hashMaps.put("cate_id", SystemUtils.toRequestBody(mQuanIdId));
        hashMaps.put("title", SystemUtils.toRequestBody("内容"));
        hashMaps.put("content", SystemUtils.toRequestBody(mEtQuanMemo.getValue()));
        hashMaps.put("type", SystemUtils.toRequestBody(mListBeen.get(0).getFileType()==0?"2":"3"));
        hashMaps.put("lng", SystemUtils.toRequestBody(mQuanLngs));
        hashMaps.put("lat", SystemUtils.toRequestBody(mQuanLats));
        hashMaps.put("location", SystemUtils.toRequestBody(mQuanAddr));
        hashMaps.put("status", SystemUtils.toRequestBody("1"));
        hashMaps.put("icon", SystemUtils.toRequestBody(iconUrls));

        //video，多文件
        for (int i = 0; i < mListBeen.size(); i++) {

            String path="";
            if (mListBeen.get(i).getFileType()==0){     //图片
                path=mListBeen.get(i).getFilePath();
            }else {         //视频
                path=mListBeen.get(i).getVideoNew();
            }

            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse(SystemUtils.getMediaType(SystemUtils.getFileType(path))),file);
            hashMaps.put("file[" + i + "]\"; filename=\"" + file.getName(), requestBody);
        }

        showLoading("正在发布动态");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .publish(hashMaps).enqueue(new Callback<BaseResponse<QuanPushBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanPushBean>> call, Response<BaseResponse<QuanPushBean>> response) {
                dismissLoading();
                if (response != null && response.body()!= null) {
                    // Success needs both code 200 and non-null data; the new post id opens the
                    // matching viewer, the saved draft is erased and this screen closes.
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        showToast(response.body().getMessage());
                        QuanPushBean dataBean = response.body().getData();
                        if (mListBeen.get(0).getFileType()==0){
                            ActivityUtils.launchActivity(mContext,PhotoViewActivity.class,"mark_id",dataBean.getId());
                        }else {
                            ActivityUtils.launchActivity(mContext,VideoPlayActivity.class,"mark_id",dataBean.getId());
                        }

                        SPUtils2.saveBean(mContext, "image_file", null);
                        SPUtils2.saveString(mContext, "image_memo", "");
                        finish();
                    }else {
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanPushBean>> call, Throwable t) {
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * With media present, asks whether to keep the draft: a true choice saves the list and note,
     * the other choice erases both, and either way the screen closes. With no media the draft is
     * left as it is.
     */
    @Override
    public void onBackPressed() {

        if (mListBeen!=null && mListBeen.size()!=0){
            final TipDialog mTipDialog=new TipDialog(mContext);
            mTipDialog.setLeft(true,"不保留");
            mTipDialog.setRight(true,"保留");

            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {

                    mTipDialog.dismiss();
                    if (isOk){
                        QuanImageBean imageBean=new QuanImageBean();
                        imageBean.setFileBeen(mListBeen);
                        SPUtils2.saveBean(mContext, "image_file", imageBean);
                        SPUtils2.saveString(mContext, "image_memo", mEtQuanMemo.getValue());
                        finish();
                    }else {
                        SPUtils2.saveBean(mContext, "image_file", null);
                        SPUtils2.saveString(mContext, "image_memo", "");
                        finish();
                    }

                }
            });

            mTipDialog.showTip("保留此次编辑？");
        }else {
            super.onBackPressed();
        }

    }
}
