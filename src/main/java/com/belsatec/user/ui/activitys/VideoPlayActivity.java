/*
 * Shows a single video post: the post id comes from the launching intent extra "mark_id", the post
 * is fetched from the server, its first media entry plays over a cover image, and the author,
 * topic, text and counters are filled in. The like, collect, share and report controls each send a
 * request keyed by the same id, and a successful like, collect or share reloads the post to
 * refresh counts and icons. mDataBean stays null until the first successful load, and playback is
 * set up only on that load. Every callback checks isFinishing, and codes 202 and 250 clear the
 * stored login.
 */
package com.belsatec.user.ui.activitys;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanInfoBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.dialogs.QuanPinsDialog;
import com.belsatec.user.ui.dialogs.ShareSdkDialog;
import com.belsatec.user.ui.fragments.QuanMineActivity;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.ui.view.ExpandTextView;
import com.belsatec.user.ui.view.MyVideoView;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.vv_quan_view)
    MyVideoView mVvQuanView;
    @BindView(R.id.iv_quan_cove)
    ImageView mIvQuanCove;
    @BindView(R.id.iv_quan_play)
    ImageView mIvQuanPlay;
    @BindView(R.id.pb_quan_load)
    ProgressBar mPbQuanLoad;
    @BindView(R.id.iv_mine_head)
    RoundImageView mIvMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_quan_type)
    TextView mTvQuanType;
    @BindView(R.id.tv_quan_time)
    TextView mTvQuanTime;
    @BindView(R.id.tv_quan_memo)
    ExpandTextView mTvQuanMemo;
    @BindView(R.id.et_quan_memo)
    ClearEditText mEtQuanMemo;
    @BindView(R.id.iv_quan_ping)
    ImageView mIvQuanPing;
    @BindView(R.id.tv_quan_ping)
    TextView mTvQuanPing;
    @BindView(R.id.iv_quan_zans)
    ImageView mIvQuanZans;
    @BindView(R.id.tv_quan_zans)
    TextView mTvQuanZans;
    @BindView(R.id.iv_quan_shou)
    ImageView mIvQuanShou;
    @BindView(R.id.tv_quan_shou)
    TextView mTvQuanShou;

    /**
     * Address of the first media entry of the post; set on the first successful load and read by
     * initQuanPlayData.
     */
    private String mVideoPath;

    /**
     * Cover image address taken from the post icon; it stays on screen until the first video frame
     * renders.
     */
    private String mVideoCove;

    /**
     * Last post returned by the server, or null until the first successful load; the profile and
     * share clicks do nothing while it is null.
     */
    private QuanInfoBean mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_video_player;
    }

    /**
     * Shows the content state at once rather than a loading state, hides both bars, then sends the
     * first info request.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);
        initQuanInfoDate();
    }

    /**
     * 圈子基本信息
     */
    private void initQuanInfoDate() {
        // The request carries only the post id; if the extra is absent, null is put into the map
        // as the value.
        HashMap<String, String> hashMaps = new HashMap<>();

        hashMaps.put("id", getIntent().getStringExtra("mark_id"));

        Call<BaseResponse<QuanInfoBean>> market = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).markInfo(hashMaps);

        market.enqueue(new Callback<BaseResponse<QuanInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanInfoBean>> call, Response<BaseResponse<QuanInfoBean>> response) {
                // Callbacks can arrive after the screen has been closed, so a finishing activity
                // ignores the result entirely.
                if (VideoPlayActivity.this != null && !VideoPlayActivity.this.isFinishing()) {

                    dismissLoading();

                    if (response == null || response.body() == null) {
                        showToast("网络异常：请检查网络连接");
                    } else {

                        // Codes 202 and 250 are handled as a lost login: the stored user info and
                        // token are removed and the login screen is opened, while this activity
                        // stays open.
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200 && response.body().getData() != null) {

                            QuanInfoBean dataBean = response.body().getData();

                            List<String> mediaBeen = dataBean.getMedia();
                            // Playback is set up only while no post is stored yet and the media
                            // list has at least one entry. Reloads after like, collect or share
                            // skip it, so the running video is not reset. Only index 0 is played,
                            // e.g. a list of three addresses plays the first.
                            if (mDataBean == null && mediaBeen != null && mediaBeen.size() != 0) {
                                mVideoPath = mediaBeen.get(0);

                                mVideoCove = dataBean.getIcon();

                                initQuanPlayData();
                            }

                            // Assigned after the playback check; assigning it earlier would make
                            // the first load look like a reload, and playback would never be set
                            // up.
                            mDataBean = dataBean;

                            //头像
                            GlideUtils.loadWithDefult(dataBean.getUser().getAvatar_fm(), mIvMineHead);
                            //昵称
                            mTvMineName.setText(dataBean.getUser().getNickname_fm());
                            //话题
                            QuanInfoBean.CateBean cateBean = dataBean.getCate();
                            // Without a topic the label is emptied and removed from the layout, so
                            // it takes no space.
                            if (cateBean == null) {
                                mTvQuanType.setText("");
                                mTvQuanType.setVisibility(View.GONE);
                            } else {
                                mTvQuanType.setText(cateBean.getName());
                                mTvQuanType.setVisibility(View.VISIBLE);
                            }
                            //时长;
                            mTvQuanTime.setText(dataBean.getTime_len());
                            //内容
                            mTvQuanMemo.setContent(dataBean.getContent());
                            //评论数
                            mTvQuanPing.setText(dataBean.getComment());
                            //点赞数
                            mTvQuanZans.setText(dataBean.getLike());
                            //收藏数
                            mTvQuanShou.setText(dataBean.getCollect());
                            //是否点赞
                            if (dataBean.getIs_like() == null) {
                                // Any non-null is_like value counts as liked, whatever it holds;
                                // only null shows the unliked icon.
                                GlideUtils.loadWithDefult(R.drawable.ic_quan_zan0, mIvQuanZans);
                            } else {
                                GlideUtils.loadWithDefult(R.drawable.ic_quan_zan2, mIvQuanZans);
                            }
                            //是否收藏
                            if (dataBean.getIs_collect() == null) {
                                // Same rule as the like icon: null means not collected, any other
                                // value means collected.
                                GlideUtils.loadWithDefult(R.drawable.ic_quan_sou0, mIvQuanShou);
                            } else {
                                GlideUtils.loadWithDefult(R.drawable.ic_quan_sou2, mIvQuanShou);
                            }

                        } else {
                            // Any other code, including 200 with no data, shows the server
                            // message.
                            showToast(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanInfoBean>> call, Throwable t) {
                if (VideoPlayActivity.this != null && !VideoPlayActivity.this.isFinishing()) {
                    dismissLoading();
                    // Transport failures show the exception message after the same finishing
                    // check.
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });

    }

    /**
     * 播放
     */
    private void initQuanPlayData() {
        //封面不使用内存缓存
        GlideUtils.loadSkipMemory(mVideoCove, mIvQuanCove);

        // The cover is loaded without Glide's memory cache, then the path is set and playback
        // requested; the listeners below only switch the overlays.
        mVvQuanView.setVideoPath(mVideoPath);

        mVvQuanView.start();

        // The info and buffering listeners are attached to the MediaPlayer handed to onPrepared,
        // so they are installed again on every prepare.
        mVvQuanView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Only the first-rendered-frame event is consumed by returning true; every
                        // other info code returns false and changes nothing.
                        boolean b = false;
                        switch (what) {
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                                b = true;
                                // Cover and spinner are hidden together once a frame is on screen.
                                mIvQuanCove.setVisibility(View.GONE);
                                mPbQuanLoad.setVisibility(View.GONE);
                                break;
                            }
                        }
                        return b;
                    }
                });

                // The buffering value is a percentage from 0 to 100.
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                        // Buffering at 100 percent also hides the cover; any lower value shows the
                        // spinner only while the cover is still shown, before rendering started.
                        if (i == 100) {
                            mIvQuanCove.setVisibility(View.GONE);
                            mPbQuanLoad.setVisibility(View.GONE);
                        } else if (mIvQuanCove.getVisibility() == View.VISIBLE) {
                            mPbQuanLoad.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });

        // When the video ends the play icon comes back; a tap on the video then restarts it
        // through onClick.
        mVvQuanView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mIvQuanPlay.setVisibility(View.VISIBLE);
            }
        });

        // The play icon is hidden on MyVideoView's onStart and shown on its onPause.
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


    //音频服务改从应用上下文获取
    @Override
    protected void attachBaseContext(Context newBase) {
        // getApplicationContext here is the wrapper's own, which delegates to newBase, so audio
        // lookups reach the application context while every other service name goes through the
        // base context unchanged.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }


    /**
     * One handler for all nine tappable views; the binding class routes each of them here.
     */
    @OnClick({R.id.iv_mine_head, R.id.tv_mine_name, R.id.iv_quan_back, R.id.et_quan_memo, R.id.iv_quan_ping, R.id.iv_quan_zans, R.id.iv_quan_shou, R.id.tv_quan_done, R.id.vv_quan_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vv_quan_view:
                // Tapping the video toggles between pause and start based on whether it is playing
                // now.
                if (mVvQuanView.isPlaying()) {
                    mVvQuanView.pause();
                } else {
                    mVvQuanView.start();
                }
                break;

            case R.id.iv_mine_head:
            case R.id.tv_mine_name:
                // Opens the author's profile with the user_id extra, only once the post has
                // loaded.
                if (mDataBean != null) {
                    ActivityUtils.launchActivity(mContext, QuanMineActivity.class, "user_id", mDataBean.getUser().getId());
                }
                break;

            case R.id.iv_quan_back:
                finish();
                break;

            case R.id.et_quan_memo:
            case R.id.iv_quan_ping:
                // The comment dialog is built from the intent's post id, not from mDataBean, so it
                // opens even before the post has loaded.
                QuanPinsDialog pingDialog = new QuanPinsDialog(mContext);
                pingDialog.build(getIntent().getStringExtra("mark_id"));
                pingDialog.show();
                break;

            case R.id.iv_quan_zans:
                initQuanLikeDate("like");
                break;

            case R.id.iv_quan_shou:
                initQuanLikeDate("collect");
                break;

            case R.id.tv_quan_done:
                // Sharing needs the loaded post for its title, e.g. nickname Ann and content Hi
                // give "@Ann Hi"; the other arguments are the icon, the literal "1" and the post
                // id.
                if (mDataBean != null) {
                    String titles = "@" + mDataBean.getUser().getNickname_fm() + " " + mDataBean.getContent();
                    ShareSdkDialog build = new ShareSdkDialog(mContext).build(titles, mDataBean.getIcon(), "1", mDataBean.getId());
                    build.setOnChooseListener(new ShareSdkDialog.OnChooseListener() {
                        @Override
                        public void onChooseResult(int pos, String data) {
                            // Choices 0 and 1 record a share on the server and choice 2 submits a
                            // report with the returned text as reason; any other position does
                            // nothing.
                            switch (pos) {
                                case 0:
                                case 1:
                                    initQuanLikeDate("share");
                                    break;

                                case 2:
                                    initQuanTipsDate(data);
                                    break;
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * 点赞分享收藏
     *
     * @param action 点赞分享收藏 //like、share、collect
     */
    private void initQuanLikeDate(final String action) {

        // The action string is sent as given, with the type fixed to moment.
        HashMap<String, String> hashMaps = new HashMap<>();

        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("action", action);
        hashMaps.put("type", "moment");

        Call<BaseResponse> market = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).markLike(hashMaps);

        market.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (VideoPlayActivity.this != null && !VideoPlayActivity.this.isFinishing()) {

                    dismissLoading();

                    if (response == null || response.body() == null) {
                        showToast("网络异常：请检查网络连接");
                    } else {

                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200) {
                            // On success the whole post is fetched again to refresh counts and
                            // icons; mDataBean is already set, so playback is not restarted.
                            initQuanInfoDate();
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (VideoPlayActivity.this != null && !VideoPlayActivity.this.isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });
    }

    /**
     * 提交举报
     *
     * @param data 举报原因
     */
    private void initQuanTipsDate(String data) {

        HashMap<String, String> hashMaps = new HashMap<>();

        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("reason", data);
        hashMaps.put("type", "moment");

        // A loading indicator covers the report request; both callbacks dismiss it unless the
        // activity is finishing.
        showLoading("正在举报");

        Call<BaseResponse> market = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addTip(hashMaps);

        market.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (VideoPlayActivity.this != null && !VideoPlayActivity.this.isFinishing()) {

                    dismissLoading();

                    if (response == null || response.body() == null) {
                        showToast("网络异常：请检查网络连接");
                    } else {

                        // Success and error both show the server message; only the login codes are
                        // handled differently.
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200) {
                            showToast(response.body().getMessage());
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (VideoPlayActivity.this != null && !VideoPlayActivity.this.isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Playback is started if it is not running, before super.onResume runs.
        if (!mVvQuanView.isPlaying()) {
            mVvQuanView.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Playback is paused if it is running, before super.onPause runs, so the video does not
        // keep playing in the background.
        if (mVvQuanView.isPlaying()) {
            mVvQuanView.pause();
        }
        super.onPause();
    }

}
