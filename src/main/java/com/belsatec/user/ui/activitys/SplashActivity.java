/*
 * Shows a splash screen, then after 2000 ms opens either the guide screen or the main screen and
 * finishes itself. onStart posts the delayed runnable on the shared CommonUtils handler and onStop
 * removes it, so the jump fires only while the screen stays visible, and each return to the
 * foreground waits the full delay again. A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes
 * at once instead.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.SPUtils2;
import com.belsatec.user.utils.StringUtils;

public class SplashActivity extends BaseActivity {
    /***
     * 跳转引导页或主页的Runnable
     */
    private Runnable mSplashRunnable = new Runnable() {
        @Override
        public void run() {
            // The stored flag, read with an empty default, picks the target: a value
            // StringUtils.isNull accepts leads to the guide, any other value leads to the main
            // screen.
            String iss_guide = SPUtils2.getString(mContext, "iss_guide", "");
            if (StringUtils.isNull(iss_guide)) {
                launchGuideActivity();
            } else {
                launchMainActivity();
            }
        }
    };

    @Override
    protected int getViewId() {
        //如果当前Activity是被带到前台的(已在运行),直接结束当前Activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return 0;
        }
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //延时跳转引导页或主页
        CommonUtils.getHandler().postDelayed(mSplashRunnable, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CommonUtils.getHandler().removeCallbacks(mSplashRunnable);
    }

    /**
     * 启动引导页
     */
    private void launchGuideActivity() {
        ActivityUtils.launchActivity(mContext, GuideActivity.class);
        finish();
    }

    /**
     * 启动登录页
     */
    private void launchLoginActivity() {
        ActivityUtils.launchActivity(mContext, LoginActivity.class);
        finish();
    }


    /**
     * 启动主页
     */
    private void launchMainActivity() {
        ActivityUtils.launchActivity(mContext, MainActivity.class);
        //退出的切换动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
