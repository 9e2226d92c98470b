/*
 * Lets the user pick an insurance plan by swiping pages. It reads a list of NetCarPriceModel from
 * SpUtils under "insurable_home_data" and builds one InsurableTCFragment per entry. Each fragment
 * gets the entry's index and data as arguments. onPageSelected tracks the shown index in position
 * and moves the VipsButtonView indicator. The confirm text returns the chosen plan's id through
 * setResult and closes the activity. An absent or empty stored list closes the activity at once.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ViewPagerAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.model.NetCarPriceModel;
import com.belsatec.user.ui.fragments.InsurableTCFragment;
import com.belsatec.user.ui.view.VipsButtonView;
import com.belsatec.user.utils.HomeViewPageTransformerUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.ViewPageSpeedScrollerUtils;

import java.lang.reflect.Field;
import java.util.List;

public class InsurableTCActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.home_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.guide_button)
    VipsButtonView mVipsButtonView;
    @BindView(R.id.text_ok)
    TextView mTextViewOk;

    /**
     * Read back from SpUtils and cast without a check; the cast assumes the stored object is a
     * List of NetCarPriceModel.
     */
    private List<NetCarPriceModel> mNetCarPriceModels;


    BaseFragments[] mBaseFragments;

    /**
     * The index of the page currently shown. It starts at 0, matching the first page, since
     * ViewPager does not call onPageSelected for the initial page.
     */
    private int position=0;


    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {
        setTextViewContent("选择投保方案");
        setImageViewBack(true);
        setBaseTitleBg(false, R.color.text_white);
        // The transformer and scroller are set before the adapter is attached in the else branch.
        initViewPage();
        mNetCarPriceModels = (List<NetCarPriceModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("insurable_home_data");

        if (mNetCarPriceModels == null || mNetCarPriceModels.size() == 0) {
            finishAct();
        } else {
            // The array length equals the plan count, so fragment i shows plan i.
            mBaseFragments = new BaseFragments[mNetCarPriceModels.size()];

            for (int i = 0; i < mNetCarPriceModels.size(); i++) {

                InsurableTCFragment homeFragment = new InsurableTCFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index",i);
                bundle.putSerializable("data", mNetCarPriceModels.get(i));
                homeFragment.setArguments(bundle);
                mBaseFragments[i] = homeFragment;
            }
            // Sizes the indicator to the plan count; onPageSelected then marks which page is
            // selected.
            mVipsButtonView.setNumTotal(mNetCarPriceModels.size());
            mTextViewOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Guards the index against the list size before reading the plan.
                    if(mNetCarPriceModels!=null&&mNetCarPriceModels.size()>position){
                        Intent mIntent = new Intent();
                        // The caller receives the chosen plan's id in the "id" extra of the result
                        // intent.
                        mIntent.putExtra("id", mNetCarPriceModels.get(position).getId());
                        setResult(0, mIntent);
                        finishAct();
                    }



                }
            });
            mViewPager.addOnPageChangeListener(this);
            // Keeps every page alive off screen. For example, 4 plans give a limit of 3. With a
            // single plan the value is 0, which ViewPager raises to its minimum of 1.
            mViewPager.setOffscreenPageLimit(mBaseFragments.length - 1);
            mViewPager.setAdapter(new ViewPagerAdapter(mBaseFragments, getSupportFragmentManager()));
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stores the page index so the confirm click reads the plan that is on screen.
        this.position=position;
        mVipsButtonView.setIsSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Swaps ViewPager's private mScroller field, through reflection, for a
     * ViewPageSpeedScrollerUtils built with an AccelerateInterpolator. If the field lookup or
     * assignment throws, the pager keeps its own scroller.
     */
    private void initViewPage() {

        mViewPager.setPageTransformer(false, new HomeViewPageTransformerUtils());
        try {
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            ViewPageSpeedScrollerUtils mPager = new ViewPageSpeedScrollerUtils(mContext, new AccelerateInterpolator());
            mField.set(mViewPager, mPager);
        } catch (Exception e) {
        }


    }
}
