/*
 * Shows one post's images in a swipeable pager with its author, category, text and counters,
 * loaded by the id in the intent's mark_id extra. initView starts initQuanInfoDate, whose callback
 * fills the header views and, on the first successful load with media only, builds the pager
 * through PhotoViewAdapter over mImageBeen. Like, collect and share go through initQuanLikeDate,
 * which reruns initQuanInfoDate on success so counters and icons refresh; reports go through
 * initQuanTipsDate. All three response handlers treat codes 202 and 250 by removing the stored
 * userInfo and u_token entries and launching LoginActivity.
 */
package com.belsatec.user.ui.activitys;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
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
import com.belsatec.user.ui.view.HackyViewPager;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 图片浏览
 */
public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager mViewPager;

    @BindView(R.id.tv_quan_main)
    TextView mTvQuanMain;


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



    @BindView(R.id.tv_quan_ping)
    TextView mTvQuanPing;

    @BindView(R.id.tv_quan_zans)
    TextView mTvQuanZans;

    @BindView(R.id.iv_quan_zans)
    ImageView mIvQuanZans;

    @BindView(R.id.tv_quan_shou)
    TextView mTvQuanShou;

    @BindView(R.id.iv_quan_shou)
    ImageView mIvQuanShou;

    @BindView(R.id.iv_quan_ping)
    ImageView mIvQuanPing;


    /**
     * Image URLs shown by the pager, filled once from the first loaded post's media and read by
     * both the adapter and the page counter.
     */
    private List<String> mImageBeen = new ArrayList<>();
    /**
     * Last loaded post. It stays null until the first successful load, so it both gates pager
     * setup and lets click handlers skip actions that need the author, content or id.
     */
    private QuanInfoBean mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);
        // The request fills the header views when it returns; until then they keep their layout
        // defaults.
        initQuanInfoDate();
    }


    private void initQuanInfoDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // getStringExtra returns null when the extra is absent, and the map then holds a null id.
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .markInfo(hashMaps).enqueue(new retrofit2.Callback<BaseResponse<QuanInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanInfoBean>> call, Response<BaseResponse<QuanInfoBean>> response) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    // Retrofit gives a null body for non-2xx responses or unconvertible bodies,
                    // and both cases are reported as a network problem.
                    if (response == null || response.body() == null) {
                        showToast("网络异常：请检查网络连接");
                    } else {
                        // For codes 202 and 250 the saved user data and token are removed and
                        // LoginActivity is started, while this activity stays open.
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                            QuanInfoBean dataBean = response.body().getData();
                            List<String> mediaBeen = dataBean.getMedia();
                            // The pager is built only while mDataBean is still null. A reload
                            // after a like or collect therefore leaves the pager and its current
                            // page alone and refreshes only the text and icons. A post without
                            // media leaves mImageBeen empty, so the adapter reports zero pages.
                            if (mDataBean==null&&mediaBeen!=null&&mediaBeen.size()!=0){
                                mImageBeen.clear();
                                mImageBeen.addAll(mediaBeen);
                                initQuanPlayData();
                            }

                            mDataBean=dataBean;
                            GlideUtils.loadWithDefult(dataBean.getUser().getAvatar_fm(), mIvMineHead);
                            mTvMineName.setText(dataBean.getUser().getNickname_fm());
                            // Without a category the type label is emptied and set to GONE so it
                            // takes no space.
                            QuanInfoBean.CateBean cateBean = dataBean.getCate();
                            if (cateBean == null){
                                mTvQuanType.setText("");
                                mTvQuanType.setVisibility(View.GONE);
                            }else{
                                mTvQuanType.setText(cateBean.getName());
                                mTvQuanType.setVisibility(View.VISIBLE);
                            }
                            mTvQuanTime.setText(dataBean.getTime_len());
                            mTvQuanMemo.setContent(dataBean.getContent());
                            mTvQuanPing.setText(dataBean.getComment());
                            mTvQuanZans.setText(dataBean.getLike());
                            mTvQuanShou.setText(dataBean.getCollect());
                            // Only nullness decides the icon: any non-null is_like value shows the
                            // filled drawable, and the same rule applies to is_collect below.
                            if (dataBean.getIs_like()==null){
                                GlideUtils.loadWithDefult(R.drawable.ic_quan_zan0, mIvQuanZans);
                            }else{
                                GlideUtils.loadWithDefult(R.drawable.ic_quan_zan2, mIvQuanZans);
                            }
                            if (dataBean.getIs_collect()==null){
                                GlideUtils.loadWithDefult(R.drawable.ic_quan_sou0, mIvQuanShou);
                            }else{
                                GlideUtils.loadWithDefult(R.drawable.ic_quan_sou2, mIvQuanShou);
                            }
                        } else {
                            showToast(response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanInfoBean>> call, Throwable t) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });
    }

    private void initQuanPlayData() {
        mViewPager.setAdapter(new PhotoViewAdapter());
        // The gap between pages is 15 dp converted to pixels, for example density 3.0 gives 45 px.
        mViewPager.setPageMargin((int) (mContext.getResources().getDisplayMetrics().density * 15));
        // The counter starts at 1 of the list size, for example 1/4 for four images.
        // onPageSelected then shows position+1, so index 2 shows 3/4.
        mTvQuanMain.setText(1 + "/" + mImageBeen.size());

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mTvQuanMain.setText((position + 1) + "/" + mImageBeen.size());
            }
        });
    }


    @OnClick({R.id.iv_quan_back, R.id.iv_quan_shou, R.id.iv_quan_zans,
            R.id.tv_quan_done, R.id.tv_mine_name, R.id.iv_mine_head,  R.id.iv_quan_ping,
            R.id.et_quan_memo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quan_back:
                finish();
                break;
            case R.id.tv_mine_name:
            case R.id.iv_mine_head:
                // Taps on the author before the first load are ignored.
                if (mDataBean!=null)
                    ActivityUtils.launchActivity(mContext, QuanMineActivity.class, "user_id", mDataBean.getUser().getId());
                break;
            case R.id.iv_quan_zans:
                initQuanLikeDate("like");
                break;
            case R.id.iv_quan_shou:
                initQuanLikeDate("collect");
                break;
            case R.id.tv_quan_done:
                // Sharing needs the loaded post for its text and id, so it does nothing before the
                // first load.
                if (mDataBean == null) break;

                // The share text is the nickname after an @, then a space and the content, for
                // example "@nick hello".
                String main = "@" + mDataBean.getUser().getNickname_fm() + " " + mDataBean.getContent();
                // Takes the first media entry as the share icon, or an empty string when there
                // is none.
                List<String> media = mDataBean.getMedia();
                String icon = (media != null && !media.isEmpty()) ? media.get(0) : "";
                String type = "2";
                String id = mDataBean.getId();

                ShareSdkDialog build = new ShareSdkDialog(mContext)
                        .build(main, icon, type, id);
                build.setOnChooseListener(new ShareSdkDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String reason) {
                        // Positions 0 and 1 send a share action, which then reloads the post.
                        // Position 2 passes the chosen reason to initQuanTipsDate. Any other
                        // position does nothing.
                        switch (position) {
                            case 0:
                            case 1:
                                // 分享成功，通知接口
                                initQuanLikeDate("share");
                                break;
                            case 2:
                                initQuanTipsDate(reason);
                                break;

                            default:
                                break;
                        }
                    }
                });
                build.show();
                break;
            case R.id.et_quan_memo:
            case R.id.iv_quan_ping:
                // The memo field and the comment icon both open a newly built comment dialog for
                // the same mark_id.
                QuanPinsDialog pingDialog = new QuanPinsDialog(mContext);
                pingDialog.build(getIntent().getStringExtra("mark_id"));
                pingDialog.show();
                break;
        }
    }


    /**
     * Sends one action for this post with type moment; the callers here pass like, collect or
     * share. On code 200 the post is fetched again through initQuanInfoDate, so counters and icons
     * show the server's values rather than being changed locally.
     */
    private void initQuanLikeDate(String action) {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("action", action);
        hashMaps.put("type", "moment");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).markLike(hashMaps)
                .enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (this != null && !isFinishing()) {
                            dismissLoading();
                            if (response == null || response.body() == null) {
                                showToast("网络异常：请检查网络连接");
                            } else {
                                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                                    SpUtils.getmSpUtils(mContext).remove("u_token");
                                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                                } else if (response.body().getCode() == 200) {
                                    initQuanInfoDate();
                                } else {
                                    showToast(response.body().getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (this != null && !isFinishing()) {
                            dismissLoading();
                            showToast("请求异常：" + t.getMessage());
                        }
                    }
                });
    }


    private void initQuanTipsDate(String reason) {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("reason", reason);
        hashMaps.put("type", "moment");
        // Unlike the like request, the report shows a loading message, which both callbacks
        // dismiss.
        showLoading("正在举报");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addTip(hashMaps)
                .enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (this != null && !isFinishing()) {
                            dismissLoading();
                            if (response == null || response.body() == null) {
                                showToast("网络异常：请检查网络连接");
                            } else {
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
                    public void onFailure(final Call<BaseResponse> call, Throwable t) {
                        if (this != null && !isFinishing()) {
                            dismissLoading();
                            showToast("请求异常：" + t.getMessage());
                        }
                    }
                });
    }

    /**
     * Pages are recycled. destroyItem parks removed views in mConvertView, and instantiateItem
     * reuses the first parked view before it inflates a new one.
     */
    public class PhotoViewAdapter extends PagerAdapter {
        List<View> mConvertView = new ArrayList<>();

        @Override
        public int getCount() {
            return mImageBeen == null ? 0 : mImageBeen.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches a page to its view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (mConvertView.size() == 0) {
                // The view is inflated without a parent because container.addView attaches it
                // below.
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_photo_view, null);
            } else {
                view = mConvertView.remove(0);
            }
            PhotoView photoView = view.findViewById(R.id.pv_quan_logo);
            // Glide replaces any image a recycled view still shows with the URL for this position.
            Glide.with(mContext).load(mImageBeen.get(position)).into(photoView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mConvertView.add((View) object);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
