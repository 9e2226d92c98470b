/*
 * Keeps the right compound drawable in step with the dismiss flag, focus and text length. The text
 * watcher, focus changes and setClearIconDismiss all call updateClearIcon, which sets or removes
 * only the right drawable and keeps the other three. onTouchEvent treats a lifted touch in the
 * icon's strip at the right edge as a request to clear.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belsatec.user.R;

/**
 * Edit text with a clear icon on the right, shown while it has focus and text; a tap on the icon
 * empties the field. setClearIconDismiss(true) keeps the icon hidden.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearIcon;
    private boolean mIconDismiss;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bounds are required because setCompoundDrawables draws with the drawable's current
        // bounds.
        mClearIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear);
        mClearIcon.setBounds(0, 0, mClearIcon.getIntrinsicWidth(), mClearIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the icon state before any text or focus event arrives.
        updateClearIcon();
    }

    /** The text without leading and trailing blanks. */
    public String getValue() {
        return getText() == null ? "" : getText().toString().trim();
    }

    public void setValue(String value) {
        setText(value);
        // Puts the cursor after the new text; length() here already reflects setText.
        setSelection(length());
    }

    public void setClearIconDismiss(boolean dismiss) {
        mIconDismiss = dismiss;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // mClearIcon is null until the constructor assigns it.
        if (mClearIcon == null) {
            return;
        }
        boolean show = !mIconDismiss && hasFocus() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clears only on the up event and only while the icon is showing. The hit zone is the
        // icon's width inside the right padding: in a 300 px view with 20 px padding and a 40 px
        // icon, any x from 240 clears.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearIcon.getBounds().width()) {
            setText("");
            // Returning true skips the base class's handling of this up event.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
