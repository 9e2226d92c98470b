/*
 * Centered dialog as wide as the display, inflated from dialog_sign_fans, with its clicks bound by
 * ButterKnife. Neither back nor an outside touch closes it, so only its two bound views can, and
 * each of them dismisses it. build and setOnChooseListener return this for chaining.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.user.R;

public class SignFansDialog extends Dialog {
    private Context mContext;
    private OnChooseListener mOnChooseListener;

    public SignFansDialog(@NonNull Context context) {
        // Delegates to the two-argument constructor, which always applies AlertDialogStyle.
        this(context, 0);
        mContext = context;
    }

    public SignFansDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_fans, null);
        setContentView(view);
        // Binding runs after the view is inflated and set, so the annotated onViewClicked attaches
        // to views in this layout.
        ButterKnife.bind(this, view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // A factor of 1.0 gives the full display width in pixels.
        lp.width = (int) (d.widthPixels * 1.0);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public SignFansDialog build() {
        return this;
    }

    @OnClick({R.id.tv_sign_em, R.id.bt_sign_up})
    public void onViewClicked(View view) {
        // Dismissal happens before the switch, so every bound view closes the dialog whatever its
        // id.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_sign_em:

                break;
        }
    }

    public SignFansDialog setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
        return this;
    }

    public interface OnChooseListener {
        void onChooseResult(int index, String data);
    }
}
