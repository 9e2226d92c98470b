/*
 * Displays a fixed grade as a row of images. Callers fill the row with setNumTotal, then call
 * setGrade with a decimal score. setGrade paints whole steps with one drawable, and when the
 * fraction rounds up it paints the next image with a middle drawable. It only repaints and never
 * resets, so a lower score after a higher one leaves the earlier images painted.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.user.R;
import com.zhy.autolayout.utils.AutoUtils;

public class MineGradeView extends LinearLayout {
    Context mContext;
    @BindView(R.id.ll_root)
    LinearLayout mLinearLayout;

    public MineGradeView(Context context) {
        this(context, null);
    }

    public MineGradeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineGradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(mContext, R.layout.item_mine_grade_view, this);
        ButterKnife.bind(this, this);
    }

    public void setNumTotal(int numTotal) {
        for (int i = 0; i < numTotal; i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_mine_button_grade));
            // The width and height are scaled by AutoUtils from design sizes of 30 and 29.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(30), AutoUtils.getPercentHeightSize(29));
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(10);
            imageView.setLayoutParams(layoutParams);
            mLinearLayout.addView(imageView);
        }
    }

    public void setGrade(double index) {

        int high = (int) Math.floor(index);// 向下取整
        int temp = (int) Math.floor(index + 0.6);  //小数部分不小于0.4时进一

        // Both counts are capped at 5.
        if (high > 5) {
            high = 5;
        }
        if (temp > 5) {
            temp = 5;
        }

        // Painting starts at child 1, so child 0 keeps its base drawable. For 3.5, children 1..3
        // get the top drawable.
        for (int i = 1; i < high + 1; i++) {
            ((ImageView) mLinearLayout.getChildAt(i)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_mine_top_grade));
        }

        // For 3.5, temp is floor(4.1) = 4, which differs from high, so child 4 gets the middle
        // drawable. For 3.3, temp is floor(3.9) = 3 and nothing more is painted.
        if (temp != high ) {
            ((ImageView) mLinearLayout.getChildAt(high+1)).setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_mine_middle_grade));
        }
    }


}
