/*
 * Fetches the home category list once through the home() endpoint and turns it into a tabbed pager
 * with one QuanQuanFragment page per category. initCurrentData starts the request only while
 * mDataBean is empty. The callback fills mTitles and mStatus side by side and then calls
 * initViewPager, which connects the adapter, the tab strip and the page listener. Both arrays are
 * shared state: the tab strip reads titles and the adapter reads ids at the same index, so they
 * must stay the same length.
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
import com.belsatec.user.model.QuanHomeBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanFragment extends BaseFragment {

    @BindView(R.id.tab_layout)          SlidingTabLayout mTabLayout;
    @BindView(R.id.home_pager)          ViewPager           mViewPager;

    /**
     * Category names used as tab titles; null until a successful response with at least one
     * category arrives.
     */
    private String[] mTitles;
    /**
     * Category ids at the same indexes as mTitles; page i is created with mStatus[i].
     */
    private String[] mStatus;

    /**
     * Cached response; once non-null, initCurrentData does not request again. It is set even when
     * the category list is empty, and then no pager is built.
     */
    private QuanHomeBean mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.fragment_quan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();

        setToolebarShow(false);
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();

        // Coming back to this fragment reuses the loaded tabs instead of fetching and rebuilding
        // the pager.
        if(mDataBean == null) {
            initQuanHomeDate();
        }
    }

    private void initQuanHomeDate() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .home()
                .enqueue(new Callback<BaseResponse<QuanHomeBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QuanHomeBean>> call, Response<BaseResponse<QuanHomeBean>> response) {
                        // isAdded() is false once the fragment has left its activity, so returning
                        // here skips touching views or showing toasts after that.
                        if(this == null || !isAdded()) {
                            return;
                        }

                        dismissLoading();

                        if(response != null && response.body() != null) {

                            // Only code 200 with non-null data counts as success; any other code
                            // shows the server's message as a toast.
                            if (response.body().getCode() == 200
                                    && response.body().getData() != null) {

                                QuanHomeBean dataBean = response.body().getData();

                                mDataBean = dataBean;
                                List<QuanHomeBean.CateBean> cateBeen = dataBean.getCate();

                                if (cateBeen != null && cateBeen.size() != 0) {

                                    mTitles = new String[cateBeen.size()];
                                    mStatus = new String[cateBeen.size()];
                                    // For example, categories [{id "5", name "A"}, {id "9", name
                                    // "B"}] give mTitles ["A","B"] and mStatus ["5","9"].
                                    for (int i = 0; i < cateBeen.size(); i++) {
                                        mTitles[i] = cateBeen.get(i).getName();
                                        mStatus[i] = cateBeen.get(i).getId();
                                    }

                                    initViewPager();
                                }

                            } else {
                                showToast(response.body().getMessage());
                            }
                        } else {
                            showToast("网络异常：请检查网络连接");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<QuanHomeBean>> call, Throwable t) {
                        if(this == null || !isAdded()) {
                            return;
                        }

                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });
    }

    private void initViewPager() {

        PagerAdapter mPagerAdapter = new PagerAdapter(getChildFragmentManager());

        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTabSelection(position);
            }
        });

        // Opens on the second tab, and ViewPager clamps the index when there is only one page.
        // Moving away from page 0 fires onPageSelected, which applies the selected styling.
        mViewPager.setCurrentItem(1);
    }

    /**
     * Makes the title at position larger (18 instead of 16, in scaled pixels) and bold, and resets
     * all other titles; tabs without a title view are skipped.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < mTitles.length; i++) {
            boolean isSelect = i == position;
            TextView tab_title = mTabLayout.getTitleView(i);

            if(tab_title != null) {
                tab_title.setTextSize(isSelect ? 18 : 16);
                tab_title.getPaint().setFakeBoldText(isSelect);
            }
        }
    }

    /**
     * The scan icon only shows a fixed warning message.
     */
    @OnClick({R.id.iv_home_scan})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_home_scan:
                showWarning("敬请期待");
                break;
        }
    }


    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for positions whose fragment the fragment
            // manager does not already hold.
            return QuanQuanFragment.newInstance(position, mStatus[position]);
        }

        @Override
        public int getCount() {
            // Zero pages until the category arrays exist.
            return mTitles == null? 0 : mTitles.length;
        }
    }

}
