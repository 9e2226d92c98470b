/*
 * Shows a bind-phone screen with a light status bar. Submitting stores a newly constructed
 * NetUserInfoModel as userInfo, shows a success message and closes both this screen and
 * LoginActivity. The close icon only finishes this screen.
 */
package com.belsatec.user.ui.activitys;

import android.view.View;

import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StatusBarUtils;

public class BindPhoneActivity extends BaseActivity {

    @Override
    public boolean isUseTitle() {
        return false;
    }
    @Override
    public void initView() {
        StatusBarUtils.statusBarLightMode(this,true,R.color.white);
        setBaseTitleBg(false,R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("绑定手机号");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Sends no request and reads no input; the stored object is a freshly constructed model, so
     * later reads of userInfo find a non-null profile.
     */
    public void onSubmit(View view) {
        showMsg("登录成功");
        SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", new NetUserInfoModel());
        finishAct();
        ActivityControllUtils.getActivityControllUtils().finishActivity(LoginActivity.class);
    }

    @OnClick({R.id.image_close})
    public void onTextClick(View view) {
        switch (view.getId()){
            case R.id.image_close:
                finishAct();
                break;
        }
    }
}
