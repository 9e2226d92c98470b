/*
 * Bottom menu that shows the saved user's avatar and nickname and offers entries to the user's own
 * page and to video, image and article screens. Login state is read from SpUtils under the key
 * "userInfo": build fills the header from that object, and each navigation tap checks it again,
 * sending a user with nothing stored to LoginActivity instead. Every navigation tap dismisses the
 * dialog, while the root layout and the back icon only dismiss it. build must be called before
 * show for the header to carry user data.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.QuanAticleActivity;
import com.belsatec.user.ui.activitys.QuanImageActivity;
import com.belsatec.user.ui.activitys.QuanVideoActivity;
import com.belsatec.user.ui.fragments.QuanMineActivity;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;

public class QuanListDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.iv_mine_head)
    RoundImageView mIvMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;

    public QuanListDialog(Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public QuanListDialog(Context context, int theme) {
        // The theme argument is not used; BottomDialogStyle is fixed.
        super(context, R.style.BottomDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_quan_list, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//显示在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = (int) (d.widthPixels * 1.0); // 宽度为屏幕宽度
        dialogWindow.setAttributes(lp);
        // Closes on outside taps and on back press; the ll_root_view click handler also dismisses.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public QuanListDialog build() {
        initLoginData();
        return this;
    }

    /**
     * Three cases: nothing stored shows the default head and the not-logged-in label; a stored
     * user without an avatar keeps the default head but shows the nickname; otherwise the avatar
     * string is loaded.
     */
    private void initLoginData() {
        NetUserInfoModel userInfoModel = (NetUserInfoModel) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if(userInfoModel == null) {
            GlideUtils.loadWithDefult(R.drawable.ic_mine_head,mIvMineHead);
            mTvMineName.setText("未登录");
        } else {
            if(StringUtils.isNull(userInfoModel.getAvatar())) {
                GlideUtils.loadWithDefult(R.drawable.ic_mine_head,mIvMineHead);
            } else {
                GlideUtils.loadWithDefult(""+userInfoModel.getAvatar(),mIvMineHead);
            }
            mTvMineName.setText(userInfoModel.getNickname());
        }
    }

    @OnClick({R.id.ll_root_view, R.id.iv_quan_back, R.id.tv_quan_video, R.id.tv_quan_image, R.id.tv_quan_aticle, R.id.tv_mine_name, R.id.iv_mine_head})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root_view:
            case R.id.iv_quan_back:
                dismiss();
                break;
            case R.id.tv_mine_name:
            case R.id.iv_mine_head:
                // The login check is made at click time rather than reused from build, so the
                // stored state at the moment of the tap decides where the user goes.
                if(!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    dismiss();
                } else {
                    ActivityUtils.launchActivity(mContext, QuanMineActivity.class);
                    dismiss();
                }
                break;
            case R.id.tv_quan_video:
                if(!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    dismiss();
                } else {
                    ActivityUtils.launchActivity(mContext, QuanVideoActivity.class);
                    dismiss();
                }
                break;
            case R.id.tv_quan_image:
                if(!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    dismiss();
                } else {
                    ActivityUtils.launchActivity(mContext, QuanImageActivity.class);
                    dismiss();
                }
                break;
            case R.id.tv_quan_aticle:
                if(!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    dismiss();
                } else {
                    ActivityUtils.launchActivity(mContext, QuanAticleActivity.class);
                    dismiss();
                }
                break;
        }
    }

    /**
     * True when any object is stored under userInfo; its contents are not inspected.
     */
    public boolean isLoginBase() {
        return SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo") != null;
    }
}
