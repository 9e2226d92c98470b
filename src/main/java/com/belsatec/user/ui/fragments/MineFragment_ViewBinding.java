/*
 * Connects a MineFragment to the views of its inflated layout through ButterKnife. The constructor
 * looks up each view by resource id, writes the views the fragment keeps into its fields, and
 * gives each clickable view a debouncing listener that forwards to the fragment's onTextClick.
 * Every listener calls that same method with the clicked view, so the fragment tells the sources
 * apart by view id. Each clickable view is also kept in a private field here so that unbind can
 * detach its listener. The constructor runs on the UI thread with the inflated root as source, and
 * unbind may be called only once; a second call throws.
 */
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.RoundImageView;

/**
 * Implements Unbinder so the fragment can release every binding below with a single unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null and uses that null to detect a repeated call.
     */
    private MineFragment target;

    /**
     * Clickable views kept only so unbind can clear their listeners; each listener captures the
     * fragment as target, so a listener left attached would keep the fragment reachable from the
     * view.
     */
    private View ivMineHeadView;
    private View tvMineNameView;
    private View tvMineCarsView;
    private View ivMineRes0View;
    private View ivMineRes1View;
    private View tvMineQuanView;
    private View llMineRmb0View;
    private View llMineRmb1View;
    private View llMineRmb2View;
    private View ivMineAdv0View;
    private View ivMineAdv1View;
    private View tvMineDin0View;
    private View tvMineDin1View;
    private View tvMineDin2View;
    private View tvMineDin3View;
    private View tvMineMin0View;
    private View tvMineMin1View;
    private View tvMineMin2View;
    private View tvMineMor0View;
    private View tvMineMor1View;
    private View tvMineMor2View;
    private View tvMineMor3View;
    private View tvMineMor4View;
    private View tvMineMor5View;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Scratch variable reused by every lookup: each block overwrites it, then casts, stores
        // and wires the view before the next lookup.
        View view;
        // findRequiredView throws an IllegalStateException quoting this description if the id is
        // absent from source, so a layout missing any of these ids fails here instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.iv_mine_head, "field 'mIvMineHead' and method 'onTextClick'");
        // castView checks the found view against RoundImageView and throws if the layout declares
        // a different type.
        target.mIvMineHead = Utils.castView(view, R.id.iv_mine_head, "field 'mIvMineHead'", RoundImageView.class);
        ivMineHeadView = view;
        // DebouncingOnClickListener routes onClick to doClick and ignores further clicks until the
        // main thread has handled the previous one, so a double tap does not run onTextClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        // The name text is both a field and a click target, so it goes through findRequiredView
        // plus castView rather than findRequiredViewAsType; that keeps the untyped view for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_mine_name, "field 'mTvMineName' and method 'onTextClick'");
        target.mTvMineName = Utils.castView(view, R.id.tv_mine_name, "field 'mTvMineName'", TextView.class);
        tvMineNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        // The car icon is a field with no click handling, so findRequiredViewAsType does lookup
        // and type check in one step and nothing is stored for unbind.
        target.mIvMineCars = Utils.findRequiredViewAsType(source, R.id.iv_mine_cars, "field 'mIvMineCars'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_cars, "field 'mTvMineCars' and method 'onTextClick'");
        target.mTvMineCars = Utils.castView(view, R.id.tv_mine_cars, "field 'mTvMineCars'", TextView.class);
        tvMineCarsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        // The three amount texts are display-only fields; clicks in that area are bound separately
        // on the ll_mine_rmb views below.
        target.mTvMineRmb0 = Utils.findRequiredViewAsType(source, R.id.tv_mine_rmb0, "field 'mTvMineRmb0'", TextView.class);
        target.mTvMineRmb1 = Utils.findRequiredViewAsType(source, R.id.tv_mine_rmb1, "field 'mTvMineRmb1'", TextView.class);
        target.mTvMineRmb2 = Utils.findRequiredViewAsType(source, R.id.tv_mine_rmb2, "field 'mTvMineRmb2'", TextView.class);
        // From here on, views are bound only for clicks: the fragment gets no field for them, and
        // the description names only the method.
        view = Utils.findRequiredView(source, R.id.iv_mine_res0, "method 'onTextClick'");
        ivMineRes0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_res1, "method 'onTextClick'");
        ivMineRes1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_quan, "method 'onTextClick'");
        tvMineQuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        // The three ll_mine_rmb views take clicks while the tv_mine_rmb texts above only display,
        // so a tap reaches onTextClick with the ll_mine_rmb id.
        view = Utils.findRequiredView(source, R.id.ll_mine_rmb0, "method 'onTextClick'");
        llMineRmb0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_rmb1, "method 'onTextClick'");
        llMineRmb1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_rmb2, "method 'onTextClick'");
        llMineRmb2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_adv0, "method 'onTextClick'");
        ivMineAdv0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_adv1, "method 'onTextClick'");
        ivMineAdv1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        // The din, min and mor groups repeat the same pattern; adding a clickable view means
        // adding a field, a block here and a matching removal in unbind.
        view = Utils.findRequiredView(source, R.id.tv_mine_din0, "method 'onTextClick'");
        tvMineDin0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_din1, "method 'onTextClick'");
        tvMineDin1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_din2, "method 'onTextClick'");
        tvMineDin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_din3, "method 'onTextClick'");
        tvMineDin3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_min0, "method 'onTextClick'");
        tvMineMin0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_min1, "method 'onTextClick'");
        tvMineMin1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_min2, "method 'onTextClick'");
        tvMineMin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_mor0, "method 'onTextClick'");
        tvMineMor0View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_mor1, "method 'onTextClick'");
        tvMineMor1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_mor2, "method 'onTextClick'");
        tvMineMor2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_mor3, "method 'onTextClick'");
        tvMineMor3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_mor4, "method 'onTextClick'");
        tvMineMor4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_mor5, "method 'onTextClick'");
        tvMineMor5View = view;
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
        // target is read into a local before the field is cleared; a second unbind finds null and
        // throws before the listener removal below could hit already-nulled view fields.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's fields so it keeps no references to these views; fragment code that
        // reads them after unbinding gets null.
        target.mIvMineHead = null;
        target.mTvMineName = null;
        target.mIvMineCars = null;
        target.mTvMineCars = null;
        target.mTvMineRmb0 = null;
        target.mTvMineRmb1 = null;
        target.mTvMineRmb2 = null;

        // Each listener is removed before its view reference is dropped; mIvMineCars and the
        // amount texts have no entry here because they never received listeners.
        ivMineHeadView.setOnClickListener(null);
        ivMineHeadView = null;
        tvMineNameView.setOnClickListener(null);
        tvMineNameView = null;
        tvMineCarsView.setOnClickListener(null);
        tvMineCarsView = null;
        ivMineRes0View.setOnClickListener(null);
        ivMineRes0View = null;
        ivMineRes1View.setOnClickListener(null);
        ivMineRes1View = null;
        tvMineQuanView.setOnClickListener(null);
        tvMineQuanView = null;
        llMineRmb0View.setOnClickListener(null);
        llMineRmb0View = null;
        llMineRmb1View.setOnClickListener(null);
        llMineRmb1View = null;
        llMineRmb2View.setOnClickListener(null);
        llMineRmb2View = null;
        ivMineAdv0View.setOnClickListener(null);
        ivMineAdv0View = null;
        ivMineAdv1View.setOnClickListener(null);
        ivMineAdv1View = null;
        tvMineDin0View.setOnClickListener(null);
        tvMineDin0View = null;
        tvMineDin1View.setOnClickListener(null);
        tvMineDin1View = null;
        tvMineDin2View.setOnClickListener(null);
        tvMineDin2View = null;
        tvMineDin3View.setOnClickListener(null);
        tvMineDin3View = null;
        tvMineMin0View.setOnClickListener(null);
        tvMineMin0View = null;
        tvMineMin1View.setOnClickListener(null);
        tvMineMin1View = null;
        tvMineMin2View.setOnClickListener(null);
        tvMineMin2View = null;
        tvMineMor0View.setOnClickListener(null);
        tvMineMor0View = null;
        tvMineMor1View.setOnClickListener(null);
        tvMineMor1View = null;
        tvMineMor2View.setOnClickListener(null);
        tvMineMor2View = null;
        tvMineMor3View.setOnClickListener(null);
        tvMineMor3View = null;
        tvMineMor4View.setOnClickListener(null);
        tvMineMor4View = null;
        tvMineMor5View.setOnClickListener(null);
        tvMineMor5View = null;
    }
}
