/*
 * Collects a withdrawal amount, a name and an account, checks that none is empty, and submits them
 * with the transfer endpoint. initView puts the maximum passed in the invite_nums extra into the
 * amount field's hint. A click on tv_invite_pays validates the fields in order and calls
 * initCbaoListDate only when all three pass. A 200 reply shows the message, opens
 * InviteList2Activity and finishes this screen.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvitePaysActivity extends BaseActivity {

    @BindView(R.id.et_invite_nums)
    ClearEditText mEtInviteNums;
    @BindView(R.id.et_invite_name)
    ClearEditText mEtInviteName;
    @BindView(R.id.et_invite_mobi)
    ClearEditText mEtInviteMobi;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_pays;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("立即提现");

        Intent intent = getIntent();
        if (intent != null) {
            String invite_nums = intent.getStringExtra("invite_nums");
            // A missing extra is concatenated as the text null inside the hint.
            mEtInviteNums.setHint("最多可提现" + invite_nums + "元");
        }
    }

    @OnClick(R.id.tv_invite_pays)
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_pays:
                // Checks stop at the first empty field, and that field's hint is shown as the
                // message. For the amount this is the maximum text set in initView.
                if (StringUtils.isNull(mEtInviteNums.getValue())) {
                    showMsg(mEtInviteNums.getHint().toString());
                    break;
                }
                if (StringUtils.isNull(mEtInviteName.getValue())) {
                    showMsg(mEtInviteName.getHint().toString());
                    break;
                }
                if (StringUtils.isNull(mEtInviteMobi.getValue())) {
                    showMsg(mEtInviteMobi.getHint().toString());
                    break;
                }

                initCbaoListDate();
                break;
        }
    }


    private void initCbaoListDate() {
        // The map from getHashMap gets four keys here: way is fixed, and the other three come from
        // the fields just validated.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("way", "alipay");
        hashMapArp.put("amount", mEtInviteNums.getValue());
        hashMapArp.put("real_name", mEtInviteName.getValue());
        hashMapArp.put("account", mEtInviteMobi.getValue());
        setLoaddingMsg(true, "正在申请提现");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .transfer(hashMapArp)
                .enqueue(new Callback<BaseResponse>() {

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        // With no body, nothing happens beyond closing the loading indicator.
                        if (response != null && null != response.body()) {
                            // Only the code decides success; the body's message is shown on both
                            // branches.
                            if (response.body().getCode() == 200) {
                                showMsg(response.body().getMessage());
                                Intent intent = new Intent(mContext, InviteList2Activity.class);
                                startAct(intent);
                                finishAct();
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });

    }
}
