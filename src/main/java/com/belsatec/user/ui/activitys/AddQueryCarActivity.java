/*
 * Hosts WZFragment and JFFragments in a ViewPager under a custom full-screen header whose two tabs
 * switch pages. Each fragment gets its position as an "index" argument, and page changes rescale
 * and reselect the tabs through onPageSelected. getHight computes the header height and also
 * stores the status bar height in the result field. initView then uses that field as top padding,
 * so getHight must run before the padding is set. Activity results are forwarded to whichever
 * fragment is currently shown.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ViewPagerAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.ui.fragments.JFFragments;
import com.belsatec.user.ui.fragments.WZFragment;
import com.belsatec.user.utils.StatusBarUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class AddQueryCarActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager_view)
    ViewPager mViewPager;
    @BindView(R.id.rl)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.text_wz)
    TextView mTextViewWz;
    @BindView(R.id.text_jf)
    TextView mTextViewJF;
    /**
     * Array order fixes page order: index 0 is WZFragment, reached by text_wz, and index 1 is
     * JFFragments, reached by text_jf.
     */
    private BaseFragments[] mBaseFragments = new BaseFragments[]{
            new WZFragment(),new JFFragments()
    };
    @Override
    public boolean isUseTitle() {
        return false;
    }

    /**
     * Status bar height in pixels, written by getHight; it stays 0 until getHight runs or when the
     * height resource is absent.
     */
    private int result;

    /**
     * Returns the header height as the scaled 84 units plus the status bar height; for example, a
     * 63 px status bar with 84 scaling to 126 gives 189. The status bar part is looked up only on
     * API 19 and above, and only if the system dimen exists; otherwise it stays 0.
     */
    public int getHight(){
        int result = 0;
        if(Build.VERSION.SDK_INT> Build.VERSION_CODES.JELLY_BEAN_MR2) {//api版本19以上
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }
        this.result=result;
        return AutoUtils.getPercentHeightSize(84)+result;
    }

    private void changeStatus(boolean isDarkMode){
        // Below Lollipop nothing changes. With true, the status and navigation bars request
        // light-background styling while content draws under the status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(isDarkMode
                    ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @OnClick({R.id.text_jf,R.id.text_wz,R.id.base_back})
     public void onTextClick(View view) {
        switch (view.getId()){
            case R.id.text_wz:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.text_jf:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.base_back:
                finishAct();
                break;
        }
    }
    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        StatusBarUtils.fullScreen(this);
        mTextViewWz.setSelected(true);
        changeStatus(true);
        // Called directly because the page listener is not attached yet, so the initial tab
        // scaling is applied before any page event.
        onPageSelected(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , getHight());
        mRelativeLayout.setLayoutParams(layoutParams);
        // Uses the result field set by the getHight call just above, pushing the header content
        // below the status bar.
        mRelativeLayout.setPadding(0, result, 0, 0);
        for (int i = 0; i < mBaseFragments.length; i++) {
            Bundle bundle=new Bundle();
            bundle.putInt("index",i);
            mBaseFragments[i].setArguments(bundle);
        }
        // A limit of 3 exceeds the two pages, so both fragments stay alive when switching.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new ViewPagerAdapter(mBaseFragments, getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_add_query_car;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment at the current page receives the result.
        mBaseFragments[mViewPager.getCurrentItem()].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab is scaled to 1.2 and the other is reset to 1; any position other than 0
        // counts as the second tab.
        if(position==0){
            mTextViewWz.setScaleX(1.2f);
            mTextViewWz.setScaleY(1.2f);
            mTextViewJF.setScaleX(1f);
            mTextViewJF.setScaleY(1f);
        }else {
            mTextViewJF.setScaleX(1.2f);
            mTextViewJF.setScaleY(1.2f);
            mTextViewWz.setScaleX(1f);
            mTextViewWz.setScaleY(1f);
        }
        mTextViewWz.setSelected(position==0);
        mTextViewJF.setSelected(position==0?false:true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
