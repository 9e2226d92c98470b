/*
 * Shows an order list as swipeable pages with a sliding tab strip, one page for each entry in
 * mTitles. Each page is a DinsListFragment created with its position and the status code at the
 * same index. The page shown first comes from the launching intent's "index" extra.
 */
package com.belsatec.user.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.belsatec.user.R;
import com.belsatec.user.refreshview.base.BaseActivity;

public class DinsListActivity extends BaseActivity {

    private String mTitles[] = new String[]{"全部", "待付款", "进行中", "待评价", "已完成"};
    /**
     * Must stay parallel to mTitles and be at least as long, since getItem indexes it by page
     * position; position 0 pairs the first title with "-1".
     */
    private String mStatus[] = new String[]{"-1", "0", "1", "2", "3"};
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.home_pager)
    ViewPager mViewPager;


    @Override
    protected int getViewId() {
        return R.layout.activity_dins_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Goes straight to the success state; the loading shown here is done by the fragments.
        showSuccessStateLayout();
        setToolbarTitle("我的订单");
        initListener();
        initViewPager();
    }

    private void initListener() {
    }

    private void initViewPager() {
        MarkPagerAdapter mPagerAdapter = new MarkPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // The tab strip takes its labels from mTitles and follows the pager's position, so it is
        // set after the adapter.
        mTabLayout.setViewPager(mViewPager, mTitles);
        // With no "index" extra the first page opens; passing 2 opens the third tab, which fetches
        // status "1".
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    private class MarkPagerAdapter extends FragmentPagerAdapter {
        public MarkPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose fragment has not yet been
            // created, so each fragment is built once and then reused.
            return DinsListFragment.newInstance(position, mStatus[position]);
        }

        @Override
        public int getCount() {
            // The page count follows mTitles alone, which is why mStatus must match its length.
            return mTitles == null ? 0 : mTitles.length;
        }
    }

}
