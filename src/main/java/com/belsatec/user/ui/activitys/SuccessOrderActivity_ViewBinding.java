/*
 * Connects SuccessOrderActivity's annotated fields to the views of its layout and routes clicks on
 * the code button to onTextClick. The one-argument constructor binds against the window's decor
 * view, so it must run after the content view is set; unbind clears every bound field and the
 * click listener and may be called only once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class SuccessOrderActivity_ViewBinding implements Unbinder {
    private SuccessOrderActivity target;

    private View tvPaysDoneView;

    @UiThread
    public SuccessOrderActivity_ViewBinding(SuccessOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuccessOrderActivity_ViewBinding(final SuccessOrderActivity target, View source) {
        this.target = target;

        target.mLlPaysRoot = Utils.findRequiredViewAsType(source, R.id.ll_pays_root, "field 'mLlPaysRoot'", LinearLayout.class);
        target.mLlPaysYous = Utils.findRequiredViewAsType(source, R.id.ll_pays_yous, "field 'mLlPaysYous'", LinearLayout.class);
        target.mLlPaysType = Utils.findRequiredViewAsType(source, R.id.ll_pays_type, "field 'mLlPaysType'", LinearLayout.class);
        target.mLlPaysTime = Utils.findRequiredViewAsType(source, R.id.ll_pays_time, "field 'mLlPaysTime'", LinearLayout.class);
        target.mLlPaysSign = Utils.findRequiredViewAsType(source, R.id.ll_pays_sign, "field 'mLlPaysSign'", LinearLayout.class);
        // The same view fills mTvPaysDone and is kept in tvPaysDoneView so unbind can detach its
        // listener later.
        View view = Utils.findRequiredView(source, R.id.tv_pays_done, "field 'mTvPaysDone' and method 'onTextClick'");
        target.mTvPaysDone = Utils.castView(view, R.id.tv_pays_done, "field 'mTvPaysDone'", TextView.class);
        tvPaysDoneView = view;
        // The debouncing listener drops rapid repeated taps before they reach onTextClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessOrderActivity target = this.target;
        // A second unbind call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlPaysRoot = null;
        target.mLlPaysYous = null;
        target.mLlPaysType = null;
        target.mLlPaysTime = null;
        target.mLlPaysSign = null;
        target.mTvPaysDone = null;

        tvPaysDoneView.setOnClickListener(null);
        tvPaysDoneView = null;
    }
}
