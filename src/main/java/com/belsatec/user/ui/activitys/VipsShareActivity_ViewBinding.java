/*
 * Connects VipsShareActivity to its layout by assigning mIvVipsInfo and sending clicks on the
 * three share buttons to onTextClick. Each button is kept in a field so unbind can detach its
 * listener. The constructor binds at once; unbind reverses the binding and may run only once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.RoundImageView;

public class VipsShareActivity_ViewBinding implements Unbinder {
    private VipsShareActivity target;

    private View view2131231824;
    private View view2131231825;
    private View view2131231823;

    @UiThread
    public VipsShareActivity_ViewBinding(VipsShareActivity target) {
        // The single-argument form searches the activity window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipsShareActivity_ViewBinding(final VipsShareActivity target, View source) {
        this.target = target;

        View view;
        // These required lookups fail at bind time if an id is missing from source or, for the
        // image, if the view is not a RoundImageView.
        target.mIvVipsInfo = Utils.findRequiredViewAsType(source, R.id.iv_vips_info, "field 'mIvVipsInfo'", RoundImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_share_wq, "method 'onTextClick'");
        view2131231824 = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // dispatched, so a quick double tap does not start two Glide loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onTextClick'");
        view2131231825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_save, "method 'onTextClick'");
        view2131231823 = view;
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
        VipsShareActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvVipsInfo = null;

        // The listeners are removed before the references are dropped, so the buttons no longer
        // reach the activity through the anonymous listeners.
        view2131231824.setOnClickListener(null);
        view2131231824 = null;
        view2131231825.setOnClickListener(null);
        view2131231825 = null;
        view2131231823.setOnClickListener(null);
        view2131231823 = null;
    }
}
