/*
 * Wires VersionDialog's views and clicks by id lookup, the way ButterKnife's generated binders do.
 * The constructor fills the dialog's five view fields and routes clicks on cancel and confirm to
 * onViewClicked. It keeps those two views so unbind can detach their listeners and clear every
 * field.
 */
package com.belsatec.user.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class VersionDialog_ViewBinding implements Unbinder {
	private VersionDialog target;

	private View cancelView;
	private View confirmView;

	@UiThread
	public VersionDialog_ViewBinding(VersionDialog target) {
		// Uses the dialog window's decor view as the root, so every id must exist in the content
		// that was set on that window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VersionDialog_ViewBinding(final VersionDialog target, View source) {
		this.target = target;

		View view;
		target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
		target.mTxtStart = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'mTxtStart'", TextView.class);
		// findRequiredView throws if the id is missing, with the quoted text naming the field and
		// method in the error message.
		view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'mTxtCancel' and method 'onViewClicked'");
		target.mTxtCancel = Utils.castView(view, R.id.txt_cancel, "field 'mTxtCancel'", TextView.class);
		// Kept only so unbind can remove this listener later.
		cancelView = view;
		// DebouncingOnClickListener ignores a second click that arrives right after the first.
		// This stops a double tap from running onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
		view = Utils.findRequiredView(source, R.id.txt_confirm, "field 'mTxtConfirm' and method 'onViewClicked'");
		target.mTxtConfirm = Utils.castView(view, R.id.txt_confirm, "field 'mTxtConfirm'", TextView.class);
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		VersionDialog target = this.target;
		// A second unbind call throws rather than silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTxtTitle = null;
		target.mTxtStart = null;
		target.mTxtCancel = null;
		target.mViewLine = null;
		target.mTxtConfirm = null;

		// Listeners are removed so the views stop holding references to the dialog target.
		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;
	}
}
