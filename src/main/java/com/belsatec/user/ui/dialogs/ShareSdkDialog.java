/*
 * Shows a bottom sheet of share actions: sending a WeChat mini-program card to a chat, or opening
 * a picker of report reasons. Callers construct it, call build with the title text, icon URL,
 * content type and content id, then show it. Every button first dismisses the sheet. Sharing goes
 * on after that, since the icon may load through Glide before shareToWX builds the card from the
 * stored fields. A chosen report reason goes to the listener set with setOnChooseListener.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belsatec.user.AppConfigs;
import com.belsatec.user.R;
import com.belsatec.user.utils.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareSdkDialog extends Dialog {

    private Context mContext;
    /**
     * Cover image for the card. Both share paths set it before shareToWX runs.
     */
    private Bitmap mShareBmap;
    private String mShareMain;//内容
    private String mShareIcon;
    /**
     * Selects the mini-program page, from "1" to "5".
     */
    private String mShareType;//分享类型
    private String mShareIdid;//分享ID
    private OnChooseListener mOnChooseListener;

    public ShareSdkDialog(Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public ShareSdkDialog(Context context, int theme) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
        //获取当前Activity所在的窗体，需要拿到窗体属性，去控制弹窗位置
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_sdk, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        final Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        final WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Full screen width. The height is left to the layout.
        params.width = (int) (d.widthPixels * 1.0);
        dialogWindow.setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * shareType must be non-null before the WeChat button is used. shareToWX switches on it, and a
     * switch on a null String throws NullPointerException.
     */
    public ShareSdkDialog build(String shareMain, String shareIcon, String shareType, String shareIdid) {
        this.mShareMain = shareMain;
        this.mShareIcon = shareIcon;
        this.mShareType = shareType;
        this.mShareIdid = shareIdid;
        return this;
    }

    @OnClick({R.id.tv_share_wx, R.id.tv_share_pyq, R.id.tv_share_jb, R.id.tv_share_cancel})
    public void onViewClicked(View view) {
        // The sheet closes before any action. The pyq and cancel buttons have no case below, so
        // for them closing is the whole effect.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_share_wx:
                // Without an icon URL, the bundled app logo is used at once. Otherwise the card is
                // sent only when Glide delivers the bitmap, and nothing is sent if that load never
                // succeeds.
                if (StringUtils.isNull(mShareIcon)) {
                    mShareBmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pic_app_logo);
                    shareToWX();
                } else {
                    Glide.with(mContext).asBitmap().load(mShareIcon).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            mShareBmap = resource;
                            shareToWX();
                        }
                    });
                }
                break;
            case R.id.tv_share_jb:
                final List<String> menusDate = new ArrayList<>();
                menusDate.add("色情低俗");
                menusDate.add("政治敏感");
                menusDate.add("违法犯罪");
                menusDate.add("造谣传谣");
                menusDate.add("涉嫌欺诈");
                menusDate.add("垃圾广告");
                menusDate.add("不良内容");
                menusDate.add("其他原因");
                // Opens a picker with nothing preselected (-1). The chosen reason text is passed
                // on with the fixed position 2, not the picked index.
                new BottomDialog(mContext).build(menusDate, -1)
                        .setOnChooseListener(new BottomDialog.OnChooseListener() {
                            @Override
                            public void onChooseResult(int position, String content) {
                                if (mOnChooseListener != null) {
                                    mOnChooseListener.onChooseResult(2, content);
                                }
                                dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWX() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.app.example/";
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINIPROGRAM_ID";                 // 小程序原始id
        // Picks the page path by content type, with the id as a query parameter. Type 5 also
        // passes the title. Any other type leaves the path unset.
        switch (mShareType) {
            case "1":
                miniProgramObj.path = "/community/pages/videoDetails/videoDetails?id=" + mShareIdid;  // 小程序页面路径
                break;
            case "2":
                miniProgramObj.path = "/community/pages/imagesDetails/imagesDetails?id=" + mShareIdid;  // 小程序页面路径
                break;
            case "3":
                miniProgramObj.path = "/community/pages/articleDetails/articleDetails?id=" + mShareIdid;  // 小程序页面路径
                break;
            case "4":
                miniProgramObj.path = "/community/pages/questionDetails/questionDetails?id=" + mShareIdid;  // 小程序页面路径
                break;
            case "5":
                miniProgramObj.path = "/community/pages/answerDetails/answerDetails?asId=" + mShareIdid + "&title=" + mShareMain;  // 小程序页面路径
                break;
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = mShareMain;                    // 小程序消息title
        msg.description = "小程序消息Desc";               // 小程序消息desc
        // getThumb scales mShareBmap, so mShareBmap must be non-null here.
        msg.thumbData = getThumb();                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the word miniProgram followed by the current millisecond clock, so
        // two calls differ unless they fall in the same millisecond.
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        // A new API handle is created for each share, using the app id from AppConfigs.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, AppConfigs.WEIXIN_ID, false);
        api.sendReq(req);
    }

    /**
     * 获取微信小程序缩略图
     */
    private byte[] getThumb() {
        // Scales to a fixed 200x200 without keeping the aspect ratio, so a 400x300 image is
        // squeezed to a square.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(mShareBmap, 200, 200, true);
        return bmpToByteArray(thumbBmp);
    }

    /**
     * Bitmap to byte
     */
    private byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // JPEG at quality 100. Closing a ByteArrayOutputStream has no effect, so the catch exists
        // only for the checked exception.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Given "miniProgram", it returns that text followed by the millisecond clock. A null type
        // gives the clock digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Receives report choices. From this dialog, position is always 2.
     */
    public interface OnChooseListener {
        void onChooseResult(int position, String result);
    }

    public ShareSdkDialog setOnChooseListener(OnChooseListener mOnChooseListener) {
        this.mOnChooseListener = mOnChooseListener;
        return this;
    }
}
