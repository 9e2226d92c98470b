/*
 * Measures 14 dp per star, five across. Each draw derives the cell size from the real bounds and
 * builds one star path, then draws it five times at shifted positions: grey first, then gold
 * clipped to the filled fraction. Both the setter and taps go through setStarRating, so the rating
 * stays within 0 to 5.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars filled up to the rating (fractions fill part of a star). Unless it is an
 * indicator, a tap sets the rating to the star tapped.
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private float mRating;
    private boolean mIsIndicator;

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarRating(float rating) {
        // Clamps the value: 7 becomes 5 and -1 becomes 0.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setIsIndicator(boolean isIndicator) {
        mIsIndicator = isIndicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (14 * getResources().getDisplayMetrics().density);
        // resolveSize lets an exact or smaller size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(star * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIsIndicator) {
            // An indicator leaves touches to View's default handling.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = starSize();
            // Rounds up to whole stars. With 40 px cells and no padding, a tap at x=95 gives
            // ceil(2.375) = 3. A tap inside the left padding gives 0 or less, which clamps to 0.
            setStarRating((float) Math.ceil((event.getX() - getPaddingLeft()) / cell));
        }
        // Returning true for the down event is what lets the later up event reach this view.
        return true;
    }

    private float starSize() {
        // The cell is the smaller of a fifth of the inner width and the inner height, so stars
        // stay square.
        return Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // A size of zero or less, before layout or with large padding, draws nothing.
        if (size <= 0) {
            return;
        }
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * size, getPaddingTop());
            mPaint.setColor(0xFFDDDDDD);
            canvas.drawPath(mStar, mPaint);
            // Fraction of star i to fill: a rating of 3.4 gives 1 for stars 0 to 2, 0.4 for star 3
            // and 0 for star 4.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                // The clip keeps only the left part of the cell, so that width of the gold star
                // covers the grey one.
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setColor(0xFFFFB400);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    /** Five-pointed star inside a size x size cell. */
    private void buildStar(float size) {
        mStar.reset();
        // The outer radius of 0.48 of the cell leaves a small margin, and the inner radius of 0.4
        // of that sets how deep the points are.
        float c = size / 2, outer = size * 0.48f, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten vertices 36 degrees apart, starting straight up. Even k are tips on the outer
            // radius and odd k are notches on the inner.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = c + (float) (r * Math.cos(angle)), y = c + (float) (r * Math.sin(angle));
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
