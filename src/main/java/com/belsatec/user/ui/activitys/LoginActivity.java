/*
 * Runs phone-and-code login. The send-code view requests a code, and on success a one-second
 * Handler countdown keeps that view disabled until the count reaches zero. Submitting checks the
 * inputs and the protocol checkbox, then posts the login. On success it stores the returned token
 * in AppConfigs.HEADER and in preferences, and fetches the user profile with the app's stored
 * location. It caches that profile and finishes. The login and profile callbacks return early when
 * the activity is finishing. Server codes 202 or 250 clear the stored userInfo and u_token and
 * launch LoginActivity again.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.AppConfigs;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.model.UseInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StatusBarUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edit_u)
    EditText mEtLoginName;
    @BindView(R.id.edit_p)
    EditText mEtLoginPass;
    @BindView(R.id.edit_invite)
    EditText mEtLoginInvi;
    @BindView(R.id.text_send_code)
    TextView mTextViewCode;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    /**
     * Seconds left on the resend countdown. Each send-code click resets it to 60, and only the
     * handler below decrements it.
     */
    private int time = 60;
    // Counts the resend-code timer down once per second
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 100 is handled. Each tick either decrements and reschedules, or, once
            // time is 0, re-enables the view. Starting from 60, the ticks at 1s to 60s show 59s
            // down to 0s, and the tick at 61s restores the resend label. The view therefore stays
            // disabled for about 61 seconds.
            if (msg.what == 100) {
                if (time <= 0) {
                    send(false);
                    mTextViewCode.setText("重新发送");
                } else {
                    time--;
                    mTextViewCode.setText(time + "s");
                    this.sendEmptyMessageDelayed(100, 1000);
                }
            }
        }
    };

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarLightMode(this, true, R.color.white);
    }

    @OnClick({R.id.image_close, R.id.text_send_code, R.id.text_register, R.id.tv_protocol})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finishAct();
                break;
            case R.id.text_register:
                startAct(new Intent(mContext, BindPhoneActivity.class));
                break;
            case R.id.text_send_code:
                // Resetting here makes each request start the countdown from 60, even after a
                // previous run reached 0.
                time = 60;
                sendCode();
                break;
            case R.id.tv_protocol:
                // Opens the agreement page in WebViewActivity, passing its title and url as intent
                // extras.
                Intent protocolIntent = new Intent(mContext, WebViewActivity.class);
                protocolIntent.putExtra("title", "平台用户协议和隐私政策");
                protocolIntent.putExtra("url", "http://static.app.example/Agreement/platformServices.html");
                startAct(protocolIntent);
        }
    }

    /**
     * true disables the send-code view while a request or countdown is running; false makes it
     * clickable again.
     */
    private void send(boolean isSuccess) {
        if (isSuccess) {
            mTextViewCode.setEnabled(false);
        } else {
            mTextViewCode.setEnabled(true);
        }
    }

    /**
     * The checks run in order: phone, then code, then protocol checkbox. The first one that fails
     * shows a prompt and stops, so the request is sent only when all three pass. TextUtils.isEmpty
     * rejects null or zero-length text, so text made only of spaces passes.
     */
    public void onLogin(View view) {
        String name = mEtLoginName.getText().toString();
        String pass = mEtLoginPass.getText().toString();
        if (TextUtils.isEmpty(name))
            showMsg("请输入手机号");
        else if (TextUtils.isEmpty(pass))
            showMsg("请输入验证码");
        else if (!mCbProtocol.isChecked()) {
            showMsg("请同意用户协议和隐私政策");
        } else {
            initLoginData();
        }
    }

    private void initLoginData() {
        // The phone is sent as mobile and the second field's text as code. The invite field is
        // added as invit_mobile only when StringUtils.isNull returns false for it.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("mobile", mEtLoginName.getText().toString());
        hashMapArp.put("code", mEtLoginPass.getText().toString());
        if (!StringUtils.isNull(mEtLoginInvi.getText().toString()))
            hashMapArp.put("invit_mobile", mEtLoginInvi.getText().toString());
        // The loading message opened here is dismissed by each callback that passes the finishing
        // check. On success it is dismissed again in the profile callback.
        setLoaddingMsg(true, "正在登录");
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .login(hashMapArp)
                .enqueue(new Callback<BaseResponse<UseInfoModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UseInfoModel>> call, Response<BaseResponse<UseInfoModel>> response) {
                        // Skips all UI work when the activity is already finishing, since the
                        // reply can arrive after the user has left.
                        if (this == null || LoginActivity.this.isFinishing()) {
                            return;
                        }
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("网络异常：请检查网络连接");
                        } else {
                            // Codes 202 and 250 clear the cached session and relaunch this screen.
                            // Only 200 with non-null data counts as success, and any other code
                            // just shows the server message.
                            if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityUtils.launchActivity(mContext, LoginActivity.class);
                            } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                                // The token goes into the static AppConfigs.HEADER and into
                                // preferences under u_token. The profile request is chained after
                                // this so it starts only once the token is set.
                                AppConfigs.HEADER = response.body().getData().getToken();
                                SpUtils.getmSpUtils(mContext).put("u_token", AppConfigs.HEADER);
                                showMsg(response.body().getMessage());
                                initMineInfoData();
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<UseInfoModel>> call, Throwable t) {
                        if (this == null || LoginActivity.this.isFinishing()) {
                            return;
                        }
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    private void initMineInfoData() {
        // Builds a new HashMap rather than BaseNetManager's map, carrying BaseApp's longitude,
        // latitude and address. The coordinates are sent in their string form, and a null address
        // is sent as an empty string.
        HashMap<String, String> hashMapArp = new HashMap<>();
        hashMapArp.put("lng", BaseApp.lng + "");
        hashMapArp.put("lat", BaseApp.lat + "");
        hashMapArp.put("address", BaseApp.address == null ? "" : BaseApp.address);
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .getUserInfo(hashMapArp)
                .enqueue(new Callback<BaseResponse<NetUserInfoModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetUserInfoModel>> call, Response<BaseResponse<NetUserInfoModel>> response) {
                        if (this == null || LoginActivity.this.isFinishing()) {
                            return;
                        }
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("网络异常：请检查网络连接");
                        } else {
                            if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityUtils.launchActivity(mContext, LoginActivity.class);
                            } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                                NetUserInfoModel dataBean = response.body().getData();
                                // The whole profile is stored as userInfo, and the nickname and
                                // avatar are also kept as separate u_name and u_head entries. The
                                // activity finishes only on this path, so every other outcome
                                // leaves the user on the login screen.
                                SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", dataBean);
                                SpUtils.getmSpUtils(mContext).put("u_name", dataBean.getNickname());
                                SpUtils.getmSpUtils(mContext).put("u_head", dataBean.getAvatar());
                                LoginActivity.this.finish();
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetUserInfoModel>> call, Throwable t) {
                        if (this == null || LoginActivity.this.isFinishing()) {
                            return;
                        }
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }

    /**
     * Only the phone field is validated. The view is disabled before the request, so repeated taps
     * cannot send again while the call is in flight.
     */
    private void sendCode() {
        String name = mEtLoginName.getText().toString();
        if (TextUtils.isEmpty(name))
            showMsg("请输入手机号");
        else {
            HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
            hashMapArp.put("mobile", name);
            send(true);
            BaseNetManager.getmBaseNetManager().getRetrofit()
                    .create(InterApi.class)
                    .sendCode(hashMapArp)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            setLoaddingDimiss();
                            if (response == null || response.body() == null) {
                                send(false);
                                showMsg("请检查网络配置!");
                            } else {
                                // Code 250 clears the session, calls remoteAll on
                                // ActivityControllUtils and opens MainActivity. Code 200 or 251
                                // starts the countdown, with its first tick one second later. Any
                                // other code, a missing body or a transport failure re-enables the
                                // view at once.
                                if (response.body().getCode() == 250) {
                                    send(false);
                                    showMsg(response.body().getMessage() + "");
                                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                                    SpUtils.getmSpUtils(mContext).remove("u_token");
                                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                                    startAct(new Intent(mContext, MainActivity.class));
                                } else if (response.body().getCode() == 200 || response.body().getCode() == 251)
                                    mHandler.sendEmptyMessageDelayed(100, 1000);
                                else {
                                    showMsg(response.body().getMessage() + "");
                                    send(false);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            setLoaddingDimiss();
                            // A null throwable falls back to the generic network prompt; otherwise
                            // its localized message is shown.
                            showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                            send(false);
                        }
                    });
        }
    }

    /**
     * Posts the invite code. Code 200 or 251 finishes this screen and reports success. Code 250
     * resets the session the same way sendCode does, and other codes show the server message.
     */
    private void startInvite(String inviteCode) {
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("invite", inviteCode);
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .invite(hashMapArp)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response == null || response.body() == null) {
                            showMsg("请检查网络配置!");
                        } else {
                            if (response.body().getCode() == 250) {
                                showMsg(response.body().getMessage() + "");
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, MainActivity.class));
                            } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                LoginActivity.this.finishAct();
                                showMsg("邀请成功");
                            } else
                                showMsg(response.body().getMessage() + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler reschedules itself, so dropping pending message 100 ends the countdown
        // chain. After destroy it can no longer touch the views.
        if (mHandler != null)
            mHandler.removeMessages(100);
    }
}
