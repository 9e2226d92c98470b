/*
 * Bottom sheet offering three map choices plus a cancel row, each reported to a listener as one of
 * the int constants before the sheet closes. setVision hides or shows a single choice by its
 * constant, before or after the sheet is shown.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;

public class MapTypeSheetDialog extends Dialog implements View.OnClickListener {

	/**
	 * Codes passed to onClickPayType; TYPE_gaode, TYPE_baidu and TYPE_ten go with the rows whose
	 * ids are ll_ali, ll_wx and ll_ten.
	 */
	public static final int TYPE_gaode = 100;
	public static final int TYPE_baidu = 200;
	public static final int CANCEL = 300;
	public static final int TYPE_ten = 250;

	private Context mContext;
	private OnPaySheetSelected mOnPaySheetSelected;
	private TextView tenView, gaodeView, baiduView;

	public MapTypeSheetDialog(Context context) {
		super(context, R.style.PayDialog);
		mContext = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_map_select_layout, null);
		layout.setMinimumWidth(10000);

		tenView = (TextView) layout.findViewById(R.id.ll_ten);
		gaodeView = (TextView) layout.findViewById(R.id.ll_ali);
		baiduView = (TextView) layout.findViewById(R.id.ll_wx);
		tenView.setOnClickListener(this);
		gaodeView.setOnClickListener(this);
		baiduView.setOnClickListener(this);
		layout.findViewById(R.id.cancelTextView).setOnClickListener(this);

		final Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		wl.y = -1000;
		wl.gravity = Gravity.BOTTOM;
		// Pushes the bottom gravity and offsets to the window through the dialog's
		// attribute-change hook.
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);

		setContentView(layout);

	}

	public void setOnPaySheetSelected(OnPaySheetSelected onPaySheetSelected) {
		mOnPaySheetSelected = onPaySheetSelected;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, taps do nothing and the sheet stays open; the sheet is dismissed
		// only after the listener has been told.
		if(mOnPaySheetSelected != null) {
			if (v.getId() == R.id.ll_ali) {
				mOnPaySheetSelected.onClickPayType(TYPE_gaode);
			} else if (v.getId() == R.id.ll_wx) {
				mOnPaySheetSelected.onClickPayType(TYPE_baidu);
			} else if (v.getId() == R.id.ll_ten) {
				mOnPaySheetSelected.onClickPayType(TYPE_ten);
			} else {
				// Any other clicked view, here the cancel text, reports CANCEL.
				mOnPaySheetSelected.onClickPayType(CANCEL);
			}

			dismiss();
		}
	}

	/**
	 * Type values other than the three row codes are ignored; GONE removes the row from the layout
	 * rather than leaving a gap.
	 */
	public void setVision(int type, boolean isV) {
		if (type == TYPE_gaode) {
			gaodeView.setVisibility(isV ? View.VISIBLE : View.GONE);
		}
		if (type == TYPE_baidu) {
			baiduView.setVisibility(isV ? View.VISIBLE : View.GONE);
		}
		if (type == TYPE_ten) {
			tenView.setVisibility(isV ? View.VISIBLE : View.GONE);
		}
	}

	public interface OnPaySheetSelected {
		void onClickPayType(int type);
	}
}
