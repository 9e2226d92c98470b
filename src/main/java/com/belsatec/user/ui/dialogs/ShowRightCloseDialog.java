/*
 * Centered, full-width modal dialog with a title, a text body and a close icon. Neither back nor
 * an outside touch cancels it, so only the close icon or disMsg dismiss it. showDialog fills both
 * texts and shows the dialog.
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
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.zhy.autolayout.utils.AutoUtils;

public class ShowRightCloseDialog extends Dialog {

    private Context mContext;
    private TextView mTextViewTitle;
    private TextView mTextViewContent;
    private ImageView mImageViewClose;
    public ShowRightCloseDialog(@NonNull Context context) {
        super(context);

        mContext=context;
        // This has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v=LayoutInflater.from(mContext).inflate(R.layout.item_show_right_close_dialog_layout,null,false);
        mTextViewContent=(TextView)v.findViewById(R.id.text_content);
        mTextViewTitle=(TextView)v.findViewById(R.id.text_p);
        mImageViewClose=(ImageView)v.findViewById(R.id.image_1);
        mImageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        AutoUtils.autoSize(v);
        setContentView(v);
        Window windowArp = getWindow();
        windowArp.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams params = windowArp.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        windowArp.setGravity(Gravity.CENTER);
        // These two calls block dismissal by back press and by touches outside the window.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        windowArp.setAttributes(params);

    }
    public void disMsg(){
        dismiss();
    }



    public void showDialog(String title, String content){
        // Concatenating with "" turns a null into the text "null". Only literal <p> and </p> tags
        // are removed: "<p>Hi</p>" becomes "Hi", and any other tags stay.
        mTextViewContent.setText((""+content).replaceAll("<p>","").replaceAll("</p>",""));
        mTextViewTitle.setText(""+title);
        show();
    }


}
