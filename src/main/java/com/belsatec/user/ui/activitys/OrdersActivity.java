/*
 * Shows the user's orders as four OrdersFragment pages in a ViewPager, one per status tab, each
 * told its position through an "index" argument. The tab texts and the pager stay in sync: a tap
 * sets the pager's item, and onPageSelected then marks the matching tab and slides view_line under
 * it. The underline is placed using a tab width of one quarter of the screen and a leftMargin that
 * centers a 30 dp line in a tab. The intent's "index" extra picks the opening page, defaulting to
 * the first.
 */
package com.belsatec.user.ui.activitys;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ViewPagerAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.ui.fragments.OrdersFragment;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.ScreenUtils;

/**
 * 修改类名称:OrdersActivity
 */
public class OrdersActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.viewpager_view)
    ViewPager mViewPager;
    @BindView(R.id.text_1)
    TextView text_1;
    @BindView(R.id.text_2)
    TextView text_2;
    @BindView(R.id.text_3)
    TextView text_3;
    @BindView(R.id.text_4)
    TextView text_4;
    @BindView(R.id.view_line)
    View view_line;
    private int index = 0;

    /**
     * Four separate instances, because each needs its own arguments, set in initView.
     */
    private BaseFragments[] mBaseFragments = new BaseFragments[]{
            new OrdersFragment(),
            new OrdersFragment(),
            new OrdersFragment(),
            new OrdersFragment()
    };

    private String[] titles = {"待付款", "进行中", "待评价", "已完成"};


    @Override
    public int getContentLayout() {
        return R.layout.activity_orders;
    }


    @Override
    public void initView() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_line.getLayoutParams();
        mTabsWidth = ScreenUtils.getScreenWidth(mContext) / 4;
        // Centers the 30 dp line within one tab. For example, a 1080 px screen at density 3 gives
        // tabs of 270 px and a margin of (270 - 90) / 2 = 90 px.
        leftMargin = (mTabsWidth - CommonUtils.dip2px(mContext, 30)) / 2;
        layoutParams.leftMargin = leftMargin;
        view_line.setLayoutParams(layoutParams);
        index = getIntent().getIntExtra("index", 0);
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("我的订单");
        for (int i = 0; i < mBaseFragments.length; i++) {
            Bundle b = new Bundle();
            b.putInt("index", i);
            mBaseFragments[i].setArguments(b);
        }
        // With four pages, a limit of 3 keeps every page alive once it has been created.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new ViewPagerAdapter(mBaseFragments, getSupportFragmentManager(), titles));
        mViewPager.addOnPageChangeListener(this);
        // Marked up front because setCurrentItem(0) on the first page fires no onPageSelected; for
        // any other index, that callback corrects the selection.
        text_1.setSelected(true);
        mViewPager.setCurrentItem(index);
    }

    /**
     * @description:点击事件
     */
    @OnClick({R.id.text_1, R.id.text_2, R.id.text_3, R.id.text_4})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.text_1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.text_2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.text_3:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.text_4:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * @description:ViewPager滑动事件
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Any position other than 0, 1 or 2 falls through to the last tab.
        if (position == 0) {
            text_1.setSelected(true);
            text_2.setSelected(false);
            text_3.setSelected(false);
            text_4.setSelected(false);
        } else if (position == 1) {
            text_1.setSelected(false);
            text_2.setSelected(true);
            text_3.setSelected(false);
            text_4.setSelected(false);
        } else if (position == 2) {
            text_1.setSelected(false);
            text_2.setSelected(false);
            text_3.setSelected(true);
            text_4.setSelected(false);
        } else {
            text_1.setSelected(false);
            text_2.setSelected(false);
            text_3.setSelected(false);
            text_4.setSelected(true);
        }
        // The target translation is a whole number of tab widths; for example, position 2 on 270
        // px tabs animates to 540.
        trans(mTabsWidth * position);

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Both are set once in initView and read by trans to place the underline.
     */
    private int mTabsWidth;
    private int leftMargin;

    private void trans(float t) {
        // getX() includes the layout leftMargin, so subtracting it gives the current translation
        // as the animation's start point. A getX() of 0 starts from leftMargin instead.
        if (view_line.getX() == 0) {
            ObjectAnimator.ofFloat(view_line, "translationX", leftMargin, t).setDuration(300).start();
        } else {
            ObjectAnimator.ofFloat(view_line, "translationX", view_line.getX() - leftMargin, t).setDuration(300).start();
        }
    }
}
