/*
 * A small, wrap-sized dialog used two ways. setLoaddingMsg shows a spinner with text and ignores
 * outside taps. showMsg hides the spinner to show a plain message that an outside tap can close.
 * Both update the shared text view and then show the dialog again, closing it first if it is
 * already visible.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belsatec.user.R;
import com.zhy.autolayout.utils.AutoUtils;

public class LoaddingDialog extends Dialog {
    private Context mContext;
    private TextView mTextViewMsg;
    private ProgressBar mProgressBar;

    public LoaddingDialog(Context context) {
        super(context);
        mContext = context;
        // This must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View viewArp = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_loading, null, false);
        mTextViewMsg = (TextView) viewArp.findViewById(R.id.tipTextView);
        mProgressBar = (ProgressBar) viewArp.findViewById(R.id.progressBar1);

        AutoUtils.autoSize(viewArp);
        setContentView(viewArp);

        Window windowArp = getWindow();
        windowArp.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        WindowManager.LayoutParams attributesArp = windowArp.getAttributes();
        attributesArp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributesArp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowArp.setAttributes(attributesArp);
    }

    public void setLoaddingMsg(String s) {
        setCanceledOnTouchOutside(false);
        mProgressBar.setVisibility(View.VISIBLE);
        // Concatenating with "" turns a null argument into the text "null" instead of throwing.
        mTextViewMsg.setText("" + s);

        // A dialog that is already visible is closed and then shown again rather than left as it
        // is.
        if (isShowing()) {
            disMsg();
        }
        show();
    }

    public void disMsg() {
        dismiss();
    }

    public void showMsg(String message) {
        setCanceledOnTouchOutside(true);
        mProgressBar.setVisibility(View.GONE);
        mTextViewMsg.setText("" + message);

        if (isShowing()) {
            disMsg();
        }
        if (!isShowing()) {
            show();
        }
    }
}
