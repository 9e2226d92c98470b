/*
 * Shows two fixed tabs, each a QuanGuanFragment built from its index and the matching mStatus
 * entry. The toolbar title follows the selected tab. The intent extra "index" picks both the
 * starting title and the starting page.
 */
package com.belsatec.user.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.belsatec.user.R;
import com.belsatec.user.refreshview.base.BaseActivity;

public class QuanGuanActivity extends BaseActivity {

    @BindView(R.id.tab_layout)          SlidingTabLayout mTabLayout;
    @BindView(R.id.home_pager)          ViewPager           mViewPager;

    /**
     * Tab titles; their count sets the page count and the valid range of the "index" extra.
     */
    private String[] mTitles = {"我的粉丝", "我的关注"};
    private String[] mStatus = {"0", "1"};

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_guan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();

        // A missing extra defaults to 0; a value outside 0..1 throws
        // ArrayIndexOutOfBoundsException on the next line.
        int position = getIntent().getIntExtra("index", 0);
        setToolbarTitle(mTitles[position]);

        initViewPager();
    }

    private void initViewPager() {

        PagerAdapter mPagerAdapter = new PagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setViewPager(mViewPager, mTitles);

        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateTabSelection(position);
                // Keeps the toolbar title in step with swipes and tab taps.
                setToolbarTitle(mTitles[position]);
            }
        });

        // Starting at 1 fires onPageSelected and styles the tab; starting at 0 fires nothing
        // because the pager is already on that page.
        mViewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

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

    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Page i gets status "0" or "1"; QuanGuanFragment loads fans for position 0 and
            // followed users for any other position.
            return QuanGuanFragment.newInstance(position, mStatus[position]);
        }

        @Override
        public int getCount() {
            return mTitles == null? 0 : mTitles.length;
        }
    }

}
