/*
 * Changes the account's mobile number after SMS verification. sendCode checks the number, disables
 * the send button and requests a code. On success, a Handler ticks message 100 once a second,
 * counting the shared time field down from 60 and re-enabling the button after zero. onLogin
 * validates the number and code and hands them to changeMobile, which posts both and finishes on
 * success. Both requests treat code 250 as an ended session and codes 200 and 251 as success.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StatusBarUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMobiActivity extends BaseActivity {
    @BindView(R.id.edit_u)
    EditText mEditTextU;
    @BindView(R.id.edit_p)
    EditText mEditTextP;

    @BindView(R.id.text_send_code)
    TextView mTextViewCode;
    /**
     * Seconds left in the resend countdown. It is reset to 60 on each send tap and decremented
     * only by mHandler.
     */
    private int time = 60;
    @Override
    public int getActivityBG() {
        return R.color.text_white;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        StatusBarUtils.statusBarLightMode(this, true, R.color.white);
    }

    @OnClick({R.id.image_close,R.id.text_register,R.id.text_send_code})
    public void onTextClick(View view){
        switch (view.getId()){
            case R.id.image_close:
                finishAct();
                break;
            case R.id.text_register:
                // Opens BindPhoneActivity without closing this screen.
                startAct(new Intent(mContext,BindPhoneActivity.class));;
                break;
            case R.id.text_send_code:
                // The countdown value is reset before validation runs, so a rejected number still
                // resets it.
                time = 60;
                sendCode();
                break;
        }
    }

    /**
     * true greys out and disables the button while a request or countdown is running; false
     * restores the active style and re-enables it.
     */
    private void send(boolean isSuccess) {
        if (isSuccess) {
            mTextViewCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_text_circle_split_s_bg));
            mTextViewCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_flag));
            mTextViewCode.setEnabled(false);

        } else {
            mTextViewCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_login_send_bg));
            mTextViewCode.setTextColor(ContextCompat.getColor(mContext, R.color.base_color));
            mTextViewCode.setEnabled(true);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_mobi;
    }

    public void onLogin(View view) {
        String code = mEditTextP.getText().toString();
        String phone = mEditTextU.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号!");
            return;
        }
        // The format check is done by SystemUtils.isPhone; empty input is caught first with its
        // own message.
        if (!SystemUtils.isPhone(phone)) {
            showMsg("请输入正确的手机号!");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMsg("请输入验证码!");
            return;
        }
        // Codes shorter than 4 characters are rejected locally; for example, 123 never reaches the
        // server.
        if  (code.length()<4) {
            showMsg("登录验证码至少4位");
            return;
        }
        changeMobile(phone, code);
    }

    /**
     * Shows a loading dialog for the duration of the request. On code 200 or 251, the server
     * message is shown and the screen closes.
     */
    private void changeMobile(String mobile, String code) {
        setLoaddingMsg(true, "正在修改中...");
        HashMap<String,String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("mobile", mobile);
        params.put("code", code);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).changeMobile(params)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        // Code 250 removes the stored userInfo and u_token, calls remoteAll, and
                        // starts MainActivity.
                        if (response.body().getCode() == 250) {
                            showMsg("" + response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, MainActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            showMsg("" + response.body().getMessage());
                            finishAct();
                        } else {
                            showMsg("" + response.body().getMessage());
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
    }


    private void sendCode() {
        String phone = mEditTextU.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showMsg("请输入手机号!");
            return;
        }
        if (!SystemUtils.isPhone(phone)) {
            showMsg("请输入正确的手机号!");
            return;
        }
        HashMap<String,String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("mobile", phone);
        // The button is disabled before the request, so repeat taps cannot send a second code
        // while waiting. Every failure branch below calls send(false) to undo this.
        send(true);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).sendExcode(params)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            send(false);
                            showMsg("请检查网络配置!");
                            return;
                        }
                        if (response.body().getCode() == 250) {
                            send(false);
                            showMsg("" + response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, MainActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            // Starts the countdown: the first tick comes after one second, and the
                            // button stays disabled until it ends.
                            mHandler.sendEmptyMessageDelayed(100, 1000);
                        } else {
                            showMsg("" + response.body().getMessage());
                            send(false);
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                        send(false);
                    }
                });
    }
    /**
     * Tick handler for message 100. Trace: starting at 60, the button shows 59s after one second
     * and 0s after 60 ticks. On the next tick it is re-enabled with the resend label, so the wait
     * is about 61 seconds.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if(time <= 0){
                        send(false);
                        mTextViewCode.setText("重新发送验证码");
                    }else{
                        time--;
                        mTextViewCode.setText(time+"s");
                        sendEmptyMessageDelayed(100,1000);
                    }
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        // Removing pending 100 messages stops the countdown from touching views after the activity
        // is gone.
        if(mHandler!=null)
            mHandler.removeMessages(100);
        super.onDestroy();
    }
}
