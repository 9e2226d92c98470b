/*
 * Sets up the account binding screen with a white title bar, a back button and a fixed title over
 * the activity_un_bind_account layout, and defines no handlers of its own.
 */
package com.belsatec.user.ui.activitys;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;

/**
 * @Info 解绑界面
 */

public class UnBindAccountActivity extends BaseActivity {
    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("绑定账号");

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_un_bind_account;
    }
}
