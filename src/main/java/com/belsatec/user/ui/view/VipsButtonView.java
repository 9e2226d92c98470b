/*
 * Shows a row of indicator images inside ll_root, which comes from the same item_guide_button_view
 * layout that GuideButtonView uses, but draws them with the vips drawables. setNumTotal adds one
 * image per entry with the first drawn as selected. setIsSelect then moves the selection. Images
 * added by each call stay in ll_root.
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

public class VipsButtonView extends LinearLayout {
    Context mContext;
    @BindView(R.id.ll_root)
    LinearLayout mLinearLayout;

    public VipsButtonView(Context context) {
        this(context, null);
    }

    public VipsButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipsButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating comes before bind, because the binding must find ll_root among these children.
        inflate(mContext, R.layout.item_guide_button_view, this);
        ButterKnife.bind(this, this);
    }

    public void setNumTotal(int numTotal) {
        for (int i = 0; i < numTotal; i++) {
            ImageView imageView = new ImageView(mContext);
            // Index 0 starts selected, the same as calling setIsSelect(0).
            if (i == 0) {
                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vips_button_select));
            } else {
                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vips_button_no_select));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The gap after each image is scaled by AutoUtils from a design width of 20.
            layoutParams.rightMargin = AutoUtils.getPercentWidthSize(20);
            imageView.setLayoutParams(layoutParams);
            mLinearLayout.addView(imageView);
        }
    }

    /**
     * An index outside 0..count-1 leaves every image unselected. Each child is cast to ImageView,
     * so ll_root must hold only images.
     */
    public void setIsSelect(int index) {
        int count = mLinearLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) mLinearLayout.getChildAt(i);
            if (index == i) {
                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vips_button_select));
            } else {
                imageView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_vips_button_no_select));
            }
        }
    }
}
