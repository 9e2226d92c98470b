/*
 * Binds the six report views of ReportCarActivity to its fields by resource id, and clears them
 * again on unbind. The one-argument constructor looks the views up in the window's decor view, so
 * the content view must already be set.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.CircleProgressBar;

public class ReportCarActivity_ViewBinding implements Unbinder {
    private ReportCarActivity target;

    @UiThread
    public ReportCarActivity_ViewBinding(ReportCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportCarActivity_ViewBinding(ReportCarActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'mImageView'", ImageView.class);
        target.mTvCarsNums = Utils.findRequiredViewAsType(source, R.id.tv_cars_nums, "field 'mTvCarsNums'", TextView.class);
        target.mTvCarsMark = Utils.findRequiredViewAsType(source, R.id.tv_cars_mark, "field 'mTvCarsMark'", TextView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_ok, "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportCarActivity target = this.target;
        // A second unbind throws, because target is cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object is still
        // alive.
        target.mCircleProgressBar = null;
        target.mRecyclerView = null;
        target.mImageView = null;
        target.mTvCarsNums = null;
        target.mTvCarsMark = null;
        target.mTextView = null;
    }
}
