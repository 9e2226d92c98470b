/*
 * A profile editing screen. On start it fills the avatar, nickname and signature from the stored
 * "userInfo" object, or shows defaults if none is stored. Saving sends two requests in a chain:
 * editName sends the nickname, and only after it is accepted does editSign send the signature and
 * close the screen. Tapping the avatar opens a picker for a single image under request code 188.
 * onActivityResult takes the picked file's path, and upload posts it as a multipart part, then
 * shows the image and stores its path under "u_head". Server codes 202 and 250 lead away to
 * LoginActivity, except in upload, where 250 clears the stored login data and restarts at
 * MainActivity.
 */
package com.belsatec.user.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditUserInfoActivity extends BaseActivity {
    @BindView(R.id.image_user_logo)
    ImageView mIvMineHead;// 头像
    @BindView(R.id.text_name)
    EditText mTvMineName;// 昵称
    @BindView(R.id.text_sign)
    EditText mTvMineSign;// 签名
    /**
     * Holds the path of the last picked image, set in onActivityResult before upload is called.
     */
    String  path=null;
    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("个人信息");
        initLoginData();
    }
    private void initLoginData() {
        // A null result means no user info is stored, and the screen then shows the logged-out
        // defaults.
        NetUserInfoModel userInfo = (NetUserInfoModel) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if (userInfo == null) {
            GlideUtils.loadWithDefult(R.drawable.ic_mine_head, mIvMineHead);
            mTvMineName.setText("未登录");
            mTvMineSign.setText("");
        } else {
            // A blank avatar value falls back to the built-in head drawable, the same image used
            // when nobody is logged in.
            if (StringUtils.isNull(userInfo.getAvatar())) {
                GlideUtils.loadWithDefult(R.drawable.ic_mine_head, mIvMineHead);
            } else {
                GlideUtils.loadWithDefult(userInfo.getAvatar(), mIvMineHead);
            }
            mTvMineName.setText(userInfo.getNickname());
            // A missing signature is shown as an empty field.
            mTvMineSign.setText(userInfo.getSign()==null?"":userInfo.getSign());
        }
    }
    @OnClick({R.id.text_save, R.id.text_setting_mobi, R.id.image_user_logo})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.text_save:
                // An empty nickname stops the save before any request is made. An empty signature
                // is allowed.
                if (StringUtils.isNull(mTvMineName.getText().toString())) {
                    showMsg("请输入昵称");
                    return;
                }
                editName();
                break;
            case R.id.text_setting_mobi:
                // Changing the mobile number requires a login, so without one the login screen
                // opens instead.
                if (!isLoginBase()) {
                    startAct(new Intent(mContext, LoginActivity.class));
                    return;
                }
                startAct(new Intent(mContext, EditMobiActivity.class));
                break;
            case R.id.image_user_logo:
                selectPic();
                break;
            default:
                break;
        }

    }
    private void selectPic(){
        // Single mode with both limits set to 1 allows exactly one image. The result comes back
        // under code 188, which must match the case in onActivityResult.
        PictureSelector.create((Activity) mContext)
                .openGallery(PictureMimeType.ofImage())
                // 最大图片选择数量 int
                .maxSelectNum(1)
                // 最小选择数量 int
                .minSelectNum(1)
                .imageSpanCount(4)
                .compress(true)
                .selectionMode(PictureConfig.SINGLE)
                .forResult(188);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a code other than RESULT_OK and is ignored.
        if (resultCode == Activity.RESULT_OK) {// 结果码
            switch (requestCode) {
                case 188:// 图片选择完成
                    List<LocalMedia> localMediaArp = PictureSelector.obtainMultipleResult(data);// 获取图片
                    // An empty or missing selection leaves the avatar unchanged and sends no
                    // request.
                    if (localMediaArp == null || localMediaArp.size() == 0) {// 未选择图片
                        break;
                    }
                    // The compressed copy is preferred when it exists, so the smaller file is
                    // uploaded.
                    if (localMediaArp.get(0).isCompressed()) {// 压缩判断
                        path = localMediaArp.get(0).getCompressPath();
                    } else {
                        path = localMediaArp.get(0).getPath();
                    }
                    upload(path);
                    break;
                default:
                    break;
            }
        }
    }
    private void editName() {
        HashMap<String, String> hashMaps = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMaps.put("nickname", mTvMineName.getText().toString());
        // The shared base map from BaseNetManager is extended with the nickname and sent as the
        // request fields.
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).changeNickname(hashMaps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // A response that arrives after the screen starts closing is dropped, so no UI
                // work runs on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("网络异常：请检查网络连接");
                    return;
                }
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    editSign();
                } else {
                    showMsg(response.body().getMessage());
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (!isFinishing()) {
                    setLoaddingDimiss();
                    showMsg("请求异常：" + t.getMessage());
                }

            }
        });
    }
    private void editSign() {
        HashMap<String, String> hashMaps = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMaps.put("sign", mTvMineSign.getText().toString() == null ? "" : mTvMineSign.getText().toString());
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).changeSign(hashMaps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (isFinishing()) {
                    return;
                }
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("网络异常：请检查网络连接");
                    return;
                }
                // The same code handling applies as for the nickname, but on success the server
                // message is shown and the screen closes.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    showMsg(response.body().getMessage());
                    finish();
                } else {
                    showMsg(response.body().getMessage());
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (!isFinishing()) {
                    setLoaddingDimiss();
                    showMsg("请求异常：" + t.getMessage());
                }

            }
        });
    }
    private void upload(String path) {
        // The loading message is shown here and dismissed in both callbacks below.
        setLoaddingMsg(true, "更换头像中...");
        HashMap<String, RequestBody> h = new HashMap<>();
        File file1 = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file1);
        // For a file named a.jpg the key becomes headimg"; filename="a.jpg. Used as a part name,
        // the quote closes the name and adds a filename attribute for the file part.
        h.put("headimg\"; filename=\"" + file1.getName(), requestBody);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).changeAvatar(h).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                // Code 250 clears the stored user info and token, closes every tracked activity
                // through remoteAll, and restarts at MainActivity.
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, MainActivity.class));
                } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    GlideApp.with(mContext.getApplicationContext())
                            .load(path)
                            .placeholder(R.drawable.ic_mine_head)
                            .into(mIvMineHead);
                    SpUtils.getmSpUtils(mContext).put("u_head", path);
                } else {
                    showMsg("" + response.body().getMessage());
                }

            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to the fixed network-check message.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }
}
