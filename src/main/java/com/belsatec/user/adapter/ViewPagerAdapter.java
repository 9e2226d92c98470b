/*
 * Backs a ViewPager with a fixed array of fragment instances and, optionally, a parallel array of
 * page titles.
 */
package com.belsatec.user.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belsatec.user.base.BaseFragments;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    //声明构造函数时的 基类数组
    private BaseFragments[] mBaseFragments;

    /**
     * Stays null when the two-argument constructor is used, and getPageTitle then always falls
     * back to the superclass.
     */
    private String[] titles;

    public ViewPagerAdapter(BaseFragments[] baseFragments, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.mBaseFragments = baseFragments;
    }

    //含标题的构造方法
    public ViewPagerAdapter(BaseFragments[] fragments, FragmentManager supportFragmentManager, String[] titles) {
        super(supportFragmentManager);
        this.mBaseFragments = fragments;
        this.titles = titles;
    }

    //获取当前页面
    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance itself, so the adapter never creates fragments; i must lie
        // within the array.
        return mBaseFragments[i];
    }

    //获取页面的个数
    @Override
    public int getCount() {
        return mBaseFragments.length;
    }

    //获取当前页面的标题
    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // The titles array may be shorter than the fragments; with 3 fragments and 2 titles,
            // page 2 gets the superclass title.
            if (titles.length > position) return titles[position];
        }
        return super.getPageTitle(position);
    }
}
