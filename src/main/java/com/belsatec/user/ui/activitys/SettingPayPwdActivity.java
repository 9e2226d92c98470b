/*
 * Sets up the pay-password screen with its layout, a base-colored title bar, a back button and a
 * title; onSubmit receives the clicked view and does nothing with it.
 */
package com.belsatec.user.ui.activitys;

import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;

public class SettingPayPwdActivity extends BaseActivity {
    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("设置支付密码");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting_pay_pwd;
    }

    public void onSubmit(View view) {
    }
}
