/*
 * Shows a full-width banner at the top of the screen in one of four states: a spinner with a
 * message, a login prompt with a link that opens LoginActivity, or a success or warning icon that
 * hides itself after three seconds. Each show method resets the same bound views (spinner, icon,
 * message, login link, background) before calling show(), so the last call decides what is
 * visible. The timed states post mLoadingRunnable on the handler from CommonUtils, and the other
 * two states first remove it, so a pending auto-dismiss does not close a newer spinner or prompt.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;

public class LoadingDialog extends Dialog {

    @BindView(R.id.iv_iconres)
    ImageView mIvIconres;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.tv_gologin)
    TextView mTvGoLogin;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.root_back)
    LinearLayout mRootBack;
    private Context mContext;

    public LoadingDialog(Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public LoadingDialog(Context context, int theme) {
        // The theme argument is not passed on, so the window style is always LoadingDialogStyle.
        super(context, R.style.LoadingDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        setContentView(view);
        // Binding must follow setContentView so the @BindView fields and the login click handler
        // exist before any show method touches them.
        ButterKnife.bind(this, view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.TOP);//显示在顶部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        // The banner is pinned to the top and stretched to the screen width in pixels; the factor
        // of 1.0 leaves the width unchanged, e.g. 1080 px stays 1080.
        lp.width = (int) (d.widthPixels * 1.0); // 宽度为屏幕宽度
        dialogWindow.setAttributes(lp);
        // Taps outside do not close the banner; back press still can, because setCancelable is
        // left at its default here.
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog showLoading(String msg) {
        // Cancels any auto-dismiss left by an earlier showSuccess or showWarning; without this the
        // spinner could vanish up to three seconds later.
        CommonUtils.getHandler().removeCallbacks(mLoadingRunnable);
        // Makes the window focusable again, undoing the flag that the timed states set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mPbLoading.setVisibility(View.VISIBLE);
        mIvIconres.setVisibility(View.GONE);
        mTvGoLogin.setVisibility(View.GONE);
        mTvMessage.setText(msg);
        mRootBack.setBackgroundColor(mContext.getResources().getColor(R.color.color_green));
        show();
        return this;
    }

    public LoadingDialog showLogining() {
        // Same reset as showLoading, so a pending timer cannot close the login prompt.
        CommonUtils.getHandler().removeCallbacks(mLoadingRunnable);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mPbLoading.setVisibility(View.GONE);
        mIvIconres.setVisibility(View.VISIBLE);
        mTvGoLogin.setVisibility(View.VISIBLE);
        mTvMessage.setText("请登录后操作");
        mRootBack.setBackgroundColor(mContext.getResources().getColor(R.color.color_green));
        mIvIconres.setImageResource(R.drawable.ic_snack_warning);
        show();
        return this;
    }

    public LoadingDialog showSuccess(String msg) {
        // FLAG_NOT_FOCUSABLE keeps the window from taking input focus, so the screen below stays
        // usable while the message is up.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mPbLoading.setVisibility(View.GONE);
        mIvIconres.setVisibility(View.VISIBLE);
        mTvGoLogin.setVisibility(View.GONE);
        mTvMessage.setText(msg);
        mRootBack.setBackgroundColor(mContext.getResources().getColor(R.color.color_green));
        mIvIconres.setImageResource(R.drawable.ic_snack_success);
        show();

        CommonUtils.getHandler().removeCallbacks(mLoadingRunnable);
        // The timer restarts rather than stacks: two calls one second apart dismiss three seconds
        // after the second call, not after the first.
        CommonUtils.getHandler().postDelayed(mLoadingRunnable, 3000);
        return this;
    }

    public LoadingDialog showWarning(String msg) {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mPbLoading.setVisibility(View.GONE);
        mIvIconres.setVisibility(View.VISIBLE);
        mTvGoLogin.setVisibility(View.GONE);
        mTvMessage.setText(msg);
        mRootBack.setBackgroundColor(mContext.getResources().getColor(R.color.color_green));
        mIvIconres.setImageResource(R.drawable.ic_snack_warning);
        show();

        CommonUtils.getHandler().removeCallbacks(mLoadingRunnable);
        CommonUtils.getHandler().postDelayed(mLoadingRunnable, 3000);
        return this;
    }

    /**
     * Shared by both timed states; it dismisses only while mContext is an Activity that is not
     * finishing, and the cast relies on the dialog being built with an Activity context.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if(mContext != null && !((Activity) mContext).isFinishing()){
                dismiss();
            }
        }
    };


    /**
     * Bound to the login link that only showLogining makes visible; it opens the login screen and
     * then closes the banner.
     */
    @OnClick({R.id.tv_gologin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gologin:
                ActivityUtils.launchActivity(mContext, LoginActivity.class);
                dismiss();
                break;
            default:
                break;
        }
    }
}
