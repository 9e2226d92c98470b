/*
 * Connects QuanPinsDialog's four view fields and its onTextClick handler to views found by id
 * under a given root view, and undoes this on unbind. The two-argument constructor does the work.
 * The one-argument form uses the dialog window's decor view as the root. Every lookup is required,
 * so a layout missing one of these ids fails at bind time.
 */
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.ui.view.ClearEditText;

public class QuanPinsDialog_ViewBinding implements Unbinder {
    private QuanPinsDialog target;

    /**
     * Kept so unbind can detach the click listeners later.
     */
    private View view2131231096;
    private View view2131231801;

    @UiThread
    public QuanPinsDialog_ViewBinding(QuanPinsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuanPinsDialog_ViewBinding(final QuanPinsDialog target, View source) {
        this.target = target;

        target.mTvQuanMain = Utils.findRequiredViewAsType(source, R.id.tv_quan_main, "field 'mTvQuanMain'", TextView.class);
        target.mEtQuanMemo = Utils.findRequiredViewAsType(source, R.id.et_quan_memo, "field 'mEtQuanMemo'", ClearEditText.class);
        target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
        target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_quan_back, "method 'onTextClick'");
        view2131231096 = view;
        // DebouncingOnClickListener drops clicks that follow one another too quickly, so a fast
        // double tap does not call onTextClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTextClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quan_done, "method 'onTextClick'");
        view2131231801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTextClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QuanPinsDialog target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvQuanMain = null;
        target.mEtQuanMemo = null;
        target.mLvListView = null;
        target.mLlListNone = null;

        // The listeners are removed too, so these views no longer reach the dialog.
        view2131231096.setOnClickListener(null);
        view2131231096 = null;
        view2131231801.setOnClickListener(null);
        view2131231801 = null;
    }
}
