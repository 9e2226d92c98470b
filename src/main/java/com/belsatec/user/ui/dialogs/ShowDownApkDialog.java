/*
 * Shows a QR code image and saves it to the device when the confirm text is tapped. showQrcode
 * must run before that tap, because it creates the bitmap the button saves; it also shows the
 * dialog.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.utils.ShareUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class ShowDownApkDialog extends Dialog {
    private Context mContext;
    private ImageView mImageView;
    private Bitmap mBitmap;
    private TipDialog mTipDialog;

    public ShowDownApkDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_qrcode_dialog, null, false);
        mImageView = view.findViewById(R.id.dialog_show_qrcode);
        TextView mImageViewOk = view.findViewById(R.id.text_ok);
        AutoUtils.autoSize(view);
        setContentView(view);
        // Closes the dialog, then saves mBitmap; the cast requires the context to be a
        // BaseActivity.
        mImageViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                ShareUtils.downImage(mContext, mBitmap);
                ((BaseActivity) mContext).showMsg("保存成功");

            }
        });
    }

    public void showQrcode(String code, TipDialog t) {
        mTipDialog = t;
        // Both sides use 344 design units scaled by AutoUtils, so the image size follows the
        // screen; the app logo bitmap is passed to the generator as well.
        mBitmap = CodeUtils.createImage(code, AutoUtils.getPercentWidthSize(344), AutoUtils.getPercentHeightSize(344),
                BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pic_app_logo));
        mImageView.setImageBitmap(mBitmap);
        show();
    }
}
