/*
 * Assigns VoltageActivity's voltage, time and mark TextViews and its SuitLines chart from their
 * layout ids; no click listeners are attached. unbind nulls those four fields and may run only
 * once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.SuitLines;

public class VoltageActivity_ViewBinding implements Unbinder {
    private VoltageActivity target;

    @UiThread
    public VoltageActivity_ViewBinding(VoltageActivity target) {
        // Searches the activity's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoltageActivity_ViewBinding(VoltageActivity target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is missing or the view is not of the
        // stated class.
        target.mTextViewVolitag = Utils.findRequiredViewAsType(source, R.id.text_volitag, "field 'mTextViewVolitag'", TextView.class);
        target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mTextViewTime'", TextView.class);
        target.mTextViewMark = Utils.findRequiredViewAsType(source, R.id.text_mark, "field 'mTextViewMark'", TextView.class);
        target.mSuitLines = Utils.findRequiredViewAsType(source, R.id.suitlines, "field 'mSuitLines'", SuitLines.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoltageActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewVolitag = null;
        target.mTextViewTime = null;
        target.mTextViewMark = null;
        target.mSuitLines = null;
    }
}
