/*
 * Lets the user send feedback with content, name and phone number. initView fills the name and
 * phone from the cached "userInfo" object and the content from the "content" extra; onSumbit
 * checks the three fields and posts them to saveOpinions. The reply either closes the screen,
 * signs the user out and returns to the main screen, or only shows the server message.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemCallbackActivity extends BaseActivity {

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("系统反馈");

        // The optional "content" extra fills the feedback text; a null or empty value leaves the
        // field as laid out.
        tex = getIntent().getStringExtra("content");
        NetUserInfoModel userInfo = (NetUserInfoModel) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if (userInfo != null) {
            // Cached values are copied only when non-empty and short enough, a mobile under 12
            // characters and a nickname under 20, so longer stored values leave the fields blank.
            if (!TextUtils.isEmpty(userInfo.getMobile()) && userInfo.getMobile().length() < 12) {
                mEditTextphone.setText(userInfo.getMobile());
            }
            if (!TextUtils.isEmpty(userInfo.getNickname()) && userInfo.getNickname().length() < 20) {
                mEditTextName.setText(userInfo.getNickname());
            }
        }
        if (!TextUtils.isEmpty(tex)) {
            mEditTextContent.setText(tex);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_system_callback;
    }

    String tex;
    @BindView(R.id.edit_phone)
    EditText mEditTextphone;
    @BindView(R.id.text_name)
    EditText mEditTextName;
    @BindView(R.id.ed_content)
    EditText mEditTextContent;

    public void onSumbit(View view) {
        String contentText = mEditTextContent.getText().toString();
        // Fields are checked in the order content, name, phone, and the first empty one stops the
        // submit with its own message.
        if (TextUtils.isEmpty(contentText)) {
            showMsg("总得说点什么吧!");
            return;
        }
        String nameText = mEditTextName.getText().toString();
        if (TextUtils.isEmpty(nameText)) {
            showMsg("总得有个称呼吧!");
            return;
        }
        String phoneText = mEditTextphone.getText().toString();
        if (TextUtils.isEmpty(phoneText)) {
            showMsg("总得留个联系方式吧!");
            return;
        }

        setLoaddingMsg(true, "正在提交...");
        // The shared base parameter map gets the three texts under the keys content, name and
        // mobile.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("content", contentText);
        hashMapArp.put("name", nameText);
        hashMapArp.put("mobile", phoneText);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                saveOpinions(hashMapArp).
                enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (null == response || null == response.body()) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        // Code 250 clears the cached "userInfo" and "u_token", calls remoteAll on
                        // the activity controller and opens MainActivity.
                        if (250 == response.body().getCode()) {
                            showMsg(""+response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, MainActivity.class));
                            return;
                        }
                        // Codes 200 and 251 both count as success and close this screen after the
                        // message; any other code keeps it open so the user can send again.
                        if (200 == response.body().getCode() || 251 == response.body().getCode()) {
                            showMsg(""+response.body().getMessage());
                            finishAct();
                            return;
                        }
                        showMsg(""+response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        // A null throwable falls back to the network hint; otherwise its localized
                        // message is shown.
                        showMsg(null==t?"请检查网络配置!":""+t.getLocalizedMessage());
                    }
                });
    }
}
