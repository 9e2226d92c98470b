/*
 * Lets the user type a question, optionally attach a place, and publish it as a post. The address
 * icon opens QuanAddrActivity for a result. onActivityResult copies the returned longitude,
 * latitude and address into fields that start as "0", "0" and empty. The done icon runs
 * initQuanImageDate, which checks the text, builds a multipart field map and sends it through
 * InterApi.publish. On a 200 reply that carries data, it stores the question text under
 * "mark_asks" with SPUtils2, opens QuanAsk1Activity with the new post id and finishes.
 */
package com.belsatec.user.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanPushBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SPUtils2;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanAskwActivity extends BaseActivity {


    @BindView(R.id.et_quan_memo)
    ClearEditText mEtQuanMemo;
    @BindView(R.id.tv_quan_addr)
    TextView mTvQuanAddr;

    /**
     * Location parts sent with the question; without a picked place they stay "0", "0" and empty,
     * so a question can be published without one.
     */
    private String mQuanLngs = "0";
    private String mQuanLats = "0";
    private String mQuanAddr = "";

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_askw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The content state is shown at once because the screen loads nothing before the user
        // types.
        showSuccessStateLayout();
        setToolbarTitle("提个问题");
    }

    @OnClick({R.id.iv_quan_addr, R.id.iv_quan_done})
    public void onTextClick(View v) {
        switch (v.getId()) {
            case R.id.iv_quan_addr:
                Intent intent = new Intent(mContext, QuanAddrActivity.class);
                // Request code 0x002 must match the case in onActivityResult; a result under any
                // other code leaves the location fields untouched.
                startActivityForResult(intent, 0x002);
                break;
            case R.id.iv_quan_done:
                initQuanImageDate();
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates anything, so backing out of the picker keeps the previous
        // location.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 0x002:
                    mQuanLngs = data.getStringExtra("quan_lngs");
                    mQuanLats = data.getStringExtra("quan_lats");
                    mQuanAddr = data.getStringExtra("quan_addr");
                    // The address label only becomes visible once a place has come back.
                    mTvQuanAddr.setText(mQuanAddr);
                    mTvQuanAddr.setVisibility(View.VISIBLE);
                    break;
            }
    }

    public void initQuanImageDate() {
        // With an empty question, the input's hint text is shown as the toast and no request is
        // sent.
        if (StringUtils.isNull(mEtQuanMemo.getValue())) {
            showToast(mEtQuanMemo.getHint().toString());
        } else {
            // Each field is wrapped as its own RequestBody part. For questions, cate_id "6", type
            // "4" and status "1" are fixed, content is a constant string, and icon is empty
            // because no image is uploaded here.
            HashMap<String, RequestBody> hashMaps = new HashMap<>();
            hashMaps.put("cate_id", SystemUtils.toRequestBody("6"));
            hashMaps.put("title", SystemUtils.toRequestBody(mEtQuanMemo.getValue()));
            hashMaps.put("content", SystemUtils.toRequestBody("问答"));
            hashMaps.put("type", SystemUtils.toRequestBody("4"));
            hashMaps.put("lng", SystemUtils.toRequestBody(mQuanLngs));
            hashMaps.put("lat", SystemUtils.toRequestBody(mQuanLats));
            hashMaps.put("location", SystemUtils.toRequestBody(mQuanAddr));
            hashMaps.put("status", SystemUtils.toRequestBody("1"));
            hashMaps.put("icon", SystemUtils.toRequestBody(""));
            // The loading dialog stays up until one of the two callbacks below dismisses it.
            showLoading("正在发布问题");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).publish(hashMaps)
                    .enqueue(new Callback<BaseResponse<QuanPushBean>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<QuanPushBean>> call, Response<BaseResponse<QuanPushBean>> response) {
                            dismissLoading();
                            // A reply without a body closes the dialog and ends silently, with no
                            // toast.
                            if (response == null || response.body() == null) return;
                            // Success needs both code 200 and a data object; a 200 reply without
                            // data falls to the else branch and only shows the server message.
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                showToast(response.body().getMessage());
                                QuanPushBean dataBean = response.body().getData();
                                // The input is read again at reply time, so the stored text is
                                // whatever the field holds when the response arrives.
                                SPUtils2.saveString(mContext, "mark_asks", mEtQuanMemo.getValue());
                                ActivityUtils.launchActivity(mContext, QuanAsk1Activity.class, "mark_id", dataBean.getId());
                                finish();
                            } else {
                                showToast(response.body().getMessage());
                            }


                        }

                        @Override
                        public void onFailure(Call<BaseResponse<QuanPushBean>> call, Throwable t) {
                            dismissLoading();
                            // Transport failures show a fixed prefix followed by the throwable's
                            // message.
                            showToast("请求异常：" + t.getMessage());
                        }
                    });
        }
    }

}
