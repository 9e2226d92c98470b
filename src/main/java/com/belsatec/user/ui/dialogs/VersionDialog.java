/*
 * Shows a centered update prompt at 80% of the screen width, inflated from a layout whose views
 * ButterKnife binds into the fields below. Callers chain setOnChooseListener and build before
 * showing it: build fills in the HTML message and, when forced, removes the cancel button and
 * divider and blocks every way of cancelling. Confirm reports true to the listener if one is set
 * and then dismisses. Cancel only dismisses.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.user.R;

public class VersionDialog extends Dialog {

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_start)
    TextView mTxtStart;
    @BindView(R.id.txt_cancel)
    TextView mTxtCancel;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.txt_confirm)
    TextView mTxtConfirm;

    private OnChooseListener mOnChooseListener;

    private Context mContext;

    /**
     * Passes 0 as the theme, but the two-argument constructor never reads themeResId, so
     * AlertDialogStyle applies in both cases.
     */
    public VersionDialog(Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public VersionDialog(Context context, int themeResId) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        // 获取布局
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_version, null);

        setContentView(view);
        // Binding must follow setContentView and run inside the constructor, so the view fields
        // are set before build touches them.
        ButterKnife.bind(this, view);

        // 获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        // 设置Dialog在窗体中居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 获取屏幕的宽高
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // 宽度为屏幕宽度的80%
        params.width = (int) (d.widthPixels * 0.80);
        // Applies the width computed above; on a 1080 px wide screen, 1080 * 0.80 gives 864 px.
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A null or empty message keeps whatever text the layout defines. A non-empty one is parsed as
     * HTML, so tags render rather than show literally.
     */
    public VersionDialog build(String message, boolean isForce) {
        if (!TextUtils.isEmpty(message)) {
            mTxtStart.setText(Html.fromHtml(message));
        }
        // Nothing here undoes a previous forced call; calling build(msg, false) after build(msg,
        // true) leaves cancel hidden and the dialog uncancelable.
        if (isForce) {
            mTxtCancel.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        return this;
    }

    @OnClick({R.id.txt_cancel, R.id.txt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel bypasses the listener, so a listener only ever receives true.
            case R.id.txt_cancel: {
                dismiss();
                break;
            }
            case R.id.txt_confirm: {
                if (mOnChooseListener != null) {
                    mOnChooseListener.onChooseResult(true);
                }
                dismiss();
                break;
            }
        }
    }

    public VersionDialog setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
        return this;
    }

    public interface OnChooseListener {
        void onChooseResult(boolean result);
    }
}
