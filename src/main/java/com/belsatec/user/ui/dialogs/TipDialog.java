/*
 * Centered message dialog with two optional buttons that also serves as a progress display.
 * showTip shows text and hides the progress area. setPro_text switches to progress mode, and
 * update then feeds it. Both buttons report through one ISelectListener: false for the cancel view
 * and true otherwise. Neither button dismisses the dialog, so the caller closes it through disMsg.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatec.user.R;
import com.zhy.autolayout.utils.AutoUtils;

public class TipDialog extends Dialog implements View.OnClickListener {


    private Context mContext;
    private TextView mTextViewContent,text_total;
    private TextView mTextViewCancel;
    private TextView mTextViewOk;
    private LinearLayout ll_pro;//进度条显示控件
    private ISelectListener mISelectPicListener;
    ProgressBar pro_text;

    public void setISelectPicListener(ISelectListener ISelectPicListener) {
        mISelectPicListener = ISelectPicListener;
    }

    /**
     * The text is set even when the button is hidden. A null msg shows "null".
     */
    public void setLeft(boolean bool ,String msg) {
        if (mTextViewCancel != null) {
            mTextViewCancel.setVisibility(bool?View.VISIBLE:View.GONE);
            mTextViewCancel.setText(""+msg);
        }
    }
    public void setRight(boolean bool ,String msg) {
        if (mTextViewOk != null) {
            mTextViewOk.setVisibility(bool?View.VISIBLE:View.GONE);
            mTextViewOk.setText(""+msg);
        }
    }

    /**
     * true centers the content text, and false aligns it left.
     */
    public void setContext(boolean isCntext) {//居中显示文字
        mTextViewContent.setGravity(isCntext?Gravity.CENTER:Gravity.LEFT);
    }

    //控制进度条样式
    public void setPro_text(boolean showFore) {

        // Progress mode hides the message and blocks back press and outside taps. No method here
        // restores cancelability, so it stays blocked afterwards.
        ll_pro.setVisibility(View.VISIBLE);
        mTextViewContent.setVisibility(View.GONE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // With showFore true both buttons are hidden, leaving only the progress. With false,
        // cancel is hidden and the OK button stays with a fixed label.
        if(showFore){
            mTextViewCancel.setVisibility(View.GONE);
            mTextViewOk.setVisibility(View.GONE);
        }else {
            mTextViewCancel.setVisibility(View.GONE);
            mTextViewOk.setText("后台下载");
        }
    }

    //刷新进度事件
    public void update( int totalProgress,int currentProgress){//进度条刷新事件
        // Float division makes 30 of 120 give 25 instead of the integer result 0. A total of 0
        // yields NaN or infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
        int percent= (int) ((currentProgress*1.0f/totalProgress)*100);
        text_total.setText(percent+"%");
        pro_text.setProgress(currentProgress);
        pro_text.setMax(totalProgress);
    }

    public TipDialog(@NonNull Context context) {
        super(context);

        mContext = context;
        // Has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_tip_dialog_layout, null, false);

        mTextViewOk = (TextView) v.findViewById(R.id.text_ok);

        ll_pro = (LinearLayout) v.findViewById(R.id.ll_pro);
        pro_text = (ProgressBar)v.findViewById(R.id.pro_text);
        text_total = (TextView)v.findViewById(R.id.text_total);
        mTextViewCancel = (TextView) v.findViewById(R.id.text_cancel);
        mTextViewContent = (TextView) v.findViewById(R.id.text_t);
        mTextViewOk.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);
        AutoUtils.autoSize(v);
        setContentView(v);
        Window windowArp = getWindow();
        windowArp.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams params = windowArp.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        windowArp.setGravity(Gravity.CENTER);
        windowArp.setAttributes(params);

    }

    public void disMsg() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing, including not closing the dialog.
        if (mISelectPicListener != null) {
            if (v.getId() == R.id.text_cancel) {
                mISelectPicListener.onClickTextBySelect(false);
            } else {
                mISelectPicListener.onClickTextBySelect(true);
            }
        }
    }

    /**
     * Returns to message mode by showing the content and hiding the progress area, so it can
     * follow a progress session.
     */
    public void showTip(String msg) {
        mTextViewContent.setVisibility(View.VISIBLE);
        ll_pro.setVisibility(View.GONE);
        mTextViewContent.setText("" + msg);
        show();
    }

    public void showTip(Spanned msg) {
        mTextViewContent.setVisibility(View.VISIBLE);
        ll_pro.setVisibility(View.GONE);
        mTextViewContent.setText(msg);
        show();
    }

    public interface ISelectListener {
        void onClickTextBySelect(boolean data);
    }
}
