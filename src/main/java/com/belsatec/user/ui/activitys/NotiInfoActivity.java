/*
 * Shows the detail of one announcement. initView sets up the title bar, configures the WebView,
 * and then requests the item whose id arrived in the "item_id" intent extra. The callback always
 * hides the loading indicator first. For response code 200 or 251 it fills the title and time text
 * views and loads the content into the WebView. For any other code it shows the server's message.
 */
package com.belsatec.user.ui.activitys;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NotiInfoModel;
import com.belsatec.user.net.InterApi;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotiInfoActivity extends BaseActivity {
    @BindView(R.id.tv_noti_main)
    TextView tv_noti_main;
    @BindView(R.id.tv_noti_time)
    TextView tv_noti_time;
    @BindView(R.id.tv_noti_subs)
    TextView tv_noti_subs;
    @BindView(R.id.wv_webs_view)
    WebView wv_webs_view;

    @Override
    public int getContentLayout() {
        return R.layout.activity_noti_info;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("公告详情");
        // initWebsView runs before the request starts, so the WebView already has its clients and
        // JavaScript setting when the content arrives in the callback.
        initWebsView();
        initNotiInfoDate();

    }

    private void initWebsView() {
        wv_webs_view.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links clicked in the loaded content open inside this WebView
        // instead of being passed to another app.
        wv_webs_view.setWebViewClient(new WebViewClient());
        wv_webs_view.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 获取公告详情
     */
    private void initNotiInfoDate() {
        HashMap<String, String> params = new HashMap<>();
        // Concatenating with "" means a missing extra is sent as the text "null" rather than as a
        // null map value.
        params.put("id", "" + getIntent().getStringExtra("item_id"));
        setLoaddingMsg(true, "获取公告详情");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).notiInfo(params).enqueue(
                new Callback<BaseResponse<NotiInfoModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NotiInfoModel>> call, Response<BaseResponse<NotiInfoModel>>
                            response) {
                        // This runs before any early return, so the loading indicator is dismissed
                        // even when the body turns out to be null.
                        setLoaddingDimiss();
                        // Retrofit leaves body() null for non-2xx HTTP statuses, so those cases
                        // end here silently and the user sees no message.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        // Codes 200 and 251 are both treated as success; every other code falls to
                        // the message branch below.
                        if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            NotiInfoModel notiInfoModel = response.body().getData();
                            // A success without data leaves the text views and the WebView as the
                            // layout defined them.
                            if (notiInfoModel == null) {
                                return;
                            }
                            tv_noti_main.setText(notiInfoModel.getTitle());
                            tv_noti_time.setText(notiInfoModel.getUpdated_at());
                            // loadDataWithBaseURL takes the content as raw HTML; the body is not checked
                            // before it reaches the view.
                            wv_webs_view.loadDataWithBaseURL(null, notiInfoModel.getContent(), "text/html", "utf-8", null);
                        } else {
                            showMsg("请求失败：" + response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NotiInfoModel>> call, Throwable t) {
                        // Network and conversion errors arrive here; the indicator is dismissed
                        // before the throwable's message is shown.
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }
}
