/*
 * Lets the user rate an order as poor, average or good, type a comment, and post both over
 * Retrofit. The three rating rows only change the highlighted background and the score field. The
 * submit button sends that score, the order_id extra and the trimmed text. The server's reply code
 * then decides whether to finish with RESULT_OK, reset the session, or show the server message.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

public class CommentActivity extends BaseActivity {

    @BindView(R.id.tv_poor)
    TextView tvPoor;
    @BindView(R.id.tv_generally)
    TextView tvGenerally;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.et_comment)
    EditText etComment;


    /**
     * Score sent on submit. It starts at 5, so submitting without picking a row rates the order
     * good; the rows set 1, 3 or 5.
     */
    private int score=5;
    @Override
    public void initView() {
        setBaseTitleBg( false,R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("评论");

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_comment;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }


    @OnClick({R.id.tv_submit,R.id.rl_poor, R.id.rl_generally, R.id.rl_good})
    public void onTextClick(View view){
        // Each rating case highlights exactly one of the three labels and clears the other two, so
        // the visible choice always matches score.
        switch (view.getId()){
            case R.id.rl_poor:
                tvPoor.setBackgroundResource(R.drawable.pic_comment_select_bg);
                tvGenerally.setBackgroundResource(R.drawable.pic_comment_unselect_bg);
                tvGood.setBackgroundResource(R.drawable.pic_comment_unselect_bg);
                score=1;
                break;
            case R.id.rl_generally:
                tvPoor.setBackgroundResource(R.drawable.pic_comment_unselect_bg);
                tvGenerally.setBackgroundResource(R.drawable.pic_comment_select_bg);
                tvGood.setBackgroundResource(R.drawable.pic_comment_unselect_bg);
                score=3;
                break;
            case R.id.rl_good:
                tvPoor.setBackgroundResource(R.drawable.pic_comment_unselect_bg);
                tvGenerally.setBackgroundResource(R.drawable.pic_comment_unselect_bg);
                tvGood.setBackgroundResource(R.drawable.pic_comment_select_bg);
                score=5;
                break;
            case R.id.tv_submit:
                submitComment();
                break;
        }
    }

    private void submitComment() {
        // The loading dialog opens before the request and is dismissed first in both callbacks.
        setLoaddingMsg(true, "");
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        // Because of the string concatenation, a missing order_id extra is sent as the literal
        // text null.
        hashMapArp.put("order_id", "" + getIntent().getStringExtra("order_id"));
        hashMapArp.put("score", "" + score);
        // Leading and trailing spaces are trimmed, and an empty comment is still sent.
        hashMapArp.put("content", "" + etComment.getText().toString().trim());
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).submitOrderComment(hashMapArp)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call,
                                           Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        // Code 250 removes the stored userInfo and u_token, calls remoteAll on
                        // ActivityControllUtils, and starts MainActivity.
                        if (response.body().getCode() == 250) {
                            showMsg("" + response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, MainActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showMsg("" + response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        // Falls back to a network hint when no throwable is given.
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
    }
}
