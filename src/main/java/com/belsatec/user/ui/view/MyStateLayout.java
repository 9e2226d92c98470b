/*
 * Holds one child per state number in a SparseArray and shows at most one. showStateView walks
 * every entry and makes only the matching one VISIBLE. The constructor adds the built-in views for
 * states 0 to 3, centred and GONE. addStatLayout inflates a view for any state, replacing and
 * removing an earlier view for that state. mCurrentState is the last state shown, or -1 before the
 * first.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatec.user.R;

/**
 * Shows one of several state views: 0 loading, 1 error, 2 empty, 3 not signed in, 4 content.
 * States 0-3 have built-in views; the content view is added with addStatLayout.
 */
public class MyStateLayout extends FrameLayout {
    private final SparseArray<View> mStateViews = new SparseArray<>();
    private int mCurrentState = -1;

    public MyStateLayout(Context context) {
        this(context, null);
    }

    public MyStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addStateView(0, new ProgressBar(context));
        // The error and login texts get ids so they can be found with findViewById.
        addStateView(1, stateText(R.id.txt_error, "加载失败，点击重试"));
        // The empty-state text carries no id.
        addStateView(2, stateText(View.NO_ID, "暂无数据"));
        addStateView(3, stateText(R.id.txt_login, "登录后查看，点击登录"));
    }

    private TextView stateText(int id, String text) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setText(text);
        // Padding is 40 raw pixels, not scaled by density.
        textView.setPadding(40, 40, 40, 40);
        return textView;
    }

    private void addStateView(int state, View view) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, params);
        mStateViews.put(state, view);
    }

    public void addStatLayout(int state, @LayoutRes int layoutId) {
        // Passing this as parent gives the view its layout params. attachToRoot is false because
        // addView below attaches it once.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        View old = mStateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        // Starts hidden like the built-in views. Replacing the state currently shown therefore
        // hides it until showStateView is called again.
        view.setVisibility(GONE);
        addView(view);
        mStateViews.put(state, view);
    }

    public View getStateView(int state) {
        return mStateViews.get(state);
    }

    public void showStateView(int state) {
        for (int i = 0; i < mStateViews.size(); i++) {
            // A state with no view leaves every child GONE but is still recorded as current.
            mStateViews.valueAt(i).setVisibility(mStateViews.keyAt(i) == state ? VISIBLE : GONE);
        }
        mCurrentState = state;
    }

    public int getCurrentState() {
        return mCurrentState;
    }
}
