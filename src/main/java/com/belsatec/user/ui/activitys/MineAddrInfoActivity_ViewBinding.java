/*
 * Connects MineAddrInfoActivity to its layout: the constructor looks up the five ClearEditText
 * fields and the save and delete buttons in the given root view, stores the fields on the
 * activity, and sends both buttons' clicks to onTextClick through debouncing listeners. unbind
 * undoes this and may be called once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;

public class MineAddrInfoActivity_ViewBinding implements Unbinder {
    private MineAddrInfoActivity target;
    private View view2131231626;
    private View view2131231627;

    @UiThread
    public MineAddrInfoActivity_ViewBinding(MineAddrInfoActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineAddrInfoActivity_ViewBinding(final MineAddrInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup fails when the id is missing from the layout or has another
        // type, with the quoted text naming the field or method in the error.
        target.mEtAddrName = Utils.findRequiredViewAsType(source, R.id.et_addr_name, "field 'mEtAddrName'", ClearEditText.class);
        target.mEtAddrMobi = Utils.findRequiredViewAsType(source, R.id.et_addr_mobi, "field 'mEtAddrMobi'", ClearEditText.class);
        target.mEtAddrArea = Utils.findRequiredViewAsType(source, R.id.et_addr_area, "field 'mEtAddrArea'", ClearEditText.class);
        target.mEtAddrRoom = Utils.findRequiredViewAsType(source, R.id.et_addr_room, "field 'mEtAddrRoom'", ClearEditText.class);
        target.mEtAddrPark = Utils.findRequiredViewAsType(source, R.id.et_addr_park, "field 'mEtAddrPark'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_addr_save, "method 'onTextClick'");
        view2131231626 = view;
        // DebouncingOnClickListener drops clicks that follow another too closely before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addr_shan, "method 'onTextClick'");
        view2131231627 = view;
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
        MineAddrInfoActivity target = this.target;
        // Clearing target first makes a second call fail instead of touching views that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtAddrName = null;
        target.mEtAddrMobi = null;
        target.mEtAddrArea = null;
        target.mEtAddrRoom = null;
        target.mEtAddrPark = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // classes.
        view2131231626.setOnClickListener(null);
        view2131231626 = null;
        view2131231627.setOnClickListener(null);
        view2131231627 = null;
    }
}
