/*
 * Lists the user's expired vouchers page by page, with pull-to-refresh and load-more. Each fetch
 * sends the current page plus fixed filters. The response then fills the adapter, marks that no
 * more pages exist, or replaces the list with an empty-state tip. The refresh listeners set page
 * and state before each fetch, and showExpiredVoucherData reads state to decide whether new rows
 * replace or extend the adapter. A server code of 250 instead clears the stored login and returns
 * to MainActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.VoucherAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CouponsModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherExpiredActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {
    /**
     * NORMAL covers the first load, REFREH covers pull-to-refresh and MORE covers load-more; only
     * MORE appends rows.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFREH = 1;
    private static final int STATE_MORE = 2;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    private VoucherAdapter mAdapter;


    /**
     * Page number starting at 1 and sent with every request; onRefresh resets it and onLoadMore
     * advances it.
     */
    private int page = 1;
    private int state = STATE_NORMAL;
    private String type;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_voucher;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewLeftName("失效代金券");
        // Optional filter; when the extra is empty or absent, the request sends "all".
        type = getIntent().getStringExtra("type");
        mTextViewTip.setText("没有失效代金券哦~");
        llBottom.setVisibility(View.GONE);
        //下拉刷新设置
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        getExpiredVoucherData();
    }

    private void getExpiredVoucherData() {
        setLoaddingMsg(true, "查询代金券中...");
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        // status, coupon_type and type stay the same for every page, so only page changes between
        // requests.
        map.put("type", TextUtils.isEmpty(type) ? "all" : type);
        map.put("status", "1");
        map.put("page", "" + page);
        map.put("coupon_type", "voucher");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).showCoupons(map)
                .enqueue(new Callback<BaseResponse<CouponsModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CouponsModel>> call, Response<BaseResponse<CouponsModel>> response) {
                        setLoaddingDimiss();
                        // finishRefresh runs on every response so the pull header closes whatever
                        // the outcome. The load-more footer is closed by showExpiredVoucherData or
                        // by the branches below.
                        mRefreshLayout.finishRefresh();
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                // The footer is marked as having no more data before the app
                                // leaves for MainActivity.
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, MainActivity.class));
                            } else {
                                CouponsModel couponsModel = response.body().getData();
                                // 251 is treated like 200. Any other code, or null data, falls
                                // through to the page check below.
                                if ((response.body().getCode() == 200 || response.body().getCode() == 251) && couponsModel != null) {
                                    mTextViewTip.setVisibility(View.GONE);
                                    showExpiredVoucherData(couponsModel);

                                } else {
                                    if (page != 1) {
                                        //当加载第一页没有数据时，提示没有任何数据，显示空数据页，不再显示更多
                                        //如果是第二页没数据时，不再显示更多
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        mTextViewTip.setVisibility(View.VISIBLE);
                                        mRefreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // A missing body shows the empty tip, hides the list and ends paging
                            // whatever the page number, so rows already loaded are hidden too.
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.GONE);
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<CouponsModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        mRefreshLayout.finishRefresh();
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                        // A failed later page is reported to the footer as having no more data.
                        if (page != 1) {
                            //当加载第一页没有数据时，提示没有任何数据，显示空数据页，不再显示更多
                            //如果是第二页没数据时，不再显示更多
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // A failed first page shows the tip but, unlike an empty first page,
                            // keeps the refresh layout visible, so a pull can still trigger
                            // onRefresh.
                            mRefreshLayout.finishLoadMore();
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mRefreshLayout.setVisibility(View.VISIBLE);

                        }

                    }
                });
    }


    /**
     * Applies one page of rows to the adapter, or handles an empty page depending on which page it
     * is.
     */
    private void showExpiredVoucherData(CouponsModel couponsModel) {
        List<CouponsModel.DataBean> dataBeanList = couponsModel.getData();
        if (dataBeanList != null && dataBeanList.size() > 0) {
            mRefreshLayout.finishLoadMore();
            // The first non-empty page creates the adapter and returns without reading state, so
            // that page is shown whichever listener requested it.
            if (mAdapter == null) {
                mAdapter = new VoucherAdapter(mContext, dataBeanList, 1);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(mAdapter);
                return;
            }
            // Once the adapter exists, NORMAL and REFREH replace its rows and MORE appends to
            // them. For example, a refresh after page 3 resets page to 1, and its rows replace all
            // three pages.
            switch (state) {
                case STATE_NORMAL:
                case STATE_REFREH:
                    mAdapter.refreshData(dataBeanList);
                    break;
                case STATE_MORE:
                    mAdapter.loadMoreData(dataBeanList);

                    break;
            }

        } else {
            // Empty list: on page 1 the empty tip replaces the list. On later pages paging ends
            // and the rows already shown stay.
            if (page != 1) {
                //当加载第一页没有数据时，提示没有任何数据，显示空数据页，不再显示更多
                //如果是第二页没数据时，不再显示更多
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // 显示空数据页
                mTextViewTip.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Refresh restarts at page 1 and sets REFREH, so the returned rows replace the adapter's
        // contents.
        page = 1;
        state = STATE_REFREH;
        getExpiredVoucherData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more advances the page before the request: after the first page, page becomes 2 and
        // its rows are appended through STATE_MORE.
        page++;
        state = STATE_MORE;
        getExpiredVoucherData();

    }
}
