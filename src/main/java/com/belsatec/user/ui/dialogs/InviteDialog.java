/*
 * A full-screen popup that cannot be cancelled and asks for an invite code. Its close, confirm and
 * skip actions are each reported through their own listener. Confirming does not close the dialog,
 * so the caller reads the typed code with getEditContent and decides whether to close it.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.zhy.autolayout.utils.AutoUtils;

public class InviteDialog extends Dialog implements View.OnClickListener {
    //弹窗视图
    private View viewArp;
    private ImageView ivClose;
    private EditText etInvite;
    private TextView tvConfirm;
    private TextView tvJump;
    private OnCloseClickListener mOnCloseClickListener;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnJumpClickListener mOnJumpClickListener;

    public InviteDialog(@NonNull Context context) {
        super(context);
        viewArp = LayoutInflater.from(context).inflate(R.layout.item_invite_dialog_layout, null, false);
        AutoUtils.auto(viewArp);
        initView();
        iniDialog();
    }

    private void initView() {
        ivClose = (ImageView) viewArp.findViewById(R.id.iv_close);
        etInvite = (EditText) viewArp.findViewById(R.id.et_invite);
        tvConfirm = (TextView) viewArp.findViewById(R.id.tv_confirm);
        tvJump = (TextView) viewArp.findViewById(R.id.tv_jump);

        ivClose.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvJump.setOnClickListener(this);
    }

    private void iniDialog() {
        setContentView(viewArp);
        Window windowArp = getWindow();
        windowArp.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams attributesArp = windowArp.getAttributes();
        attributesArp.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributesArp.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowArp.setGravity(Gravity.CENTER);
        windowArp.setAttributes(attributesArp);

        // Outside taps and the back key are ignored, so from inside only the close and skip
        // actions dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public String getEditContent() {
        // Leading and trailing spaces are trimmed, so input of only spaces yields an empty result.
        return etInvite.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // With a listener set, the dialog is dismissed before onClose runs. The dismiss
                // below covers the case with no listener, so close always closes.
                if (mOnCloseClickListener != null) {
                    dismiss();
                    mOnCloseClickListener.onClose(v);
                }
                dismiss();

                break;
            case R.id.tv_confirm:
                // The dialog stays open and the listener decides what happens next.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onConfirm(v);
                }
                break;
            case R.id.tv_jump:
                // Skip dismisses only when a listener is set; without one the tap does nothing.
                if (mOnJumpClickListener != null) {
                    dismiss();
                    mOnJumpClickListener.onJump(v);
                }
                break;
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    public interface OnCloseClickListener {
        void onClose(View view);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        mOnConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(View view);
    }

    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        mOnJumpClickListener = onJumpClickListener;
    }

    public interface OnJumpClickListener {
        void onJump(View view);
    }
}
