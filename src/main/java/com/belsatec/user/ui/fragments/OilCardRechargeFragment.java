/*
 * Shows recharge packages as a three-column grid, lets the user pick one and opens a confirmation
 * screen for it. initView first fills the list from a shared-preferences cache, then getHome
 * fetches fresh packages; its callback replaces the list, resets the selection to the first tile
 * and rewrites the cache. The adapter reports taps to onClickText, which stores the chosen index
 * in position, and the pay button reads that index. Optional money and couponId arguments go to
 * the confirmation screen until one submission has happened.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.MoneyListAdapter;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.HomeOlilRechargeModel;
import com.belsatec.user.model.MoneyPayModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.OilConfirmActivity;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the adapter's click listener, so tile taps arrive in onClickText.
 */
public class OilCardRechargeFragment extends BaseFragments implements AdapterClickListener<MoneyPayModel> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Handed to MoneyListAdapter at construction; the code only changes this list in place and
     * then calls notifyDataSetChanged.
     */
    private List<MoneyPayModel> mMoneyPayModels = new ArrayList<>();
    private MoneyListAdapter mMoneyListAdapter;
    private boolean isSubmitted;//是否跳转页面后
    /**
     * money and couponId are read from the fragment arguments and forwarded unchanged to the
     * confirmation screen; either may be null.
     */
    private String money;
    private String couponId;
    /**
     * Defaults to 0, so with a filled list the first tile can be paid without a tap.
     */
    private int position;//贮存当前选择的金额

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Unchecked cast; the object under this key is the list that getHome writes.
        List<MoneyPayModel> temp = (List<MoneyPayModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("home_add_oil_page");
        if (temp != null && temp.size() > 0) {//有缓存展示缓存,提高用户体验,数据再请求
            mMoneyPayModels.addAll(temp);
        }
        mMoneyListAdapter = new MoneyListAdapter(mMoneyPayModels, mContext);
        mRecyclerView.setAdapter(mMoneyListAdapter);
        mMoneyListAdapter.setMainOrderListModelAdapterClickListener(this);
        // getHome only enqueues the request, so the arguments below are read before its callback
        // runs.
        getHome();
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            money = arguments.getString("money");
            couponId = arguments.getString("couponId");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // isSubmitted is never reset, so after the first trip to the confirmation screen every
        // later resume clears both values and later pay presses send null for them.
        if (isSubmitted) {
            money = null;
            couponId = null;
        }
    }

    @OnClick(R.id.text_pay)
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_pay:
                if (!isLoginBase()) {
                    startAct(new Intent(mContext, LoginActivity.class));
                } else if (position < mMoneyPayModels.size()) {
                    Intent intent = new Intent(mContext, OilConfirmActivity.class);
                    intent.putExtra("data", mMoneyPayModels.get(position));
                    intent.putExtra("isZc", true);
                    intent.putExtra("payTotal", mMoneyPayModels.get(position).getMoney());
                    intent.putExtra("money", money);
                    intent.putExtra("couponId", couponId);
                    startAct(intent);
                    isSubmitted = true;
                }
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_oil_card_recharge;
    }

    @Override
    public void onClickText(MoneyPayModel data, int position) { //选择金额
        this.position = position;
        for (int i = 0; i < mMoneyPayModels.size(); i++) {
            mMoneyPayModels.get(i).setSelect(position == i);
        }
        mMoneyListAdapter.notifyDataSetChanged();
    }

    private void getHome() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getHomeOil().enqueue(new Callback<BaseResponse<HomeOlilRechargeModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<HomeOlilRechargeModel>> call, Response<BaseResponse<HomeOlilRechargeModel>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 ends the session: stored user info and token are removed, tracked
                    // activities are closed through remoteAll, and MainActivity is started afresh.
                    if (response.body().getCode() == 250) {//重新登录提醒
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        if (response.body().getData() != null) {
                            HomeOlilRechargeModel data = response.body().getData();
                            List<HomeOlilRechargeModel.ChargeBean> charge = data.getCharge();
                            //数据直接刷新
                            mMoneyPayModels.clear();
                            // When charge is null or empty, the list stays cleared and the grid
                            // empties, but the cache is not rewritten, so the old packages
                            // reappear on the next initView.
                            if (charge != null && charge.size() > 0) {
                                for (int i = 0; i < charge.size(); i++) {
                                    HomeOlilRechargeModel.ChargeBean chargeBean = charge.get(i);
                                    if (chargeBean != null) {
                                        // Any response containing packages resets the selection to
                                        // index 0, matching the setSelect(i == 0) flags below.
                                        position = 0;
                                        // Each package becomes a tile: pay its price, top up its value.
                                        MoneyPayModel moneyPayModel = new MoneyPayModel();
                                        moneyPayModel.setId(chargeBean.getId());
                                        moneyPayModel.setMoney(chargeBean.getPrice());
                                        moneyPayModel.setTotal(chargeBean.getValue());
                                        moneyPayModel.setIcon_url(chargeBean.getIcon_url());
                                        moneyPayModel.setSelect(i == 0);
                                        mMoneyPayModels.add(moneyPayModel);
                                    }
                                }
                                //put缓存
                                SpUtils.getmSpUtils(mContext).putObjectByInput("home_add_oil_page", mMoneyPayModels);
                            }
                            mMoneyListAdapter.notifyDataSetChanged();
                        } else {
                            showMsg("" + response.body().getMessage());
                        }
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<HomeOlilRechargeModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A failed call shows the throwable's localized message; the fixed network hint
                // appears only when the throwable is null.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }
}
