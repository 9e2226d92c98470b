/*
 * Draws a progress ring. update() stores the sweep and the text, then invalidates. onDraw rebuilds
 * the square oval from the current size each frame, paints a full track circle, draws the coloured
 * arc over it and centres the text last. Stroke width and text size scale with screen density.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belsatec.user.R;

/**
 * Ring with a progress arc and a text in its centre. update(angle, text) takes the arc's sweep in
 * degrees (0-360; the caller passes percent * 3.6) and the centre text.
 */
public class CircleProgressBar extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mAngle;
    private String mText = "";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        // The 8 dp stroke is centred on the oval's edge, so onDraw insets the oval by half the
        // stroke to keep the ring inside the view.
        mRingPaint.setStrokeWidth(8 * density);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(36 * density);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.base_color));
    }

    public void update(int angle, String text) {
        mAngle = angle;
        // Null becomes an empty string, so drawText never receives null.
        mText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mRingPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Centres a square on the shorter side and insets it by half the stroke. For example, a
        // 200x100 view with a 16 px stroke gives left 58 and top 8, and an oval 84 px across.
        float left = (getWidth() - size) / 2 + half, top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_split1));
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(ContextCompat.getColor(getContext(), R.color.base_color));
        // A start angle of -90 puts the arc's start at twelve o'clock, and a positive sweep runs
        // clockwise, so 90 fills a quarter.
        canvas.drawArc(mOval, -90, mAngle, false, mRingPaint);
        // Ascent is negative, so subtracting half of descent plus ascent puts the text's vertical
        // middle on the view's centre line.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, getWidth() / 2f, y, mTextPaint);
    }
}
