/*
 * Shows a full-width, centered dialog that can only be closed through its two clickable views.
 * Back presses and outside touches do nothing. ButterKnife binds only click handlers here, with no
 * view fields. A click on either view first dismisses the dialog; the done view then opens
 * YuesYousActivity using the context passed at construction.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.YuesYousActivity;
import com.belsatec.user.utils.ActivityUtils;

public class YuesYousDialog extends Dialog {

    private OnChooseListener mOnChooseListener;

    private Context mContext;

    public YuesYousDialog(Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public YuesYousDialog(Context context, int themeResId) {
        super(context, R.style.AlertDialogStyle);
        // The context is kept for launching the activity later in onViewClicked.
        this.mContext = context;
        // 获取布局
        View view =
                LayoutInflater.from(mContext).inflate(R.layout.dialog_yues_yous, null);

        setContentView(view);
        ButterKnife.bind(this, view);

        // 获取Dialog所在的窗体
        Window dialogWindow = getWindow();
        // 设置Dialog在窗体中居中显示
        dialogWindow.setGravity(Gravity.CENTER);
        // 获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 获取屏幕的宽高
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // 宽度为屏幕宽度
        params.width = (int) (d.widthPixels * 1.0);
        // The factor 1.0 makes the width equal the screen width; a 1080 px screen gives 1080 px.
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this leaves the two click targets as the only exits.
        setCancelable(false);
    }

    /**
     * Applies no configuration and just returns this for call chaining.
     */
    public YuesYousDialog build() {
        return this;
    }

    @OnClick({R.id.tv_yues_done, R.id.iv_yues_shut})
    public void onViewClicked(View view) {
        // Dismissing runs before the switch, so the dialog closes whichever view was tapped, even
        // for an id no case matches.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_yues_done: {
                ActivityUtils.launchActivity(mContext, YuesYousActivity.class);
                break;
            }
            case R.id.iv_yues_shut: {
                break;
            }
        }
    }

    public YuesYousDialog setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
        return this;
    }

    public interface OnChooseListener {
        void onChooseResult(int result, String msg);
    }
}
