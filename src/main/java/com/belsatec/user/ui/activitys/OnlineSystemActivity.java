/*
 * Contact screen with two entries. The callback entry opens SystemCallbackActivity for logged-in
 * users and LoginActivity for everyone else. The phone entry asks for confirmation in a TipDialog
 * before dialing through SystemUtils.startDta.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.utils.SystemUtils;

/**
 * 修改类名称:OnlineSystemActivity
 */
public class OnlineSystemActivity extends BaseActivity {



    private TipDialog mTipDialog;

    @Override
    public int getContentLayout() {
        return R.layout.activity_online_system;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }


    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("联系客服");
    }


    /**
     * @description:点击事件
     */
    @OnClick({R.id.ll_call_back, R.id.ll_call})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.ll_call_back://在线回电
                // A user who is not logged in is sent to LoginActivity and the method returns, so
                // SystemCallbackActivity is never opened in that case.
                if (!isLoginBase()) {
                    startAct(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startAct(new Intent(mContext, SystemCallbackActivity.class));
                break;
            case R.id.ll_call://客服电话
                initCall("400-0000-000");
                break;
        }
    }

    private void initCall(final String phone) {
        // The dialog and its listener are made on the first call and then reused. The listener
        // keeps the phone passed on that first call; later calls only change the text shown.
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(true, "取消");
            mTipDialog.setRight(true, "去拨打");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialog.dismiss();
                    // Only the confirm button dials; cancel just dismisses the dialog.
                    if (isOk) {
                        SystemUtils.startDta(mContext, phone);
                    }

                }
            });
        }
        mTipDialog.showTip("是否拨打电话 " + phone);
    }

}
