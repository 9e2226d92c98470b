/*
 * Shows the about screen. Each tap copies a web address, phone number or account number to the
 * clipboard, and for some items then asks through a shared TipDialog whether to act on it. The
 * type field records which item was tapped. The dialog's only listener is set once, when the
 * dialog is created, and reads type at click time to choose between opening the browser, dialing
 * through SystemUtils.startDta, or calling SystemUtils.stat_wx.
 */
package com.belsatec.user.ui.activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.ui.dialogs.ShowDownApkDialog;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.utils.SystemUtils;

public class AboutMineActivity extends BaseActivity {

    private ClipboardManager myClipboard;
    @Override
    public int getContentLayout() {
        return R.layout.activity_about_mine;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }
    private ShowDownApkDialog mShowDownApkDialog;
    private TipDialog mTipDialog;
    /**
     * Records the chosen item: 1 site, 2 phone, 3 copy only, 4 QR code. It must be set before
     * showTips because the listener reads it later.
     */
    private  int  type=1;
    /**
     * The first call builds the dialog and its listener. Later calls only update the right button
     * text and, unless isShos is true, show the message; with isShos true the dialog is only
     * prepared.
     */
    private void  showTips(String rightText,String msg,boolean isShos){
        if (mTipDialog==null){
            mTipDialog=new TipDialog(mContext);
            mTipDialog.setLeft(true,"取消");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean onClickOk) {
                    // The dialog closes on either button; with onClickOk false nothing else
                    // happens.
                    mTipDialog.dismiss();
                    if (onClickOk){
                        if (type==1){
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("http://www.app.example/");
                            intent.setData(content_url);
                            startActivity(intent);
                        }else if (type==2){
                            SystemUtils.startDta(mContext,"400-000-0000");
                        }else if (type==4){
                            SystemUtils.stat_wx(mContext);
                        }
                    }
                }
            });
        }
        mTipDialog.setRight(true,rightText);
        if(!isShos){
            mTipDialog.showTip(msg);
        }
    }
    @Override
    public void initView() {
        myClipboard = (ClipboardManager) getSystemService(mContext.CLIPBOARD_SERVICE);
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("关于我们");
    }


    @OnClick({R.id.ll_qrcode, R.id.text_copy_web, R.id.text_copy_qq, R.id.text_copy_call})
    public void textClick(View view) {
        switch (view.getId()) {
            case R.id.text_copy_web:
                ClipData menuClip = ClipData.newPlainText("text", "http://www.app.example/");
                myClipboard.setPrimaryClip(menuClip);
                showMsg("复制成功");
                type=1;
                showTips("去打开","是否去打开示例官网?",false);
                break;
            case R.id.text_copy_call:
                ClipData callClip = ClipData.newPlainText("text", "400-000-0000");
                myClipboard.setPrimaryClip(callClip);
                showMsg("复制成功");
                type=2;
                showTips("去拨打","是否去拨打电话400-000-0000?",false);
                break;
            case R.id.text_copy_qq:
                ClipData qqClip = ClipData.newPlainText("text", "123456");
                myClipboard.setPrimaryClip(qqClip);
                showMsg("复制成功");
                // Type 3 opens no dialog, so copying is the only action.
                type=3;
                break;
            case R.id.ll_qrcode:
                if (mShowDownApkDialog == null) {
                    mShowDownApkDialog = new ShowDownApkDialog(mContext);
                }
                // showTips must run before showQrcode so that mTipDialog is non-null when it is
                // handed over.
                type=4;
                showTips("打开微信","是否打开微信关注公众号?",true);
                mShowDownApkDialog.showQrcode("http://weixin.qq.com/r/YOUR_ACCOUNT_CODE",mTipDialog);
                break;
            default:
                break;
        }
    }
}
