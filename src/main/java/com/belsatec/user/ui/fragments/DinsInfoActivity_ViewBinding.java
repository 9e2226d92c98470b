/*
 * Binds DinsInfoActivity's views by id for ButterKnife. The constructor looks up each required
 * view, casts it, and stores it in one of the activity's 27 fields. It also attaches debounced
 * click listeners to six views, all routing to the activity's onTextClick, so that method must
 * tell them apart by view id. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind must run at most once: it nulls every field and listener, and a second call
 * throws.
 */
package com.belsatec.user.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;

public class DinsInfoActivity_ViewBinding implements Unbinder {
	private DinsInfoActivity target;

	private View shopView;
	private View callView;
	private View shanView;
	private View paysView;
	private View baosView;
	private View pinsView;

	@UiThread
	public DinsInfoActivity_ViewBinding(DinsInfoActivity target) {
		// The activity's window decor view is used as the lookup root, so the binding must be made
		// after the activity has set its content view. If a required id is missing or a view has
		// the wrong type, an exception is thrown at bind time rather than a null showing up later.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DinsInfoActivity_ViewBinding(final DinsInfoActivity target, View source) {
		// This reference is what unbind checks to detect a repeated call.
		this.target = target;

		View view;
		// The quoted strings only name the field for error messages; the id and class arguments
		// decide the lookup and the cast.
		target.mTvDinsTips = Utils.findRequiredViewAsType(source, R.id.tv_dins_tips, "field 'mTvDinsTips'", TextView.class);
		target.mIvDinsType = Utils.findRequiredViewAsType(source, R.id.iv_dins_type, "field 'mIvDinsType'", ImageView.class);
		target.mTvDinsName = Utils.findRequiredViewAsType(source, R.id.tv_dins_name, "field 'mTvDinsName'", TextView.class);
		target.mEtOpenPark = Utils.findRequiredViewAsType(source, R.id.et_open_park, "field 'mEtOpenPark'", ClearEditText.class);
		target.mLlOpenPark = Utils.findRequiredViewAsType(source, R.id.ll_open_park, "field 'mLlOpenPark'", LinearLayout.class);
		target.mEtOpenKeys = Utils.findRequiredViewAsType(source, R.id.et_open_keys, "field 'mEtOpenKeys'", ClearEditText.class);
		target.mLlOpenKeys = Utils.findRequiredViewAsType(source, R.id.ll_open_keys, "field 'mLlOpenKeys'", LinearLayout.class);
		// This view is both stored in a field and made clickable, so the lookup and the cast are
		// split to reuse the same view for the listener.
		view = Utils.findRequiredView(source, R.id.et_open_shop, "field 'mEtOpenShop' and method 'onTextClick'");
		target.mEtOpenShop = Utils.castView(view, R.id.et_open_shop, "field 'mEtOpenShop'", ClearEditText.class);
		// shopView and the other five view fields below exist only so unbind can remove their
		// listeners.
		shopView = view;
		// Debouncing drops a click that arrives just after another, so a quick double tap calls
		// onTextClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTextClick(p0);
			}
		});
		target.mLlOpenShop = Utils.findRequiredViewAsType(source, R.id.ll_open_shop, "field 'mLlOpenShop'", LinearLayout.class);
		target.mEtOpenTime = Utils.findRequiredViewAsType(source, R.id.et_open_time, "field 'mEtOpenTime'", ClearEditText.class);
		target.mLlOpenTime = Utils.findRequiredViewAsType(source, R.id.ll_open_time, "field 'mLlOpenTime'", LinearLayout.class);
		target.mEtOpenMobi = Utils.findRequiredViewAsType(source, R.id.et_open_mobi, "field 'mEtOpenMobi'", ClearEditText.class);
		target.mLlOpenSave = Utils.findRequiredViewAsType(source, R.id.ll_open_save, "field 'mLlOpenSave'", LinearLayout.class);
		target.mTvSaveName = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'mTvSaveName'", TextView.class);
		target.mTvSaveAddr = Utils.findRequiredViewAsType(source, R.id.tv_save_addr, "field 'mTvSaveAddr'", TextView.class);
		target.mIvCarsLogo = Utils.findRequiredViewAsType(source, R.id.iv_cars_logo, "field 'mIvCarsLogo'", ImageView.class);
		target.mTvCarsName = Utils.findRequiredViewAsType(source, R.id.tv_cars_name, "field 'mTvCarsName'", TextView.class);
		target.mTvCarsNums = Utils.findRequiredViewAsType(source, R.id.tv_cars_nums, "field 'mTvCarsNums'", TextView.class);
		target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
		target.mTvShopYous = Utils.findRequiredViewAsType(source, R.id.tv_shop_yous, "field 'mTvShopYous'", TextView.class);
		target.mTvDinsCoin = Utils.findRequiredViewAsType(source, R.id.tv_dins_coin, "field 'mTvDinsCoin'", TextView.class);
		target.mTvDinsReal = Utils.findRequiredViewAsType(source, R.id.tv_dins_real, "field 'mTvDinsReal'", TextView.class);
		target.mEtShopMemo = Utils.findRequiredViewAsType(source, R.id.et_shop_memo, "field 'mEtShopMemo'", ClearEditText.class);
		target.mTvDinsCode = Utils.findRequiredViewAsType(source, R.id.tv_dins_code, "field 'mTvDinsCode'", TextView.class);
		target.mTvDinsTime = Utils.findRequiredViewAsType(source, R.id.tv_dins_time, "field 'mTvDinsTime'", TextView.class);
		target.mTvDinsWays = Utils.findRequiredViewAsType(source, R.id.tv_dins_ways, "field 'mTvDinsWays'", TextView.class);
		// The RecyclerView is only located here; its adapter and layout manager are left to the
		// activity.
		target.mRecyclerXuan = Utils.findRequiredViewAsType(source, R.id.recycler_xuan, "field 'mRecyclerXuan'", RecyclerView.class);
		// This view gets a listener but no activity field, so the activity can reach it only
		// through the View passed to onTextClick.
		view = Utils.findRequiredView(source, R.id.tv_shop_call, "method 'onTextClick'");
		callView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTextClick(p0);
			}
		});
		// Same pattern as the call view: a listener-only binding whose view is kept locally for
		// unbind.
		view = Utils.findRequiredView(source, R.id.tv_dins_shan, "method 'onTextClick'");
		shanView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTextClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_dins_pays, "method 'onTextClick'");
		paysView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTextClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_dins_baos, "method 'onTextClick'");
		baosView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTextClick(p0);
			}
		});
		// This is the last of the six listeners; all of them send the clicked view to the same
		// handler.
		view = Utils.findRequiredView(source, R.id.tv_dins_pins, "method 'onTextClick'");
		pinsView = view;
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
		DinsInfoActivity target = this.target;
		// Reading the target before clearing it lets the method null the activity's fields after
		// marking the binding as cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling all 27 fields releases the view references held by the activity. Code that
		// touches these fields after unbind will meet nulls.
		target.mTvDinsTips = null;
		target.mIvDinsType = null;
		target.mTvDinsName = null;
		target.mEtOpenPark = null;
		target.mLlOpenPark = null;
		target.mEtOpenKeys = null;
		target.mLlOpenKeys = null;
		target.mEtOpenShop = null;
		target.mLlOpenShop = null;
		target.mEtOpenTime = null;
		target.mLlOpenTime = null;
		target.mEtOpenMobi = null;
		target.mLlOpenSave = null;
		target.mTvSaveName = null;
		target.mTvSaveAddr = null;
		target.mIvCarsLogo = null;
		target.mTvCarsName = null;
		target.mTvCarsNums = null;
		target.mTvShopName = null;
		target.mTvShopYous = null;
		target.mTvDinsCoin = null;
		target.mTvDinsReal = null;
		target.mEtShopMemo = null;
		target.mTvDinsCode = null;
		target.mTvDinsTime = null;
		target.mTvDinsWays = null;
		target.mRecyclerXuan = null;

		// Each listener is detached before its reference is dropped, so the views no longer call
		// into the activity.
		shopView.setOnClickListener(null);
		shopView = null;
		callView.setOnClickListener(null);
		callView = null;
		shanView.setOnClickListener(null);
		shanView = null;
		paysView.setOnClickListener(null);
		paysView = null;
		baosView.setOnClickListener(null);
		baosView = null;
		pinsView.setOnClickListener(null);
		pinsView = null;
	}
}
