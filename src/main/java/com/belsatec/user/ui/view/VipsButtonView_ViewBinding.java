/*
 * Connects VipsButtonView's mLinearLayout to the ll_root view, and clears it on unbind. The
 * one-argument constructor searches the view itself.
 */
package com.belsatec.user.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class VipsButtonView_ViewBinding implements Unbinder {
    private VipsButtonView target;

    @UiThread
    public VipsButtonView_ViewBinding(VipsButtonView target) {
        this(target, target);
    }

    @UiThread
    public VipsButtonView_ViewBinding(VipsButtonView target, View source) {
        this.target = target;

        // Throws if ll_root is missing or is not a LinearLayout; the string names the field in
        // that error.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipsButtonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind find it null and throw.
        this.target = null;

        target.mLinearLayout = null;
    }
}
