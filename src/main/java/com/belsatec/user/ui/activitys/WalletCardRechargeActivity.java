/*
 * Lets the user redeem a card code into their balance. The text_ok button reads the code from the
 * single input, rejects an empty value and posts the code to reChargeCard. The screen closes
 * itself when the server answers 200 or 251 and shows the server message for other codes. On 250
 * it clears the stored user data and goes to MainActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletCardRechargeActivity extends BaseActivity {
    @BindView(R.id.edit_money)
    EditText mEditTextPwd;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("养车卡充值");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wallet_card_recharge;
    }

    @OnClick(R.id.text_ok)
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_ok:
                recharge();
                break;
            default:
                break;
        }
    }

    private void recharge() {
        String cardCode = mEditTextPwd.getText().toString();
        // Only emptiness is checked; whitespace or any other text is sent unchanged under the code
        // key.
        if (TextUtils.isEmpty(cardCode)) {
            showMsg("卡密不能为空");
        } else {
            setLoaddingMsg(true, "正在充值...");
            HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
            hashMap.put("code", cardCode);
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                    .reChargeCard(hashMap).enqueue(new Callback<BaseResponse>() {

                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The loading dialog is dismissed before any checks, so it closes on every
                    // path, including a null body.
                    setLoaddingDimiss();

                    if (response == null || response.body() == null) {
                        showMsg("请检查网络配置!");
                        return;
                    }
                    // Code 250 clears userInfo and u_token, calls remoteAll and starts
                    // MainActivity, and returns before the success check.
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                        return;
                    }
                    // Success only closes this screen with finishAct; nothing in this class
                    // updates the balance shown elsewhere.
                    if (response.body().getCode() == 200||response.body().getCode() == 251) {
                        finishAct();
                    } else {
                        showMsg(response.body().getMessage() + "");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    setLoaddingDimiss();
                    // A null Throwable falls back to the fixed network message.
                    showMsg(t != null ? t.getLocalizedMessage() + "" : "请检查网络配置!");
                }
            });
        }
    }
}
