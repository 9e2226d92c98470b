/*
 * Lets the user rate a finished order with a grade view, a two-column grid of keyword tags fetched
 * from the server, and a free-text box. initView reads the order and master ids from the launching
 * Intent, hands the shared mNetEvaluateModels list to the adapter and fetches the tags. Taps
 * toggle a tag's selected flag in that same list, and onSummit reads those flags, validates the
 * input and posts the evaluation. On success it shows a TipDialog whose right button closes the
 * screen.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.EvaluateAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetEvaluateModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.view.MasterGradeView;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts both as the adapter's listener for tag taps and as the TipDialog's button listener, so both
 * callbacks arrive here.
 */
public class EvaluateActivity extends BaseActivity implements AdapterClickListener<NetEvaluateModel>, TipDialog.ISelectListener {

    @BindView(R.id.master_button)
    MasterGradeView mMasterGradeView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.edit_input)
    EditText mEditTextInput;

    private EvaluateAdapter mEvaluateAdapter;
    /**
     * Passed to EvaluateAdapter and only ever cleared and refilled in place, so the instance
     * handed to the adapter stays the one this activity updates.
     */
    private List<NetEvaluateModel> mNetEvaluateModels = new ArrayList<>();
    /**
     * Scratch list of selected tag ids, rebuilt on every submit; its toString form becomes the
     * impress parameter.
     */
    private List<Integer> mIntegersid = new ArrayList<>();

    /**
     * Both ids come from Intent extras and are sent unchanged with the evaluation; a missing extra
     * leaves them null.
     */
    private String orders_id;
    private String master_id;

    private TipDialog mTipDialog;


    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("服务评价");
        // Five grade steps; onSummit rejects a grade of 0.
        mMasterGradeView.setNumTotal(5);

        orders_id = getIntent().getStringExtra("orderId");
        master_id = getIntent().getStringExtra("masterId");


        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mEvaluateAdapter = new EvaluateAdapter(mNetEvaluateModels, mContext);
        mRecyclerView.setAdapter(mEvaluateAdapter);
        mEvaluateAdapter.setMainOrderListModelAdapterClickListener(this);

        // Tags load asynchronously, so the grid stays empty until the response arrives.
        getEvaluate();
    }

    /**
     * 获取评价关键字
     *
     */
    private void getEvaluate() {
        setLoaddingMsg(true, "获取评论关键字...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .evaluateIndex().enqueue(new Callback<BaseResponse<List<NetEvaluateModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetEvaluateModel>>> call, Response<BaseResponse<List<NetEvaluateModel>>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 is handled before any other code: the stored user info and token
                    // are removed, all tracked activities are closed and MainActivity is started.
                    // The return stops the rest of this callback from running.
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                        return;
                    }
                    // Codes 200 and 251 both count as success; a null or empty data list still
                    // clears the old tags, leaving the grid empty.
                    if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        List<NetEvaluateModel> dataList = response.body().getData();
                        mNetEvaluateModels.clear();
                        if (dataList != null && dataList.size() > 0) {
                            mNetEvaluateModels.addAll(dataList);
                        }
                        mEvaluateAdapter.notifyDataSetChanged();
                    } else {
                        showMsg(response.body().getMessage() + "");
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NetEvaluateModel>>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to the network hint; otherwise its localized message
                // is shown, and + "" turns a null message into the text null.
                showMsg(t == null ? "请检查网络配置!" : (t.getLocalizedMessage() + ""));
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void onClickText(NetEvaluateModel netEvaluateModel, int position) {
        // The toggle changes the model itself, so selection state lives in mNetEvaluateModels
        // until the list is refilled; the whole grid is redrawn, not just one item.
        netEvaluateModel.setSelect(!netEvaluateModel.isSelect());
        mEvaluateAdapter.notifyDataSetChanged();
    }

    /**
     * Takes a View so it can serve as a click handler. Checks run in the order grade, tags, text,
     * and each stops at the first failure with a prompt. Only after all three pass is the loading
     * dialog shown and the request sent.
     */
    public void onSummit(View view) {

        // Read first but only checked after the grade and the tags; whitespace-only text passes
        // TextUtils.isEmpty.
        String content = mEditTextInput.getText().toString();
        int gradeNums = mMasterGradeView.getGradeNums();
        if (gradeNums == 0) {
            showMsg("至少评点分吧！");
            return;
        }

        mIntegersid.clear();

        for (NetEvaluateModel netEvaluateModel : mNetEvaluateModels) {
            // Null entries are skipped so they cannot stop the loop.
            if (netEvaluateModel != null && netEvaluateModel.isSelect()) {
                mIntegersid.add(netEvaluateModel.getId());
            }
        }

        if (mIntegersid.size() == 0) {
            showMsg("选择某个服务类型吧");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showMsg("总得说点啥!");
            return;
        }

        setLoaddingMsg(true, "提交评论中...");
        // The map comes from BaseNetManager rather than being created here; the fields below are
        // added to whatever it returns.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();

        hashMap.put("orders_id", orders_id);
        hashMap.put("score", gradeNums + "");

        hashMap.put("master_id", master_id);
        hashMap.put("content", content);
        // List.toString gives a bracketed, comma-separated form, so selected ids 3 and 7 are sent
        // as [3, 7].
        hashMap.put("impress", mIntegersid.toString().replaceAll("\"",""));

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .evaluateAdd(hashMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                        return;
                    }
                    if (response.body().getCode() == 200 || response.body().getCode() == 251) {

                        // The dialog is built once and reused, so a later successful submit only
                        // calls showTip again; only its right button is enabled, and this activity
                        // is its listener.
                        if (mTipDialog == null) {
                            mTipDialog = new TipDialog(mContext);
                            mTipDialog.setRight(true, "返回订单页");
                            mTipDialog.setLeft(false, "");
                            mTipDialog.setContext(true);
                            mTipDialog.setISelectPicListener(EvaluateActivity.this);
                        }
                        mTipDialog.showTip("感谢您的评论，期待再次下单");
                    } else {
                        showMsg(response.body().getMessage() + "");
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : (t.getLocalizedMessage() + ""));
            }
        });

    }

    @Override
    public void onClickTextBySelect(boolean isOk) {
        // Any button dismisses the dialog, but the activity closes only when isOk is true. This
        // callback depends on mTipDialog having been built by a successful submit, the only place
        // it is created.
        mTipDialog.disMsg();
        if (isOk) {
            finishAct();
        }
    }
}
