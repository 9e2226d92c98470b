/*
 * Redeems a card code. The user types a code and taps the done button, which checks the field and
 * posts the code. When the server answers with code 200 and data, the screen opens
 * ExchListActivity to show the redemption history. The title bar's secondary action opens the same
 * history screen directly.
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
import com.belsatec.user.model.NetExchInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchInfoActivity extends BaseActivity {
    @BindView(R.id.et_exch_code)
    ClearEditText mEtExchCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_exch_info;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("卡券兑换");
        // This secondary title action opens the history list without redeeming anything.
        setImageViewSub("兑换记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAct(new Intent(mContext, ExchListActivity.class));
            }
        });
    }

    @OnClick({R.id.tv_exch_done})
    public void onTextClick(View view){
        switch (view.getId()){
            case R.id.tv_exch_done:
                // An empty code shows the field's hint as the message, so the hint text doubles as
                // the prompt, and no request is sent.
                if(StringUtils.isNull(mEtExchCode.getValue())){
                    showMsg(mEtExchCode.getHint().toString());
                    return;
                }
                initExchInfoData();
                break;
        }
    }

    private void initExchInfoData() {
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("code",mEtExchCode.getValue());
        setLoaddingMsg(true,"正在为您兑换卡券...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getQimianbao(params).enqueue(new Callback<BaseResponse<NetExchInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetExchInfoModel>> call, Response<BaseResponse<NetExchInfoModel>> response) {
                setLoaddingDimiss();
                // When the response or its body is null, only the loader is dismissed and no
                // message is shown.
                if(response!=null&&response.body()!=null){
                    // Success needs both code 200 and non-null data; a 200 with no data is
                    // reported as a failure with the server's message. This screen is not
                    // finished, so it stays under the history list.
                    if(response.body().getCode()==200&&response.body().getData()!=null){
                        showMsg("兑换卡券："+response.body().getMessage());
                        NetExchInfoModel data = response.body().getData();
                        startAct(new Intent(mContext,ExchListActivity.class));
                    }else{
                        showMsg("请求失败："+response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetExchInfoModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg("请求异常："+t.getMessage());
            }
        });
    }
}
