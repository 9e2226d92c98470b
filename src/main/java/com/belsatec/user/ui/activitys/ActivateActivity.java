/*
 * Sends an OBD serial number and activation code for the car passed in the starting intent.
 * initView reads the CarsListModel stored under "data", closes the screen if it is missing, and
 * otherwise shows the car number. onBind checks that both inputs are filled, posts them with the
 * car id through InterApi.obdBind, and branches on the response code.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 激活
 */
public class ActivateActivity extends BaseActivity {

    @BindView(R.id.edit_id)
    EditText mEditTextid;
    @BindView(R.id.edit_code)
    EditText mEditTextCode;
    @BindView(R.id.text_car)
    TextView mTextView;
    private CarsListModel mCarsListModel;

    @Override
    public int getContentLayout() {
        return R.layout.activity_activate;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("激活智能检测仪");
        // The return after finishAct keeps the line below from dereferencing a null model.
        mCarsListModel = (CarsListModel) getIntent().getSerializableExtra("data");
        if (mCarsListModel == null) {
            finishAct();
            return;
        }
        mTextView.setText("绑定车牌号: " + mCarsListModel.getCar_number());
    }


    public void onSubmit(View view) {
        onBind();
    }

    private void onBind() {
        // Declared final because the callback below puts it into the next screen's intent.
        final String obdId = mEditTextid.getText().toString();
        if (TextUtils.isEmpty(obdId)) {
            showMsg("OBD的序列号不能为空");
            return;
        }
        String sCode = mEditTextCode.getText().toString();
        if (TextUtils.isEmpty(sCode)) {
            showMsg("OBD的激活码不能为空");
            return;
        }

        // With no car there is nothing to send, so no loading dialog appears and no request is
        // made.
        if (mCarsListModel != null) {
            setLoaddingMsg(true, "正在激活...");
            // The request params start from BaseNetManager.getHashMap() and then get devId, code
            // and carId added.
            HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
            params.put("devId", obdId);
            params.put("code", sCode);
            params.put("carId", mCarsListModel.getId());
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                    .obdBind(params)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            // The loading dialog is closed first on every response path.
                            setLoaddingDimiss();
                            // A missing body, as Retrofit returns for a non-2xx HTTP status, is
                            // reported as a network problem.
                            if (response == null || response.body() == null) {
                                showMsg("请检查网络配置!");
                                return;
                            }
                            // Code 250 removes the stored userInfo and u_token, calls
                            // ActivityControllUtils.remoteAll and starts MainActivity.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, MainActivity.class));
                            } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                showMsg("" + response.body().getMessage());
                                Intent obdIntent = new Intent(mContext, OBDSActivity.class);
                                obdIntent.putExtra("obd_id", obdId);
                                startAct(obdIntent);
                                finishAct();
                            } else {
                                showMsg("" + response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            setLoaddingDimiss();
                            showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                        }
                    });
        }

    }
}
