/*
 * Shows a looping banner video above a paged list fetched from the server, and lets a logged-in
 * user pick an area and a time slot to submit a booking. Pull-to-refresh clears the cached
 * response so the list reloads from page 1. Load-more asks for the next page only while every
 * earlier page came back full. Picking an area on a second screen comes back through
 * onActivityResult, which fetches that area's times. The time picker needs both the area and its
 * times before it posts the booking, and the video is paused and resumed with the activity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.YuesVipsAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.YuesAreaBean;
import com.belsatec.user.model.YuesTimeBean;
import com.belsatec.user.model.YuesVipsBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.dialogs.OpenTimeDialog;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.dialogs.YuesYousDialog;
import com.belsatec.user.ui.view.MyVideoView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.SPUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YuesInfoActivity extends BaseActivity {
    /**
     * Passed to YuesVipsAdapter at construction, so it is cleared and appended in place rather
     * than replaced, and each change is followed by notifyDataSetChanged on both adapters.
     */
    private List<YuesVipsBean.DataBean> mListBeen = new ArrayList<>();
    private StaggeredGridLayoutManager mManager;
    private YuesVipsAdapter mListAdapter;
    private LRecyclerAdapter mBaseAdapter;
    /**
     * Dates and times for the chosen area, set by initYuesTimeDate; the time button refuses to
     * open the picker while it is null.
     */
    public YuesTimeBean mTimeBean;
    /**
     * Area returned by the area screen: its id drives the time query, and its name and area fields
     * go into the booking request.
     */
    public YuesAreaBean.DataBean mAreaBean;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page is appended, so
     * mCurrentPage - 1 pages are loaded.
     */
    private int mCurrentPage = 1;
    /**
     * Page size the load-more check expects; the request itself never sends it.
     */
    private int mTotleCount = 15;
    /**
     * Last successful list response; initCurrentData reloads only while it is null, which is why
     * refresh nulls it first.
     */
    public YuesVipsBean mDataBean;
    @BindView(R.id.vv_quan_view)
    MyVideoView mVvQuanView;
    @BindView(R.id.iv_quan_cove)
    ImageView mIvQuanCove;
    @BindView(R.id.iv_quan_play)
    ImageView mIvQuanPlay;
    @BindView(R.id.pb_quan_load)
    ProgressBar mPbQuanLoad;
    @BindView(R.id.tv_yues_area)
    TextView mTvYuesArea;
    @BindView(R.id.tv_yues_time)
    TextView mTvYuesTime;
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;
    /**
     * Not bound from the activity layout: it lives in the list header and is looked up in
     * initRecyclerView.
     */
    ImageView mIvYuesYous;

    @Override
    protected int getViewId() {
        return R.layout.activity_yues_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // List data is not requested here; initCurrentData does that while mDataBean is null.
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);
        initRecyclerView();
        initListener();
        initQuanPlayData();
    }

    private void initListener() {
        // The flag is saved as true just before the dialog is shown, so the delayed dialog appears
        // only until the flag is stored.
        boolean is_show = SPUtils2.getBoolean(mContext, "is_show", false);
        if (!is_show) {
            //2秒后展示
            CommonUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isFinishing stops the dialog from being shown on an activity the user left
                    // during the delay.
                    if (this != null && !isFinishing()) {
                        SPUtils2.saveBoolean(mContext, "is_show", true);
                        YuesYousDialog dialog = new YuesYousDialog(mContext);
                        dialog.show();
                    }
                }
            }, 2000);
        }


        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mDataBean is what lets initCurrentData pass its null check and restart
                // from page 1.
                mDataBean = null;
                initCurrentData();
            }
        });
        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after two full pages mCurrentPage is 3 and the list holds 30 items, and
                // 30 == (3 - 1) * 15, so page 3 is fetched. If page 2 had only 12 items, the list
                // holds 27 and paging stops.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initYuesVipsData();
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        // One column in vertical orientation, so items stack as a plain list.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new YuesVipsAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        // The wrapper adds the header and the refresh and load-more rows around YuesVipsAdapter,
        // which is why both adapters are notified when data changes.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        int color = ContextCompat.getColor(mContext, R.color.color_bg);
        int space = CommonUtils.dip2px(mContext, 10);
        DividerDecoration divider = new DividerDecoration(color, space);
        // 10 dp gaps in the background colour between items, with no gap after the last item or
        // around the header and footer.
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(divider);

        //添加头部
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_yues_head, null);
        mIvYuesYous = (ImageView) inflate.findViewById(R.id.iv_yues_yous);

        mBaseAdapter.addHeaderView(inflate);

        mIvYuesYous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.launchActivity(mContext, YuesYousActivity.class);
            }
        });

        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);

        mListAdapter.setOnLookClickListener(new YuesVipsAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // An item tap needs a login; otherwise the login screen opens and nothing else
                // happens.
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                YuesVipsBean.DataBean listBean = mListBeen.get(position);
                switch (itemView.getId()) {
                    // Only the item's root view is handled: it opens the detail screen with status
                    // "1" and the item id.
                    case R.id.ll_root_view:
                        Bundle bundle = new Bundle();
                        bundle.putString("status", "1");
                        bundle.putString("item_id", listBean.getId());
                        ActivityUtils.launchActivity(mContext, VipsInfoActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // A reload resets the page counter to 1 and clears the no-more state, so load-more works
        // again after a list that had ended.
        if (mDataBean == null) {
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            initYuesVipsData();
        }
    }

    private void initYuesVipsData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // Only the page number is sent; the 15-item page size is checked on the client side, in
        // the load-more listener.
        hashMaps.put("page", mCurrentPage + "");
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        api.getVip(hashMaps).enqueue(new Callback<BaseResponse<YuesVipsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<YuesVipsBean>> call, Response<BaseResponse<YuesVipsBean>> response) {
                // Responses that arrive after the activity starts finishing are dropped, so no
                // views of a closing screen are touched.
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                // refreshComplete runs before the body is checked, so the refresh or load-more
                // indicator stops on error codes too.
                mLvListView.refreshComplete(10);
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        YuesVipsBean yuesVipsBean = response.body().getData();
                        // Any successful response is cached, which blocks further initCurrentData
                        // reloads until the next pull-to-refresh.
                        mDataBean = yuesVipsBean;
                        List<YuesVipsBean.DataBean> tempListBeen = yuesVipsBean.getData();
                        // Page 1 replaces the list contents; later pages append.
                        if (mCurrentPage == 1) {
                            mListBeen.clear();
                        }
                        // An empty page leaves mCurrentPage unchanged and ends paging.
                        if (tempListBeen != null && tempListBeen.size() != 0) {
                            mListBeen.addAll(tempListBeen);
                            mCurrentPage++;
                        } else {
                            mLvListView.setNoMore(true);
                        }
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<YuesVipsBean>> call, Throwable t) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
                mLvListView.refreshComplete(10);
                // Registers a reload hook that retries the same page, since mCurrentPage did not
                // advance on failure.
                mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        initYuesVipsData();
                    }
                });
            }
        });

    }

    private void initYuesTimeDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // Sends an empty id when no area is set; the only caller shown runs right after
        // onActivityResult sets mAreaBean.
        hashMaps.put("id", mAreaBean == null ? "" : mAreaBean.getId());
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        api.getTime(hashMaps).enqueue(new Callback<BaseResponse<YuesTimeBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<YuesTimeBean>> call, Response<BaseResponse<YuesTimeBean>> response) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                if (response != null && response.body() != null) {
                    // Codes 202 and 250 open the login screen and leave mTimeBean unchanged.
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        //跳转到登录
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                        YuesTimeBean yuesTimeBean = response.body().getData();
                        mTimeBean = yuesTimeBean;
                    } else {
                        showToast(response.body().getMessage());
                        // Any other non-200 code clears mTimeBean so the picker cannot open on
                        // stale times; a null body or a transport failure keeps the earlier value.
                        mTimeBean = null;
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<YuesTimeBean>> call, Throwable t) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });

    }

    private void initQuanPlayData() {
        //路径可以是本地文件路径，也可以是视频文件路径
        String path = "https://cdn.example/static/appointment_banner.mp4";
        // Playback is requested at once; the cover image and progress bar stay visible until
        // rendering starts or buffering reaches 100%.
        mVvQuanView.setVideoPath(path);
        mVvQuanView.start();

        //准备播放
        mVvQuanView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {
                //监听视频播放信息
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        boolean isInfo = false;
                        switch (what) {
                            // The cover and spinner are hidden once the first frame is drawn;
                            // returning true marks only this event as handled.
                            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                mIvQuanCove.setVisibility(View.GONE);
                                mPbQuanLoad.setVisibility(View.GONE);
                                isInfo = true;
                                break;
                        }
                        return isInfo;
                    }
                });
                mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // Below 100% the spinner is shown again, so it reappears whenever
                        // buffering falls behind.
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

        //视屏播放结束后进行循环播放--重新播放
        mVvQuanView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarting on completion is what makes the banner loop.
                mVvQuanView.start();
            }
        });

        // The play icon follows MyVideoView's start and pause callbacks: hidden while playing,
        // shown while paused.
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
        // Audio service lookups go to the application context, so the AudioManager used during
        // playback holds that context rather than this activity; other services pass through
        // unchanged.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name))
                    return getApplicationContext().getSystemService(name);
                return super.getSystemService(name);
            }
        });
    }


    @OnClick({R.id.vv_quan_view, R.id.iv_quan_back, R.id.tv_yues_area, R.id.tv_yues_time, R.id.iv_yues_menu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vv_quan_view:
                // A tap on the video toggles between play and pause.
                if (mVvQuanView.isPlaying()) {
                    //暂停
                    mVvQuanView.pause();
                } else {
                    mVvQuanView.start();
                }
                break;
            case R.id.iv_quan_back:
                finish();
                break;
            case R.id.tv_yues_area:
                Intent intent_save = new Intent(mContext, YuesAreaActivity.class);
                // Request code 0 must match the check in onActivityResult.
                startActivityForResult(intent_save, 0);
                break;
            case R.id.tv_yues_time:
                // Both checks must pass: an area must be picked, and its time list must have
                // loaded.
                if (mAreaBean == null) {
                    showToast("请选择所在的小区");
                    return;
                }
                if (mTimeBean == null) {
                    showToast("时间列表为空");
                    return;
                }
                OpenTimeDialog openTimeDialog = new OpenTimeDialog(mContext);
                openTimeDialog.build(mTimeBean.getDate(), mTimeBean.getTime(), 0);
                openTimeDialog.setOnChooseListener(new OpenTimeDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(String chooseDateString, String chooseTimeString) {
                        // Keeps only the first space-separated token of the chosen date and
                        // appends the chosen time; for a date "A B" and time "T" the range sent is
                        // "A T".
                        String[] dateSplit = chooseDateString.split(" ");
                        initYuesOpenDate(dateSplit[0] + " " + chooseTimeString);
                    }
                }).show();
                break;
            case R.id.iv_yues_menu://预约列表
                ActivityUtils.launchActivity(mContext, YuesListActivity.class);
                break;
        }
    }

    /**
     * Dereferences mAreaBean without a check; the tv_yues_time branch ensures it is set before the
     * picker can call this.
     */
    private void initYuesOpenDate(String time) {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("village", mAreaBean.getName());
        hashMaps.put("area", mAreaBean.getArea());
        hashMaps.put("dateRange", time);
        // The loading dialog is dismissed in both callbacks, but only after the finishing check
        // passes.
        showLoading("正在预约洗车");
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        api.createYues(hashMaps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        //跳转到登录
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200) {
                        // On success a single-button tip is shown with the left button hidden;
                        // when the callback reports isOk, it opens the booking list.
                        TipDialog mTipDialog = new TipDialog(mContext);
                        mTipDialog.setLeft(false, "");
                        mTipDialog.setRight(true, "我知道了");
                        mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                            @Override
                            public void onClickTextBySelect(boolean isOk) {
                                mTipDialog.dismiss();
                                if (isOk) {
                                    ActivityUtils.launchActivity(mContext, YuesListActivity.class);
                                }
                            }
                        });
                        mTipDialog.showTip("详细流程我们将安排工作人员与您沟通");
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (this == null || isFinishing()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 0 equals Activity.RESULT_CANCELED, so the area screen has to finish with 0
        // for its pick to be taken here.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            //小区选择
            YuesAreaBean.DataBean extra = (YuesAreaBean.DataBean) data.getSerializableExtra("data");
            // A new area triggers a new time fetch; until it answers, mTimeBean still holds the
            // previous area's times.
            mAreaBean = extra;
            mTvYuesArea.setText(extra.getName());
            initYuesTimeDate();

        }
    }

    @Override
    public void onResume() {
        // Resumes the banner when the screen returns, matching the pause in onPause.
        if (!mVvQuanView.isPlaying()) {
            mVvQuanView.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mVvQuanView.isPlaying()) {
            mVvQuanView.pause();
        }
        super.onPause();
    }

}
