/*
 * Lets the user pick a cover image for a video. It plays the video named in the intent and, once
 * the player is prepared and its duration is known, extracts ten evenly spaced frames on a
 * background thread. The frames appear in a horizontal list. Tapping a frame seeks the player to
 * that frame's time and marks it selected. The done button saves the selected frame's bitmap and
 * returns its file path as the "video_cover" result. mLocalBitmap is the one list shared by the
 * adapter, the frame loader and the click handlers, and mPosition indexes into it.
 */
package com.belsatec.user.ui.activitys;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.AddVideoAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.model.QuanCoverBean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.ui.view.MyVideoView;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.ShareUtils;
import com.belsatec.user.utils.StatusBarUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述 圈子封面
 */
public class QuanCoverActivity extends BaseActivity {
    @BindView(R.id.pb_quan_load)
    ProgressBar mPbQuanLoad;
    @BindView(R.id.iv_quan_cove)
    ImageView mIvQuanCove;
    @BindView(R.id.iv_quan_play)
    ImageView mIvQuanPlay;
    @BindView(R.id.vv_quan_view)
    MyVideoView mVvQuanView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Video length in milliseconds, set in onPrepared; it stays zero until then, so a frame tap
     * before preparation seeks to 0.
     */
    private int mDuration;
    private String mVideoPath;
    private String mVideoCove;
    /**
     * Index of the selected frame in mLocalBitmap; it starts at 0, so done saves the first frame
     * when none was tapped.
     */
    private int mPosition;
    private AddVideoAdapter mAddVideoAdapter;
    /**
     * The adapter holds this same list instance, so filling it and calling notifyDataSetChanged is
     * enough to show the frames.
     */
    private List<QuanCoverBean> mLocalBitmap = new ArrayList<>();

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_quan_cover;
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarLightMode(this, false, R.color.transparent);
        mVideoPath = getIntent().getStringExtra("video_path");
        mVideoCove = getIntent().getStringExtra("video_cover");
        mAddVideoAdapter = new AddVideoAdapter(mLocalBitmap, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAddVideoAdapter);
        mAddVideoAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<QuanCoverBean>() {
            @Override
            public void onClickText(View view, int id, QuanCoverBean orderListMode, int position) {
                mPosition = position;
                mVvQuanView.pause();
                // Frame i sits at i * duration / 9, so the ten frames run from 0 to the full
                // length; with a 9000 ms video, position 3 seeks to 3000 ms. Multiplying before
                // dividing keeps the integer result exact for these steps.
                mVvQuanView.seekTo(position * mDuration / 9);
                // Clears every other selection so that at most one frame is marked.
                for (int i = 0; i < mLocalBitmap.size(); i++) {
                    mLocalBitmap.get(i).setSelect(i == position);
                }
                mAddVideoAdapter.notifyDataSetChanged();
            }
        });
        initQuanCoverData();
    }

    /**
     * 加载 视频封面
     */
    private void initQuanCoverData() {
        GlideUtils.loadSkipMemory(mVideoCove, mIvQuanCove);
        mVvQuanView.setVideoPath(mVideoPath);
        mVvQuanView.start();
        mVvQuanView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mDuration = mVvQuanView.getDuration();
                // Frames are extracted only while the list is empty, so a later re-preparation of
                // the player does not start another extraction.
                if (mLocalBitmap.size() == 0) {
                    CommonUtils.runInThread(new Runnable() {
                        @Override
                        public void run() {
                            final List<QuanCoverBean> frames = new ArrayList<>();
                            // Ten frames, indices 0 to 9, use the same time formula as the seek in
                            // the tap handler, so each thumbnail matches the position it seeks to.
                            for (int i = 0; i < 10; i++) {
                                Bitmap bitmap = SystemUtils.loadVideoCover(mVideoPath, i * mDuration / 9);
                                QuanCoverBean coverBean = new QuanCoverBean();
                                coverBean.setBitmap(bitmap);
                                coverBean.setSelect(false);
                                frames.add(coverBean);
                            }
                            // Adapter and list changes must happen on the UI thread, so the
                            // finished batch is handed over there.
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again here because two background loads can both
                                    // pass the earlier check before either finishes; only the
                                    // first batch to arrive is added.
                                    if (mLocalBitmap.size() == 0) {
                                        mLocalBitmap.addAll(frames);
                                    }
                                    mAddVideoAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                }
                // 设置缓冲监听
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Rendering start means the first video frame is drawn, so the placeholder
                        // cover and spinner can go; returning true marks the event as handled.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            // Here the video starts.
                            mIvQuanCove.setVisibility(View.GONE);
                            mPbQuanLoad.setVisibility(View.GONE);
                            return true;
                        }
                        return false;
                    }
                });
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mpp, int percent) {
                        // Any buffering level below 100 percent shows the spinner again; full
                        // buffering hides it along with the cover.
                        if (percent == 100) {
                            mIvQuanCove.setVisibility(View.GONE);
                            mPbQuanLoad.setVisibility(View.GONE);
                        } else {
                            mPbQuanLoad.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        // At the end of playback the play icon reappears so the user can tell the video stopped.
        mVvQuanView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mIvQuanPlay.setVisibility(View.VISIBLE);
            }
        });
        // Keeps the play icon in step with start and pause calls made on the custom video view.
        mVvQuanView.setOnPlayListener(new MyVideoView.OnPlayListener() {
            @Override
            public void onStart() {
                mIvQuanPlay.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
                mIvQuanPlay.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context serves AUDIO_SERVICE from the application context, so the audio
        // manager the player obtains is not bound to this activity; all other services resolve
        // normally.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }


    @OnClick({R.id.iv_quan_back, R.id.vv_quan_view, R.id.tv_quan_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quan_back:
                finishAct();
                break;
            case R.id.vv_quan_view:
                // Tapping the video toggles between playing and paused.
                if (mVvQuanView.isPlaying()) {
                    mVvQuanView.pause();
                } else {
                    mVvQuanView.start();
                }
                break;
            case R.id.tv_quan_done:
                // Done does nothing until frames are loaded. If saving yields an empty path, the
                // activity stays open and no result is set.
                if (mLocalBitmap.size() != 0) {
                    mVideoCove = ShareUtils.saveImage(mContext, mLocalBitmap.get(mPosition).getBitmap()).getPath();
                    if (!StringUtils.isNull(mVideoCove)) {
                        Intent intent = new Intent();
                        intent.putExtra("video_cover", mVideoCove);
                        setResult(RESULT_OK, intent);
                        finishAct();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // Playback resumes when the screen returns, and the entry uses the bottom slide-in
        // animation.
        if (!mVvQuanView.isPlaying()) {
            mVvQuanView.start();
        }
        super.onResume();
        overridePendingTransition(R.anim.dialog_buttom_in, 0);
    }

    @Override
    public void onPause() {
        // Playback pauses while the screen is hidden, and leaving uses the matching slide-out
        // animation.
        if (mVvQuanView.isPlaying()) {
            mVvQuanView.pause();
        }
        super.onPause();
        overridePendingTransition(0, R.anim.dialog_buttom_out);
    }
}
