/*
 * feedWithAnim copies the units and runs a 600 ms animator that writes mProgress, so each redraw
 * shows a growing share of the points. onDraw finds the min and max and lays out the plot box,
 * leaving room for y labels on the left and x labels below. It then draws both axes, the path with
 * a dot per shown point, and the x labels, thinned so they fit. All spacing derives from the axis
 * text size.
 */
package com.belsatec.user.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of Units: the line through the values, an x axis labelled with each Unit's extX and
 * the lowest/highest value on the y axis. feedWithAnim draws the line from left to right.
 * Colours are given as colour resource ids.
 */
public class SuitLines extends View {
    private final List<Unit> mUnits = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mXyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Share of the points drawn, from 0 to 1; it stays at 1 once an animation ends.
     */
    private float mProgress = 1f;

    public SuitLines(Context context) {
        this(context, null);
    }

    public SuitLines(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp line; point dots have a radius of 1.5 times this width.
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mLinePaint.setColor(0xFF2F7BF5);
        mXyPaint.setColor(0xFF999999);
        // Axis text defaults to 12 sp.
        setXySize(12);
    }

    public void setDefaultOneLineColor(int colorRes) {
        mLinePaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setXyColor(int colorRes) {
        mXyPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Axis text size in sp. */
    public void setXySize(int sp) {
        mXyPaint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    /** Shows the units, drawing the line progressively. */
    public void feedWithAnim(List<Unit> units) {
        mUnits.clear();
        // Copied, so later changes to the caller's list do not show in the chart.
        mUnits.addAll(units);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textHeight = mXyPaint.getTextSize();
        // Starting from the extremes lets the first unit set both bounds. With no units they stay
        // at the extremes but are never printed.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Unit unit : mUnits) {
            min = Math.min(min, unit.getValue());
            max = Math.max(max, unit.getValue());
        }
        String minText = mUnits.isEmpty() ? "" : String.valueOf(min);
        String maxText = mUnits.isEmpty() ? "" : String.valueOf(max);
        // The left edge leaves room for the wider of the two y labels plus half a text height.
        float left = getPaddingLeft() + Math.max(mXyPaint.measureText(minText), mXyPaint.measureText(maxText)) + textHeight / 2;
        float right = getWidth() - getPaddingRight() - textHeight;
        float top = getPaddingTop() + textHeight;
        // Two text heights below the x axis hold the x labels.
        float bottom = getHeight() - getPaddingBottom() - textHeight * 2;
        canvas.drawLine(left, bottom, right, bottom, mXyPaint);
        canvas.drawLine(left, top, left, bottom, mXyPaint);
        // The axes are drawn even with no data or a box too small to plot in.
        if (mUnits.isEmpty() || right <= left || bottom <= top) {
            return;
        }
        canvas.drawText(maxText, getPaddingLeft(), top + textHeight / 3, mXyPaint);
        canvas.drawText(minText, getPaddingLeft(), bottom, mXyPaint);

        int count = mUnits.size();
        // Points are evenly spaced; a single point sits on the y axis with step 0.
        float step = count > 1 ? (right - left) / (count - 1) : 0;
        float range = max - min;
        // Labels every few points so they don't overlap.
        float labelWidth = mXyPaint.measureText(mUnits.get(0).getExtX() + "  ");
        // The first label's width plus two spaces sets the stride. For example, 90 px labels on 40
        // px steps label every third point (ceil 2.25 = 3).
        int labelEvery = step > 0 ? Math.max(1, (int) Math.ceil(labelWidth / step)) : 1;
        mPath.reset();
        // Rounds the share to a point count of at least one: 10 units at progress 0.34 show 3.
        int shown = Math.max(1, Math.round(count * mProgress));
        for (int i = 0; i < shown; i++) {
            float x = left + step * i;
            // Maps each value linearly from min at the bottom to max at the top. If all values are
            // equal, every point sits at mid-height instead of dividing by zero.
            float y = range == 0 ? (top + bottom) / 2 : bottom - (mUnits.get(i).getValue() - min) / range * (bottom - top);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
            // Dots use the axis paint, so they take the axis colour.
            canvas.drawCircle(x, y, mLinePaint.getStrokeWidth() * 1.5f, mXyPaint);
        }
        canvas.drawPath(mPath, mLinePaint);
        // Labels are drawn for all units from the first frame, not only for the points shown, each
        // centred under its x.
        for (int i = 0; i < count; i += labelEvery) {
            String label = mUnits.get(i).getExtX();
            canvas.drawText(label, left + step * i - mXyPaint.measureText(label) / 2, bottom + textHeight * 1.5f, mXyPaint);
        }
    }
}
