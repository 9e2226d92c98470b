/*
 * Connects GuideButtonView's mLinearLayout field to the ll_root view, and clears it again on
 * unbind. The one-argument constructor searches the view itself for ll_root.
 */
package com.belsatec.user.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class GuideButtonView_ViewBinding implements Unbinder {
    private GuideButtonView target;

    @UiThread
    public GuideButtonView_ViewBinding(GuideButtonView target) {
        this(target, target);
    }

    @UiThread
    public GuideButtonView_ViewBinding(GuideButtonView target, View source) {
        this.target = target;

        // The lookup throws if ll_root is missing or is not a LinearLayout; the string names the
        // field in that error.
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideButtonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind finds it null and throws.
        this.target = null;

        target.mLinearLayout = null;
    }
}
