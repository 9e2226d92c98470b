/*
 * Binds WalletRecordActivity's five view fields from the layout and sends clicks on text_trans and
 * text_mouth to its onTextClick method. unbind undoes this by nulling the fields and removing both
 * listeners, and it works only once per binding object.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class WalletRecordActivity_ViewBinding implements Unbinder {
    private WalletRecordActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners after the
     * activity's own fields are nulled.
     */
    private View textTransView;
    private View textMouthView;

    @UiThread
    public WalletRecordActivity_ViewBinding(WalletRecordActivity target) {
        // The window's decor view is used as the search root, so the lookup covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletRecordActivity_ViewBinding(final WalletRecordActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, for the error raised when the
        // view is absent.
        view = Utils.findRequiredView(source, R.id.text_trans, "field 'mTextViewTrans' and method 'onTextClick'");
        target.mTextViewTrans = Utils.castView(view, R.id.text_trans, "field 'mTextViewTrans'", TextView.class);
        textTransView = view;
        // The debouncing listener ignores further clicks that arrive before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_mouth, "field 'text_mouth' and method 'onTextClick'");
        target.text_mouth = Utils.castView(view, R.id.text_mouth, "field 'text_mouth'", TextView.class);
        textMouthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTextClick(clickedView);
            }
        });
        target.text_total = Utils.findRequiredViewAsType(source, R.id.text_total, "field 'text_total'", TextView.class);
        target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextViewTip'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletRecordActivity target = this.target;
        // A second unbind call throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewTrans = null;
        target.text_mouth = null;
        target.text_total = null;
        target.mTextViewTip = null;
        target.mRecyclerView = null;

        textTransView.setOnClickListener(null);
        textTransView = null;
        textMouthView.setOnClickListener(null);
        textMouthView = null;
    }
}
