/*
 * Shows a user's circle profile page by requesting the profile for the "user_id" intent extra, or
 * without a uid when that extra is empty, then filling the header views, follow button and two-tab
 * pager from the reply. initCurrentData starts the request, and a successful reply is kept in
 * mDataBean, which onTextClick needs before any tap does anything. Tapping the follow button on
 * another user's page sends a follow request; on success the whole profile is loaded again, so the
 * button and counts are redrawn from the server's answer. In either reply, codes 202 and 250 open
 * the login screen instead.
 */
package com.belsatec.user.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanMineBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.activitys.EditUserInfoActivity;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanMineActivity extends BaseActivity {

    @BindView(R.id.iv_quan_head)
    RoundImageView mIvQuanHead;
    @BindView(R.id.tv_quan_name)
    TextView mTvQuanName;
    @BindView(R.id.tv_quan_sign)
    TextView mTvQuanSign;
    @BindView(R.id.tv_quan_zans)
    TextView mTvQuanZans;
    @BindView(R.id.tv_quan_fans)
    TextView mTvQuanFans;
    @BindView(R.id.tv_quan_guan)
    TextView mTvQuanGuan;
    @BindView(R.id.tv_quan_done)
    TextView mTvQuanDone;
    @BindView(R.id.home_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    /**
     * Tab labels, filled from the totals in each profile reply; their length of two also sets the
     * page count, so mStatus needs at least as many entries.
     */
    private String[] mTitles = new String[2];
    /**
     * Per-page value given to each QuanMineFragment: page 0 gets "0" and page 1 gets "1".
     */
    private String[] mStatus = new String[]{"0", "1"};

    /**
     * Last profile reply that carried data; it stays null until one arrives, and onTextClick
     * ignores every tap while it is null.
     */
    private QuanMineBean mDataBean;
    /**
     * Static, so it is shared across every instance and is overwritten on each profile load. The
     * follow request reads this screen's own intent extra instead.
     */
    public static String mUserIdId;

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the content state at once and clears the toolbar title; the profile data comes
        // later, from initCurrentData.
        showSuccessStateLayout();
        setToolbarTitle("");
    }

    @Override
    protected void initCurrentData() {
        // The base class's own data setup runs first, then the profile request is sent.
        super.initCurrentData();
        initQuanMineDate();
    }

    // 获取圈子-个人主页
    private void initQuanMineDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        //如果传值了uid，不为空，就是看别人个人中心。否则就是自己
        mUserIdId = getIntent().getStringExtra("user_id");
        // The uid key is left out of the map entirely rather than sent with an empty value.
        if (!StringUtils.isNull(mUserIdId))
            hashMaps.put("uid", mUserIdId);

        // The loading indicator shown here is dismissed in both callbacks, as long as the screen
        // is not finishing.
        showLoading("获取个人主页");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .userCenter(hashMaps).enqueue(new Callback<BaseResponse<QuanMineBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanMineBean>> call, Response<BaseResponse<QuanMineBean>> response) {
                // Replies that arrive after the screen has started finishing are dropped, so a
                // closing activity's views are not touched.
                if (null == QuanMineActivity.this || isFinishing())
                    return;
                dismissLoading();
                if (null == response || null == response.body()) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }

                // Codes 202 and 250 are checked before the general 200 test, so they open the
                // login screen instead of showing the server's message.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }

                if (response.body().getCode() != 200) {
                    showToast(response.body().getMessage());
                    return;
                }

                // A 200 reply without data only shows the message, and mDataBean keeps whatever
                // earlier value it had.
                if (null == response.body().getData()) {
                    showToast(response.body().getMessage());
                } else {
                    QuanMineBean dataBean = response.body().getData();
                    // Kept for onTextClick, which reads is_self from it to decide what each tap
                    // does.
                    mDataBean = dataBean;
                    QuanMineBean.UserBean userBean = dataBean.getUser();
                    if (null != userBean) {
                        GlideUtils.loadWithDefult(userBean.getAvatar_fm(), mIvQuanHead);
                        mTvQuanName.setText(userBean.getNickname_fm());
                        mTvQuanSign.setText(userBean.getSign());
                        mTvQuanFans.setText(userBean.getFollowed());
                        mTvQuanGuan.setText(userBean.getFollow());

                        // On another user's page the follow button is shown, and its label, text
                        // color and background follow is_follow; on one's own page it is hidden.
                        if (userBean.getIs_self() == 0) { // 不是自己
                            mTvQuanDone.setVisibility(View.VISIBLE);
                            if (userBean.getIs_follow() == 0) {  // 是否关注0、未关注 1、已关注
                                mTvQuanDone.setText("+ 关注");
                                mTvQuanDone.setTextColor(mContext.getResources().getColor(R.color.color_white));
                                mTvQuanDone.setBackgroundResource(R.drawable.shape_quan_guan0);

                            } else {
                                mTvQuanDone.setText("已关注");
                                mTvQuanDone.setTextColor(mContext.getResources().getColor(R.color.color_green));
                                mTvQuanDone.setBackgroundResource(R.drawable.shape_quan_guan2);
                            }

                        } else {
                            mTvQuanDone.setVisibility(View.GONE);
                        }
                    }

                    // When totals are absent, the tab titles are not updated and the pager is not
                    // rebuilt.
                    QuanMineBean.TotalBean totalBean = dataBean.getTotal();
                    if (null != totalBean) {
                        mTvQuanZans.setText(totalBean.getLike());
                        // For example, a moment count of 12 and a collect count of 3 give the
                        // titles "动态 12" and "收藏 3".
                        mTitles[0] = "动态 " + totalBean.getMoment();
                        mTitles[1] = "收藏 " + totalBean.getMy_collect();
                        // Runs on every reply that carries totals, including the reload after a
                        // follow, and each run installs a new adapter.
                        initViewPager();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanMineBean>> call, Throwable t) {
                if (null == QuanMineActivity.this || isFinishing())
                    return;
                dismissLoading();
                // On a transport failure the exception message is shown, and mDataBean and the
                // views keep their previous contents.
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * Attaches a new adapter, hands the current titles to the tab strip, and styles whichever tab
     * becomes selected.
     */
    private void initViewPager() {
        PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTabSelection(position);
            }
        });
        // Moving to page 1 and then back to 0 makes the pager report a page change, so
        // onPageSelected runs for page 0 and styles the first tab; setting 0 while already on 0
        // would not call the listener.
        mViewPager.setCurrentItem(1);
        mViewPager.setCurrentItem(0);
    }

    /**
     * The selected tab gets size 18 in fake bold and the others get plain 16. For position 1, tab
     * 0 becomes plain 16 and tab 1 becomes bold 18; any tab whose title view is null is skipped.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < mTitles.length; i++) {
            boolean isSelect = i == position;
            TextView tab_title = mTabLayout.getTitleView(i);
            if (tab_title != null) {
                tab_title.setTextSize(isSelect ? 18 : 16);
                tab_title.getPaint().setFakeBoldText(isSelect);
            }
        }
    }


    @OnClick({R.id.iv_quan_head, R.id.tv_quan_name, R.id.tv_quan_sign, R.id.tv_quan_fans, R.id.tv_quan_guan, R.id.tv_quan_done})
    public void onTextClick(View view) {
        // Guards every branch below, since each one reads is_self from the stored profile.
        if (null == mDataBean) {
            showToast("个人主页为空");
            return;
        }

        switch (view.getId()) {
            case R.id.iv_quan_head:
            case R.id.tv_quan_name:
            case R.id.tv_quan_sign:   // 点击头像、姓名、个性签名-进入编辑个人信息
                // Editing and the two list screens open only on one's own page (is_self 1); on
                // another user's page these taps do nothing.
                if (mDataBean.getUser().getIs_self() == 1)
                    ActivityUtils.launchActivity(mContext, EditUserInfoActivity.class);
                break;

            case R.id.tv_quan_fans: // 粉丝
                if (mDataBean.getUser().getIs_self() == 1)
                    ActivityUtils.launchActivity(mContext, QuanGuanActivity.class, "index", 0);
                break;

            case R.id.tv_quan_guan: // 关注
                if (mDataBean.getUser().getIs_self() == 1)
                    ActivityUtils.launchActivity(mContext, QuanGuanActivity.class, "index", 1);
                break;

            case R.id.tv_quan_done: // 关注
                // Only another user's page sends a follow request, so on one's own page this tap
                // does nothing.
                if (mDataBean.getUser().getIs_self() == 0)
                    initQuanGuanDate();
                break;

            default:
                break;
        }
    }

    // 朋友圈-关注/取消关注
    private void initQuanGuanDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // Uses this screen's "user_id" extra, which is null on one's own page; the
        // is_self check above keeps that path from being reached.
        hashMaps.put("id", getIntent().getStringExtra("user_id"));
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .follow(hashMaps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (null == QuanMineActivity.this || isFinishing())
                    return;
                dismissLoading();
                if (null == response || null == response.body()) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }

                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }

                if (response.body().getCode() != 200) {
                    showToast(response.body().getMessage());
                    return;
                }

                // The button is not changed locally on success; the profile is fetched again, and
                // that reply redraws the button, counts and tabs.
                initQuanMineDate();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (null == QuanMineActivity.this || isFinishing())
                    return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * Builds each page fragment from its position and pairs it with the matching mStatus entry.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return QuanMineFragment.newInstance(position, mStatus[position]);
        }

        @Override
        public int getCount() {
            // mTitles is assigned once and never set to null, so this returns 2.
            return mTitles == null ? 0 : mTitles.length;
        }
    }
}
