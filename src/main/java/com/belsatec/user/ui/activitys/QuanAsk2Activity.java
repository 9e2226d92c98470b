/*
 * Fetches one answer by the "mark_id" extra through commentDetail and fills in the author's
 * avatar, nickname, a "回答·" time label, the text and the like count. The question text above it is
 * read from the "mark_asks" preference. The screen starts in the loading state, and the request
 * callback moves it to the success or error state. Codes 202 and 250 instead drop the saved
 * "userInfo" and "u_token" and open LoginActivity. Both callbacks return early once the activity
 * is finishing, so they touch no views after it closes.
 */
package com.belsatec.user.ui.activitys;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanPin2Bean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SPUtils2;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the answer "mark_id" (community/commentDetail) under the question it answers; opened from
 * QuanAsk1Activity.
 */
public class QuanAsk2Activity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_ask2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading layout stays up until the request callback below switches to the success or
        // error layout.
        showLodingStateLayout();
        setToolbarTitle("回答详情");
        // the question, as QuanAsk1Activity shows it
        ((TextView) findViewById(R.id.tv_quan_memo)).setText(SPUtils2.getString(mContext, "mark_asks", ""));
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        HashMap<String, String> hashMaps = new HashMap<>();
        // The server looks the answer up by this single "id" parameter, taken from the "mark_id"
        // extra.
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .commentDetail(hashMaps).enqueue(new Callback<BaseResponse<QuanPin2Bean>>() {
            @Override
            public void onResponse(Call<BaseResponse<QuanPin2Bean>> call, Response<BaseResponse<QuanPin2Bean>> response) {
                // The reply can arrive after the user has left; returning here keeps it from
                // updating the views of a closing activity.
                if (isFinishing()) {
                    return;
                }
                // Retrofit gives a null body for a non-2xx HTTP reply, so that case and an empty
                // reply both show the error layout with no message.
                if (response == null || response.body() == null) {
                    showErrorStateLayout();
                    return;
                }
                // 202 and 250 are handled as an ended login: the stored user and token are removed
                // and the login screen opens, while this screen stays in its loading state.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                // Only code 200 with a data object fills the views; 200 with null data falls to
                // the error branch below.
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    showSuccessStateLayout();
                    QuanPin2Bean dataBean = response.body().getData();
                    GlideUtils.loadWithDefult(dataBean.getUser().getAvatar_fm(), (ImageView) findViewById(R.id.iv_mark_head));
                    ((TextView) findViewById(R.id.tv_mark_name)).setText(dataBean.getUser().getNickname_fm());
                    ((TextView) findViewById(R.id.tv_mark_time)).setText("回答" + "·" + dataBean.getTime_len());
                    ((TextView) findViewById(R.id.tv_mark_text)).setText(dataBean.getContent());
                    ((TextView) findViewById(R.id.tv_mark_zans)).setText(dataBean.getLike());
                } else {
                    // Any other code shows the error layout and the server's message, e.g. code
                    // 500 with message "x" shows "请求失败：x".
                    showErrorStateLayout();
                    showWarning("请求失败：" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<QuanPin2Bean>> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                // Transport failures such as no connection, a timeout or a body that cannot be
                // parsed show the error layout with the exception's message.
                showErrorStateLayout();
                showWarning("请求异常：" + t.getMessage());
            }
        });
    }
}
