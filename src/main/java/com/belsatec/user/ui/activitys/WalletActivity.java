/*
 * Shows the user's wallet balance and a two-column grid of recharge packages, and creates a
 * recharge order either for a chosen package or for an amount the user types. initView connects
 * the grid adapter to mMoneyPayModels and then sends two independent asynchronous requests. The
 * first fetches the user profile, caches it and shows the balance; the second fetches the packages
 * and refills the list. A tapped package and the confirm button both end in pay, which posts the
 * order and on success hands it to OnLinePayActivity. The callbacks check for code 250 (two of
 * them also check 202) before 200, clearing the stored userInfo and u_token and redirecting.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.MoneyListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.MoneyPayModel;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.model.NetVipOrderModel;
import com.belsatec.user.model.NetWalletModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's click listener, so a package tap arrives in onClickText with the tapped
 * model and its position.
 */
public class WalletActivity extends BaseActivity implements AdapterClickListener<MoneyPayModel> {
    @BindView(R.id.text_money)
    TextView mTextViewMoney;
    @BindView(R.id.tv_tongyong)
    TextView tvTongYong;
    @BindView(R.id.tv_jiayou)
    TextView tvJiaYou;
    @BindView(R.id.tv_meirong)
    TextView tvTMeiRong;
    @BindView(R.id.tv_jiyou)
    TextView tvJiYou;
    @BindView(R.id.edit_money)
    ClearEditText mEtWallMone;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Passed to MoneyListAdapter at construction; getIndex clears and refills this same instance
     * in place and then calls notifyDataSetChanged.
     */
    private List<MoneyPayModel> mMoneyPayModels = new ArrayList<>();
    private MoneyListAdapter mMoneyListAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("余额充值");
        // Two columns, so packages are laid out in pairs per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mMoneyListAdapter = new MoneyListAdapter(mMoneyPayModels, mContext);
        // Registers this activity so that onClickText receives package taps.
        mMoneyListAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mMoneyListAdapter);
        // Both requests are enqueued back to back and may complete in either order; neither uses
        // the other's result.
        initMineInfoData();
        getIndex();
    }

    private void initMineInfoData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lng", BaseApp.lng + "");
        hashMap.put("lat", BaseApp.lat + "");
        // lng and lat are sent as string concatenations of the BaseApp fields; a null address is
        // sent as an empty string rather than the text null.
        hashMap.put("address", BaseApp.address == null ? "" : BaseApp.address);

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getUserInfo(hashMap).enqueue(new Callback<BaseResponse<NetUserInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetUserInfoModel>> call, Response<BaseResponse<NetUserInfoModel>> response) {
                if (WalletActivity.this == null || isFinishing()) {
                    return;
                }
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("网络异常：请检查网络连接");
                    return;
                }

                // Codes 202 and 250 drop the cached userInfo and u_token and open LoginActivity;
                // this activity itself is not finished here.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    NetUserInfoModel dataBean = response.body().getData();
                    SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", dataBean);
                    SpUtils.getmSpUtils(mContext).put("u_name", dataBean.getNickname());
                    SpUtils.getmSpUtils(mContext).put("u_head", dataBean.getAvatar());
                    mTextViewMoney.setText(dataBean.getWallet() + "");
                    tvTongYong.setText(dataBean.getWallet()+"");
                } else {
                    showMsg(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetUserInfoModel>> call, Throwable t) {
                if (WalletActivity.this == null || isFinishing()) {
                    return;
                }
                setLoaddingDimiss();
                showMsg("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * 查询充值套餐
     */
    private void getIndex() {
        // Shows the loading dialog before enqueueing; both callbacks dismiss it as their first
        // step.
        setLoaddingMsg(true, "查询套餐");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .index().enqueue(new Callback<BaseResponse<List<NetWalletModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetWalletModel>>> call, Response<BaseResponse<List<NetWalletModel>>> response) {
                setLoaddingDimiss();

                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                // Unlike the other callbacks in this class, code 250 here calls remoteAll on
                // ActivityControllUtils and starts MainActivity instead of LoginActivity.
                if (response.body().getCode() == 250) {
                    showMsg(response.body().getMessage() + "");
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, MainActivity.class));
                    return;
                }
                // Both 200 and 251 count as success here; any other code only shows the server
                // message.
                if (response.body().getCode() == 200||response.body().getCode() == 251) {
                    if (response.body().getData() != null) {
                        List<NetWalletModel> dataList = response.body().getData();
                        MoneyPayModel moneyPayModel;
                        // A null or empty list leaves the packages already shown untouched,
                        // because the clear happens only inside this branch.
                        if (dataList != null && dataList.size() > 0) {
                            mMoneyPayModels.clear();
                            // Each NetWalletModel becomes one MoneyPayModel, with value as money
                            // and discount_quota as total; for example, three packages yield three
                            // entries with only index 0 marked selected.
                            for (int i = 0; i < dataList.size(); i++) {
                                moneyPayModel = new MoneyPayModel();
                                moneyPayModel.setId(dataList.get(i).getId());
                                moneyPayModel.setMoney(dataList.get(i).getValue());
                                moneyPayModel.setTotal(dataList.get(i).getDiscount_quota());
                                moneyPayModel.setIcon_url(dataList.get(i).getIcon_url());
                                moneyPayModel.setSelect(i == 0 ? true : false);
                                mMoneyPayModels.add(moneyPayModel);
                            }
                            // The rebuilt list is also persisted under main_mine_wallet before the
                            // adapter is refreshed.
                            SpUtils.getmSpUtils(mContext).putObjectByInput("main_mine_wallet", mMoneyPayModels);
                            mMoneyListAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showMsg(response.body().getMessage() + "");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NetWalletModel>>> call, Throwable t) {
                setLoaddingDimiss();
                // Falls back to the fixed message only when the Throwable is null; appending an
                // empty string turns a null localized message into the text null.
                showMsg(t != null ? t.getLocalizedMessage() + "" : "请检查网络配置!");
            }
        });
    }

    /**
     * text_ok recharges the typed amount by calling pay with an empty id; text_click opens
     * WalletCardRechargeActivity without sending any request.
     */
    @OnClick({R.id.text_ok, R.id.text_click})
    public void onTexeClik(View view) {
        switch (view.getId()) {
            case R.id.text_ok://用户自定义
                pay("");
                break;
            case R.id.text_click://养车卡
                startAct(new Intent(mContext, WalletCardRechargeActivity.class));
                break;
        }
    }

    @Override
    public void onClickText(MoneyPayModel moneyPayModel, int position) {
        // A tap recharges that package at once by its id; the select flag set in getIndex is not
        // consulted.
        pay(moneyPayModel.getId());
    }

    /**
     * An empty id selects the custom-amount path and any other id selects the package path; this
     * call adds either amount or card_id to the map, not both.
     */
    private void pay(String id) {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        if (StringUtils.isNull(id)) {
            // An empty field shows the field's own hint text as the error message.
            if (StringUtils.isNull(mEtWallMone.getValue())) {
                showMsg(mEtWallMone.getHint().toString());
                return;
            }
            // Any leading zero is rejected, so 05 and 0.5 are both refused while 50 passes; the
            // value is sent as typed, with no numeric parsing.
            if (mEtWallMone.getValue().startsWith("0")) {
                showMsg("金额首位不能为0");
                return;
            }
            hashMap.put("amount", mEtWallMone.getValue());
        } else {
            hashMap.put("card_id", id);
        }
        setLoaddingMsg(true, "正在充值");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .apply(hashMap).enqueue(new Callback<BaseResponse<NetVipOrderModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetVipOrderModel>> call, Response<BaseResponse<NetVipOrderModel>> response) {
                if (WalletActivity.this == null || isFinishing()) {
                    return;
                }
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("网络异常：请检查网络连接");
                    return;
                }

                // Same code handling as the profile request: 202 or 250 clear the stored user data
                // and open LoginActivity.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    // On 200 with data, the order goes to OnLinePayActivity with type 0. desc is
                    // passed as total (a string), pay_amount as payMoney in its own type, and the
                    // order id as a string.
                    Intent intent = new Intent(mContext, OnLinePayActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("total", response.body().getData().getDesc() + "");
                    intent.putExtra("payMoney", response.body().getData().getPay_amount());
                    intent.putExtra("order_id", response.body().getData().getId() + "");
                    startAct(intent, 0);
                } else {
                    showMsg(response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<NetVipOrderModel>> call, Throwable t) {
                if (WalletActivity.this == null || isFinishing()) {
                    return;
                }
                setLoaddingDimiss();
                showMsg("请求异常：" + t.getMessage());
            }
        });
    }
}
