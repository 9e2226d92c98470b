/*
 * Lets the user pick unexpired vouchers for a shop and project, then returns the picks to the
 * calling activity. Vouchers arrive page by page from showCoupons: pull-to-refresh restarts at
 * page 1, load-more asks for the next page, and state decides whether a page replaces or extends
 * the adapter's rows. A cap on the summed face value is derived from the caller's total price and
 * the server's rate. Each tap keeps selectTotalVoucherPrice and couponsList in step against that
 * cap, and submit sends the selected beans back as JSON.
 */
package com.belsatec.user.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belsatec.user.R;
import com.belsatec.user.adapter.VoucherAdapter;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CouponsModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.VoucherExpiredActivity;
import com.belsatec.user.ui.dialogs.CCXToast;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 代金券页面
 */
public class VoucherFragment extends BaseFragments implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Tells showUnExpiredVoucherData how to apply a page to an existing adapter: NORMAL and REFREH
     * replace the rows, MORE appends them.
     */
    private static final int STATE_NORMAL = 0, STATE_REFREH = 1, STATE_MORE = 2;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    private String project_id;
    /**
     * Page number sent to the server; refresh resets it to 1 and load-more increments it, and a
     * failed load-more leaves it advanced.
     */
    private int page = 1;
    private int state = STATE_NORMAL;

    private String shop_id;
    private List<CouponsModel.DataBean> couponsList = new ArrayList<>();

    private VoucherAdapter mAdapter;
    /**
     * Sum of the integer face values of the currently selected vouchers, checked against
     * totalVoucherPrice on each tap.
     */
    private int selectTotalVoucherPrice;
    /**
     * Cap on that sum, derived from totalPrice and the rate; it stays 0 until a response carries a
     * rate.
     */
    private int totalVoucherPrice = 0;
    private String type;
    private double totalPrice;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_voucher;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        // All four values come from the fragment arguments, which must be set; a missing
        // total_price becomes 0.0 and so gives a cap of 0.
        shop_id = getArguments().getString("shop_id");
        project_id = getArguments().getString("project_id_list");
        type = getArguments().getString("type");
        totalPrice = getArguments().getDouble("total_price", 0.00);

        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        getUnExpiredVoucherData();
    }

    /**
     * 获取未过期的代金券
     */
    private void getUnExpiredVoucherData() {
        setLoaddingMsg(true, "查询代金券中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("shop_id", shop_id);
        hashMap.put("project_id", project_id);
        // A null or empty type is sent as "all"; status "0" and coupon_type "voucher" are fixed.
        hashMap.put("type", TextUtils.isEmpty(type) ? "all" : type);
        hashMap.put("status", "0");
        hashMap.put("page", page + "");
        hashMap.put("coupon_type", "voucher");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).showCoupons(hashMap)
                .enqueue(new Callback<BaseResponse<CouponsModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CouponsModel>> call, Response<BaseResponse<CouponsModel>> response) {
                        setLoaddingDimiss();
                        // finishRefresh runs on every response, so a pull-to-refresh spinner does
                        // not stay open.
                        mRefreshLayout.finishRefresh();
                        if (response != null && response.body() != null) {
                            // Code 250 shows the server message, drops the stored userInfo and
                            // u_token, calls remoteAll and starts MainActivity.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, MainActivity.class));
                            } else {
                                CouponsModel couponsModel = response.body().getData();
                                // && binds tighter than ||, so this reads as: a code other than
                                // 200 and 251, or no data at all.
                                if (response.body().getCode() != 200 && response.body().getCode() != 251
                                        || couponsModel == null) {
                                    // On a later page this only ends load-more; on page 1 the tip
                                    // text replaces the whole list.
                                    if (page != 1) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mTextViewTip.setVisibility(View.VISIBLE);
                                        mRefreshLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    mTextViewTip.setVisibility(View.GONE);
                                    showUnExpiredVoucherData(couponsModel);
                                }
                            }
                        } else {
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<CouponsModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        mRefreshLayout.finishRefresh();
                        // A null throwable gets a generic network message; otherwise its localized
                        // message is shown.
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                        if (page != 1) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mRefreshLayout.finishLoadMore();
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 显示未过期的代金券数据
     *
     * @param couponsModel 代金券模型
     */
    private void showUnExpiredVoucherData(CouponsModel couponsModel) {
        // 计算总的可选面额
        String strRate = couponsModel.getRate();
        if (strRate != null) {
            // The cap is the total price divided by the rate, truncated to an int: a total of
            // 250.0 with rate "100" gives 2.5 and so a cap of 2.
            totalVoucherPrice = (int) (totalPrice / Double.parseDouble(strRate));
        }
        tvTotalPrice.setText("您共可以选择" + totalVoucherPrice + "面额的代金券");

        List<CouponsModel.DataBean> dataBeanList = couponsModel.getData();
        if (dataBeanList != null && dataBeanList.size() > 0) {
            mRefreshLayout.finishLoadMore();
            // The adapter and its listeners are created once, from the first non-empty page, and
            // that page is shown directly whatever state holds.
            if (mAdapter == null) {
                mAdapter = new VoucherAdapter(mContext, dataBeanList, 0);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnSelectListener(new VoucherAdapter.OnSelectListener() {
                    @Override
                    public void onSelect(ImageView ivSelect, int position) {
                        CouponsModel.DataBean couponBean = mAdapter.getItemData(position);
                        // The face value is truncated to an int, so "19.9" counts as 19 toward the
                        // cap.
                        int iMoney = (int) Double.parseDouble(couponBean.getMoney());
                        if (!couponBean.isSelected()) {
                            // For an unselected voucher the value is added first and the sum is
                            // then checked against the cap. With a cap of 100 and a sum of 80, a
                            // 20 voucher brings the sum to 100 and is selected, while a 30 voucher
                            // brings it to 110 and falls to the else branch below.
                            if (selectTotalVoucherPrice <= totalVoucherPrice) {
                                selectTotalVoucherPrice = selectTotalVoucherPrice + iMoney;
                            }
                        }
                        if (selectTotalVoucherPrice <= totalVoucherPrice) {
                            couponBean.setSelected(!couponBean.isSelected());
                            if (couponBean.isSelected()) {
                                couponsList.add(couponBean);
                            } else {
                                // 删除
                                Iterator<CouponsModel.DataBean> it = couponsList.iterator();
                                while (it.hasNext()) {
                                    CouponsModel.DataBean dataBean = it.next();
                                    if (couponBean.equals(dataBean)) {
                                        it.remove();
                                        selectTotalVoucherPrice = selectTotalVoucherPrice - iMoney;
                                    }
                                }
                            }
                        } else {
                            // Here a voucher that was not yet picked pushed the sum over the cap,
                            // so its value comes off again and the pick is refused: 110 goes back
                            // to 80.
                            if (!couponsList.contains(couponBean)) {
                                selectTotalVoucherPrice = selectTotalVoucherPrice - iMoney;
                                CCXToast.getCCXToast(mContext).showToast("已超出可选面额");
                            } else {
                                // A voucher already selected while the sum is above the cap
                                // is deselected, and its value is subtracted for each equal entry
                                // removed.
                                couponBean.setSelected(false);
                                Iterator<CouponsModel.DataBean> it = couponsList.iterator();
                                while (it.hasNext()) {
                                    CouponsModel.DataBean dataBean = it.next();
                                    if (couponBean.equals(dataBean)) {
                                        it.remove();
                                        selectTotalVoucherPrice = selectTotalVoucherPrice - iMoney;
                                    }
                                }
                            }
                        }
                        // Refreshes only the tapped row, passing the bean as the change payload,
                        // whichever branch ran.
                        mAdapter.notifyItemChanged(position, couponBean);
                    }
                });

                // 点击底部查看已过期的代金券
                mAdapter.setOnFootClickListener(new VoucherAdapter.OnFootClickListener() {
                    @Override
                    public void onFootClick(View v) {
                        // The expired list is opened with the same type filter this screen sent.
                        Intent intent = new Intent(mContext, VoucherExpiredActivity.class);
                        intent.putExtra("type", type);
                        startAct(intent);
                    }
                });
            } else {
                // Later non-empty pages go through state: normal or refresh replaces the rows,
                // load-more appends them.
                switch (state) {
                    case STATE_NORMAL:
                    case STATE_REFREH:
                        mAdapter.refreshData(dataBeanList);
                        break;
                    case STATE_MORE:
                        mAdapter.loadMoreData(dataBeanList);
                        break;
                }
            }
        } else {
            // An empty page after the first means paging has ended; an empty first page shows the
            // tip instead of the list.
            if (page != 1) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mTextViewTip.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.tv_submit)
    public void onTextClick() {
        // Submitting with nothing selected only shows a toast and keeps the screen open.
        if (couponsList != null && couponsList.size() > 0) {
            Intent i = new Intent();
            // Gson serializes the selected beans in the order they were tapped, and they are sent
            // under "coupons_data".
            String toJson = new Gson().toJson(couponsList);
            i.putExtra("coupons_data", toJson);
            // The result code is RESULT_CANCELED even when vouchers are returned, so the receiver
            // has to look for the extra rather than for RESULT_OK.
            getActivity().setResult(Activity.RESULT_CANCELED, i);
            finishAct();
        } else {
            CCXToast.getCCXToast(mContext).showToast("请至少选择一张代金券");
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts at page 1 and marks the response to replace the adapter's rows.
        page = 1;
        state = STATE_REFREH;
        // The refreshed page brings unselected beans, so the sum and the picks start over.
        selectTotalVoucherPrice = 0;
        couponsList.clear();
        getUnExpiredVoucherData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page's response is appended through loadMoreData; if the request fails, page
        // stays advanced.
        page += 1;
        state = STATE_MORE;
        getUnExpiredVoucherData();
    }
}
