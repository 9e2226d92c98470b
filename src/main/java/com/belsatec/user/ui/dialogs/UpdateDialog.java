/*
 * Centered update prompt set to 80% of the display width. Neither back nor an outside touch closes
 * it. It shows a version, update notes, an update button, a skip button and a download progress
 * area. The constructor inflates the layout, initView looks up views and registers clicks, and
 * iniDialog sets the content and the window, so the views exist before the dialog is configured.
 * Skip dismisses the dialog. Update only forwards to OnUpdateClickListener and leaves the dialog
 * open. setPro_text and update drive the progress area.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatec.user.R;
import com.zhy.autolayout.utils.AutoUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener{


    private LinearLayout llPro;
    private View viewArp;
    private TextView tvVersion;
    private TextView tvUpdate;
    private TextView tvNoUpdate;
    private TextView tvUpdateContent,tvSchedule;
    private ProgressBar mProgressBar;
    private OnUpdateClickListener mOnUpdateClickListener;

    public UpdateDialog(@android.support.annotation.NonNull Context context) {
        super(context);
        viewArp = LayoutInflater.from(context).inflate(R.layout.item_update_pop_layout, null, false);
        // Scales the inflated view's sizes for the screen before it is attached as content.
        AutoUtils.auto(viewArp);
        initView();
        iniDialog();
    }

    /**
     * 初始化view
     */
    private void initView() {
        tvVersion = (TextView) viewArp.findViewById(R.id.tv_version);
        tvUpdateContent = (TextView) viewArp.findViewById(R.id.tv_update_content);
        tvUpdate = (TextView) viewArp.findViewById(R.id.tv_update);
        tvNoUpdate = (TextView) viewArp.findViewById(R.id.tv_no_update);
        llPro = (LinearLayout)viewArp.findViewById(R.id.ll_pro);
        mProgressBar=(ProgressBar)viewArp.findViewById(R.id.pro_text);
        tvSchedule = (TextView) viewArp.findViewById(R.id.text_total);
        tvUpdate.setOnClickListener(this);
        tvNoUpdate.setOnClickListener(this);
    }


    /**
     * 获取版本号控件,用来更新版本号
     */
    public TextView getVersionTv() {
        return tvVersion;
    }

    /**
     * 获取升级控件,用来设置升级内容,监听之类的
     */
    public TextView getUpdateTv() {
        return tvUpdate;
    }

    /**
     * 获取不升级控件
     */
    public TextView getNoUpdateTv() {
        return tvNoUpdate;
    }

    /**
     * 初始化dialog
     */
    private void iniDialog() {
        setContentView(viewArp);
        Window dialogWindow = getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = viewArp.getContext().getResources().getDisplayMetrics();
        // A display 1080 px wide gives a window 864 px wide.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void update( int totalProgress,int currentProgress){//进度条刷新事件
        // Float division gives the percentage, e.g. 45 of 90 is 50. A total of 0 yields NaN or
        // infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        int percent = (int) ((currentProgress*1.0f/totalProgress)*100);
        tvSchedule.setText(percent+"%");
        mProgressBar.setProgress(currentProgress);
        mProgressBar.setMax(totalProgress);
    }
    public void setPro_text(boolean showFore) {
        llPro.setVisibility(View.VISIBLE);
        tvUpdateContent.setVisibility(View.GONE);
        // With showFore true both buttons are hidden. Otherwise skip is hidden, and the update
        // button is relabelled but still forwards clicks to the listener.
        if(showFore){
            tvUpdate.setVisibility(View.GONE);
            tvNoUpdate.setVisibility(View.GONE);
        }else {
            tvNoUpdate.setVisibility(View.GONE);
            tvUpdate.setText("后台下载");
        }
    }
    /**
     * Shows the notes, hides the progress area, then shows the dialog.
     */
    public void showTip(String msg) {
        tvUpdateContent.setVisibility(View.VISIBLE);
        llPro.setVisibility(View.GONE);
        tvUpdateContent.setText("" + msg);
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_update:
                // Only the skip button closes the dialog, and it does not notify the listener.
                dismiss();
                break;
            case R.id.tv_update:
                // The update button never dismisses the dialog. Without a listener, the click has
                // no effect.
                if (mOnUpdateClickListener != null) {
                    mOnUpdateClickListener.onUpdate(view);
                }
                break;
        }

    }
    public void setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        mOnUpdateClickListener = onUpdateClickListener;
    }

    public interface OnUpdateClickListener {
        void onUpdate(View view);
    }

}
