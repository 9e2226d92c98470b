/*
 * Lets the user pick a grade by tapping a row of images that light up from the left. setNumTotal
 * adds the images, tags each one 0 and routes its clicks to onClick. onClick finds the tapped
 * index and passes it to setGrade, or passes one less if that image was already lit. setGrade tags
 * 1 and paints the big drawable on every image up to that index, and resets the rest. getGradeNums
 * reads the result back as the sum of the tags.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.user.R;
import com.zhy.autolayout.utils.AutoUtils;

public class MasterGradeView extends LinearLayout implements View.OnClickListener {
    Context mContext;
    @BindView(R.id.ll_root)
    LinearLayout mLinearLayout;

    public MasterGradeView(Context context) {
        this(context, null);
    }

    public MasterGradeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MasterGradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(mContext, R.layout.item_mster_grade_view, this);
        ButterKnife.bind(this, this);
    }

    public void setNumTotal(int numTotal) {
        for (int i = 0; i < numTotal; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_red_eva_s_bg));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(50), AutoUtils.getPercentHeightSize(50));
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(10);
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(this);
            // Tag 0 means unlit. getGradeNums unboxes and sums these tags, so every child needs an
            // Integer tag.
            imageView.setTag(0);
            mLinearLayout.addView(imageView);
        }
    }


    private void setGrade(double index) {

        int high = (int) Math.floor(index);// 向下取整
        int temp = (int) Math.floor(index + 0.6);  //小数部分不小于0.4时进一

        // The cap at 5 limits lighting to indexes 0 through 5.
        if (high > 5) {
            high = 5;
        }

        // Example: with five images and index 2, children 0..2 get tag 1 and the big drawable, and
        // the next loop resets children 3 and 4.
        for (int i = 0; i < high + 1; i++) {
            ((ImageView) mLinearLayout.getChildAt(i)).setTag(1);
            ((ImageView) mLinearLayout.getChildAt(i)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_red_eva_big_bg));
        }

        // Walks down from the last child to high+1. For index -1, reached by untapping the first
        // image, high is -1 and every child is reset.
        for (int i = mLinearLayout.getChildCount() - 1; i >= high + 1; i--) {
            ((ImageView) mLinearLayout.getChildAt(i)).setTag(0);
            ((ImageView) mLinearLayout.getChildAt(i)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_red_eva_s_bg));
        }
    }

    @Override
    public void onClick(View v) {
        int count = mLinearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            if (v != mLinearLayout.getChildAt(i)) {
                continue;
            }
            // Tapping an unlit image at i lights 0..i. Tapping a lit one calls setGrade(i - 1), so
            // i and every image after it go dark. The setTag calls here are then overwritten by
            // setGrade.
            int tag = (int) v.getTag();
            if (tag == 0) {
                v.setTag(1);
                setGrade(i);
            } else {
                v.setTag(0);
                setGrade(i - 1);
            }
            break;
        }
    }

    /**
     * Counts the lit images; for example, it returns 3 after index 2 is tapped on a fresh row.
     */
    public int getGradeNums() {
        int count = mLinearLayout.getChildCount();
        int forNum = 0;
        for (int i = 0; i < count; i++) {
            forNum += (int) mLinearLayout.getChildAt(i).getTag();
        }
        return forNum;
    }
}
