/*
 * Lets the user pick an installment fuel-recharge plan and a monthly amount, shows the full price,
 * discounted price and saving, and passes the order on to OilConfirmActivity. Plans come first
 * from a list cached in SpUtils and then from getHomeOil, which replaces the list, rewrites the
 * cache and reselects the first plan. Selecting a plan sets position, moths and sale; changing the
 * amount or the plan reruns math, which feeds setMoney, and setList, which rebuilds the schedule
 * rows shown by the plan dialog. mOilRechargeModels is the adapter's own data list, so each change
 * to it is followed by notifyDataSetChanged.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.OilRechargeAdapter;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.HomeOlilRechargeModel;
import com.belsatec.user.model.MoneyPayModel;
import com.belsatec.user.model.OilPlansModel;
import com.belsatec.user.model.OilRechargeModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.OilConfirmActivity;
import com.belsatec.user.ui.dialogs.ShowOilPlanDialog;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.CalculateUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 加油充值
 */
public class OnLineRechargeFragment extends BaseFragments implements AdapterClickListener<OilRechargeModel> {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_m)
    TextView
            mTextViewM;

    /**
     * Created lazily on the first tap of ll_3 and reused afterwards, each time shown with the
     * current mOilPlansModels.
     */
    private ShowOilPlanDialog
            mShowOilPlanDialog;

    /**
     * 充值的金额
     */
    private int
            m = 100;

    /**
     * Receives mOilRechargeModels itself, so clearing or refilling that list and then calling
     * notifyDataSetChanged is how the grid is updated.
     */
    private OilRechargeAdapter
            mOilRechargeAdapter;
    private List<OilRechargeModel>
            mOilRechargeModels = new ArrayList<>();

    /**
     * Schedule rows for the selected plan: a header row followed by one row per month, rebuilt by
     * setList.
     */
    private List<OilPlansModel>
            mOilPlansModels = new ArrayList<>();

    @BindView(R.id.text_yj)
    TextView
            text_yj;

    /**
     * money arrives through the fragment arguments; payTotal holds the last discounted price
     * formatted by setMoney. Both are forwarded to the confirm screen.
     */
    private String
            money, payTotal;


    /**
     * The m parameter is the saving text and shadows the amount field; the month count in the
     * sentence is read from the moths field.
     */
    private void setMoney(String total, String payTotal, String m) {

        this.payTotal = payTotal;
        text_yj.setText(SystemUtils.getTextHtml(
                "#000000",
                "充" + moths + "个月套餐  原价",
                total,
                "元  折扣价",
                payTotal,
                "元  共为您省去",
                m,
                "元"));

    }

    @Override
    public void onResume() {
        super.onResume();
        // isS is set once the confirm screen has been started, so resuming after that drops the
        // money and couponId taken from the arguments.
        if (isS) {
            money = null;
            couponId = null;
        }
    }


    private String couponId;
    private boolean isS;

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        // Cached plans are shown right away so the grid is not empty while the network request is
        // pending; a null or empty cache is skipped.
        List<OilRechargeModel> oilRechargeModels = (List<OilRechargeModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("home_add_oil_fen_page");
        if (oilRechargeModels != null && oilRechargeModels.size() > 0) {
            mOilRechargeModels.addAll(oilRechargeModels);
        }

        mOilRechargeAdapter = new OilRechargeAdapter(mOilRechargeModels, mContext);
        mOilRechargeAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mOilRechargeAdapter);

        // Selecting index 0 fills moths, sale, the month label and the schedule before any server
        // data arrives.
        if (mOilRechargeModels.size() > 0) {
            onClickText(mOilRechargeModels.get(0), 0);
        }
        getHome();

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            money = bundle.getString("money");
            couponId = bundle.getString("couponId");
        }

        mLinearLayoutLL3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowOilPlanDialog == null) {
                    mShowOilPlanDialog = new ShowOilPlanDialog(mContext);
                }
                mShowOilPlanDialog.showDetail(mOilPlansModels);
            }
        });


    }

    /**
     * 增加、减少充值金额及去支付
     */
    @OnClick({R.id.add, R.id.iamge, R.id.text_pay})
    public void onClickText(View view) {
        switch (view.getId()) {
            case R.id.add:
                // The amount moves in steps of 100 between 100 and 5000; for example, 4900 goes up
                // to 5000, and the next tap only shows the limit message.
                if (m >= 5000) {
                    showMsg("最高充值5000元");
                    return;
                }
                m = m + 100;
                mTextViewM.setText(m + "");
                // The price text and the schedule both depend on the amount, so they are
                // recomputed after each step.
                math(m, moths, sale);
                setList(moths);
                break;
            case R.id.iamge:
                if (m <= 100) {
                    showMsg("至少充值100");
                    return;
                }
                m = m - 100;
                mTextViewM.setText(m + "");
                math(m, moths, sale);
                setList(moths);
                break;
            case R.id.text_pay:
                // A user who is not logged in is sent to login, and isS stays unchanged.
                if (!isLoginBase()) {
                    startAct(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, OilConfirmActivity.class);
                    intent.putExtra("isZc", false);
                    // OilConfirmActivity orders the chosen plan (proid) at this monthly amount (price).
                    if (mOilRechargeModels.size() > position) {
                        MoneyPayModel moneyPayModel = new MoneyPayModel();
                        moneyPayModel.setId(mOilRechargeModels.get(position).getId());
                        moneyPayModel.setMoney(m + "");
                        // total is whatever the last math call stored.
                        moneyPayModel.setTotal(total + "");
                        intent.putExtra("data", moneyPayModel);
                    }
                    intent.putExtra("payTotal", payTotal);
                    intent.putExtra("money", money);
                    intent.putExtra("couponId", couponId);
                    startAct(intent);
                    isS = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_recharge_oil;
    }


    @BindView(R.id.ll_3)
    LinearLayout mLinearLayoutLL3;
    /**
     * position is the selected index into mOilRechargeModels, and moths is that plan's month
     * count.
     */
    private int
            position, moths;
    /**
     * Discount factor of the selected plan; math multiplies the total by it to get the payable
     * amount.
     */
    private double sale;

    @Override
    public void onClickText(OilRechargeModel oilRechargeModel, int poss) {
        position = poss;
        sale = mOilRechargeModels.get(position).getSale();
        moths = mOilRechargeModels.get(position).getDetial();
        TextView textView3 = (TextView) mLinearLayoutLL3.getChildAt(1);
        textView3.setText(moths + "个月");
        setList(moths);

        for (int i = 0; i < mOilRechargeModels.size(); i++) {
            mOilRechargeModels.get(i).setSelect(position == i);
        }
        mOilRechargeAdapter.notifyDataSetChanged();

        // The amount is read back from text_m, and math is skipped when that text is empty.
        String m = mTextViewM.getText().toString();
        if (!TextUtils.isEmpty(m)) {
            Integer m_ = Integer.valueOf(m);
            math(m_, moths, sale);
        }

    }

    private Double total;

    private void math(int m, int moths, double sale) {
        // Gets total from CalculateUtils.mul(m, moths), pay from mul(total, sale) and the saving
        // from sub(total, pay). Any exception is swallowed, leaving total and the text unchanged.
        try {
            total = CalculateUtils.mul(Double.valueOf(m + ""), Double.valueOf(moths + ""));
            Double pay = CalculateUtils.mul(total, sale);
            Double subZhe = CalculateUtils.sub(total, pay);
            setMoney(total + "", pay + "", subZhe + "");
        } catch (Throwable throwable) {

        }
    }


    private void setList(int m_) {
        try {
            int m = Integer.valueOf(m_);
            mOilPlansModels.clear();
            mOilPlansModels.add(new OilPlansModel("充值时间", "序号", "充值金额"));
            // For example, 3 months gives the header plus three rows: the first arrives within 24
            // hours, and the next two are dated one and two months from today. 0 months leaves
            // only the header.
            for (int i = 0; i < m; i++) {
                if (i == 0) {
                    // this.m is the monthly amount field, because the local m holds the month
                    // count.
                    mOilPlansModels.add(new OilPlansModel("充值后24小时到账", "第" + (i + 1) + "笔", this.m + "元"));
                } else {
                    Calendar c = Calendar.getInstance();
                    c.add(c.MONTH, i);
                    // Milliseconds are divided by 1000 to give seconds for
                    // SystemUtils.getFileTime.
                    mOilPlansModels.add(new OilPlansModel(SystemUtils.getFileTime(c.getTimeInMillis() / 1000, "yyyy-MM-dd"), "第" + (i + 1) + "笔", this.m + "元"));
                }
            }
        } catch (Throwable throwable) {
        }
    }

    private void getHome() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                getHomeOil().enqueue(new Callback<BaseResponse<HomeOlilRechargeModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<HomeOlilRechargeModel>> call, Response<BaseResponse<HomeOlilRechargeModel>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 clears the stored user info and token, closes all tracked
                    // activities and restarts MainActivity.
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        //清除登录信息
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));

                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        if (response.body().getData() != null) {
                            try {
                                HomeOlilRechargeModel homeOlilRechargeModel = response.body().getData();
                                List<HomeOlilRechargeModel.ChargeBean> chargeBeans = homeOlilRechargeModel.getDiscount();
                                // The list is cleared before parsing. If a discount or staging
                                // string fails to parse, the catch leaves only the plans added so
                                // far and skips the cache write, the refresh and the reselect.
                                mOilRechargeModels.clear();
                                if (chargeBeans != null && chargeBeans.size() > 0) {
                                    for (int i = 0; i < chargeBeans.size(); i++) {
                                        HomeOlilRechargeModel.ChargeBean chargeBean = chargeBeans.get(i);
                                        if (chargeBean != null) {
                                            position = 0;
                                            mOilRechargeModels.add(new OilRechargeModel(chargeBean.getId(),
                                                    Double.valueOf(chargeBean.getDiscount()),
                                                    Integer.valueOf(chargeBean.getStaging()), i == 0));
                                        }
                                    }
                                    // The cache is rewritten only when at least one entry came
                                    // back, so an empty reply leaves the older cache on disk.
                                    SpUtils.getmSpUtils(mContext).putObjectByInput("home_add_oil_fen_page", mOilRechargeModels);
                                }
                                mOilRechargeAdapter.notifyDataSetChanged();
                                if (mOilRechargeModels.size() > 0) {
                                    // Reselecting index 0 brings the label, schedule and price in
                                    // line with the new list.
                                    onClickText(mOilRechargeModels.get(0), 0);
                                }
                            } catch (Throwable throwables) {
                            }
                        } else {
                            showMsg(response.body().getMessage() + "");
                        }


                    } else {
                        showMsg(response.body().getMessage() + "");
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<HomeOlilRechargeModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to the generic network message.
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }
}
