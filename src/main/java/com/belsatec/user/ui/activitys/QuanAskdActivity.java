/*
 * Posts an answer. The toolbar's "发布" action runs initQuanAnswerDate, which checks the text and
 * sends "id" and "content" through addComment behind a loading dialog. The screen closes when the
 * server returns code 200. Every callback path dismisses the dialog first, and codes 202 and 250
 * clear the saved login and open LoginActivity instead.
 */
package com.belsatec.user.ui.activitys;

import android.os.Bundle;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes an answer to the question "mark_id"; opened from QuanAsk1Activity. The answer is a
 * comment on the question (community/addComment); an empty one shows the field's hint and sends
 * nothing.
 */
public class QuanAskdActivity extends BaseActivity {

    private ClearEditText mEtQuanMemo;

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_askd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Nothing has to be fetched before the form is usable, so the success layout is shown at
        // once.
        showSuccessStateLayout();
        setToolbarTitle("写回答");
        mEtQuanMemo = findViewById(R.id.et_quan_memo);
        // The right-hand toolbar text "发布" submits the answer through initQuanAnswerDate.
        setToolRightClick("发布", v -> initQuanAnswerDate());
    }

    private void initQuanAnswerDate() {
        if (StringUtils.isNull(mEtQuanMemo.getValue())) {
            showToast(mEtQuanMemo.getHint().toString());
            return;
        }
        HashMap<String, String> hashMaps = new HashMap<>();
        // The server receives two form fields: the question's id from the "mark_id" extra and the
        // typed text.
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("content", mEtQuanMemo.getValue());
        showLoading("正在提交回答");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .addComment(hashMaps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Dismissed before any branch runs, so the dialog does not outlive the request
                // whatever the result.
                dismissLoading();
                // A null body, as for a non-2xx reply, is reported as a network problem rather
                // than as a server message.
                if (response == null || response.body() == null) {
                    showWarning("网络异常：请检查网络连接");
                    return;
                }
                // 202 and 250 mean the login is no longer valid: the stored user and token are
                // removed and the login screen opens, leaving this form open beneath it.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                if (response.body().getCode() == 200) {
                    // back on the answers list, which reloads when it shows again
                    showToast(response.body().getMessage());
                    finish();
                } else {
                    // Other codes keep the form and its text, so the user can send again.
                    showWarning("请求失败：" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissLoading();
                // Connection or parsing failures keep the form and show the exception's message.
                showWarning("请求异常：" + t.getMessage());
            }
        });
    }
}
