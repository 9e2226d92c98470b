/*
 * Shows the result of a scanned QR code. On start it reads the scanned text from the launching
 * intent, takes two parameters out of it, and posts them with Retrofit to open a cabinet. The
 * server reply decides the outcome: a session code sends the user to the login screen, success
 * writes the server message into the tips text, and any other code is shown as a toast. The done
 * button only closes the screen.
 */
package com.belsatec.user.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.utils.ActivityUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZxinKeysActivity extends BaseActivity {

    @BindView(R.id.tv_zxin_tips)
    TextView mTvZxinTips;

    @Override
    protected int getViewId() {
        return R.layout.activity_zxin_keys;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("扫码结果");

        initZxinKeysDate();
    }

    //扫码开柜
    private void initZxinKeysDate() {
        HashMap<String, String> hashMaps = BaseNetManager.getmBaseNetManager().getHashMap();
        String extra = getIntent().getStringExtra("zxin_urls");
        // The extra must hold at least two '&'-separated pairs, each with an '='. Values are taken
        // by position, not by key, so "imei=86&user_type=2" gives imei "86" and user_type "2". A
        // missing extra or fewer pairs throws here.
        String[] split_cans = extra.split("&");
        hashMaps.put("imei", split_cans[0].split("=")[1]);
        hashMaps.put("user_type", split_cans[1].split("=")[1]);

        showLoading("正在扫码开柜");

        InterApi interApi = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        Call<BaseResponse> call = interApi.getUserByQr(hashMaps);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Stops if the activity is finishing, so no dialog, view or toast of a closing
                // screen is touched.
                if (ZxinKeysActivity.this == null || isFinishing()) {
                    return;
                }

                dismissLoading();

                if (response != null && response.body() != null) {
                    // Codes 202 and 250 both route to login, while 200 shows the message on screen
                    // instead of in a toast.
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200) {
                        //提示语
                        mTvZxinTips.setText(response.body().getMessage());
                    } else {
                        showToast(response.body().getMessage());
                    }
                } else {
                    // A reply with no parsed body also lands here, such as a response whose status
                    // is not a success.
                    showToast("网络异常：请检查网络连接");
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (ZxinKeysActivity.this == null || isFinishing()) {
                    return;
                }

                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    @OnClick({R.id.tv_zxin_done})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zxin_done:
                finish();
                break;
        }
    }
}
