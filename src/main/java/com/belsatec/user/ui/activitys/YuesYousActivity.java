/*
 * Lists coupons from InterApi.freeCouponList page by page in a pull-to-refresh LRecyclerView and
 * lets the user claim them through InterApi.receiveCoupon. Paging follows one scheme: a refresh
 * clears mDataBean and restarts at page 1 via initCurrentData, load-more fetches the page held in
 * mCurrentPage, and each result is appended to mListBeen. A claim starts either from a row's
 * tv_yous_done button, which sends that row's coupon_id, or from the activity-level tv_yous_done
 * view, which calls initYuesYousDate with an empty id. A successful claim clears mDataBean and
 * reloads from page 1.
 */
package com.belsatec.user.ui.activitys;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.YuesYousAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.YuesYousBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 领卷中心
 */
public class YuesYousActivity extends BaseActivity {
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;
    /**
     * Latest freeCouponList body; null before the first load and after a refresh or a successful
     * claim, and onTextClick sends no claim while it is null.
     */
    public YuesYousBean mDataBean;

    private YuesYousAdapter mListAdapter;
    private LRecyclerAdapter mBaseAdapter;
    /**
     * Rows for the adapter; only cleared and appended to, never reassigned.
     */
    private List<YuesYousBean.DataBean> mListBeen = new ArrayList<>();

    private StaggeredGridLayoutManager mManager;
    /**
     * Next 1-based page to request; it advances only after a non-empty page.
     */
    private int mCurrentPage = 1;
    /**
     * Page size assumed by the load-more check.
     */
    private int mTotleCount = 15;

    @Override
    protected int getViewId() {
        return R.layout.activity_yues_yous;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("领券中心");

        initRecyclerView();

        initListener();
    }

    private void initListener() {
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nulling mDataBean lets initCurrentData pass its check and reload from page 1.
                mDataBean = null;
                initCurrentData();
            }
        });

        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests another page only if all earlier pages were full: with mCurrentPage at
                // 3 the list must hold exactly 30 rows; 22 rows means the last page was short, so
                // paging ends.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initMarkListData();
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new YuesYousAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);

        // The view holds the wrapper adapter, so data changes notify both adapters.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        int divWdith = ContextCompat.getColor(mContext, R.color.color_bg);
        // The divider is 0.5dp converted to pixels, in color_bg, skipping the last item, header
        // and footer.
        int divWdithDp = CommonUtils.dip2px(mContext, 0.5f);
        DividerDecoration decoration = new DividerDecoration(divWdith, divWdithDp);
        decoration.setDrawLastItem(false);
        decoration.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(decoration);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);

        mListAdapter.setOnLookClickListener(new YuesYousAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // Users who are not logged in go to LoginActivity and nothing is claimed.
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {
                    YuesYousBean.DataBean listBean = mListBeen.get(position);
                    // Only clicks on a row's tv_yous_done child are handled; other ids fall
                    // through.
                    switch (itemView.getId()) {
                        case R.id.tv_yous_done:
                            // is_receive equal to 1 marks a coupon already claimed, so only a
                            // toast is shown; any other value sends a claim for this coupon_id.
                            if (listBean.getIs_receive() == 1) {
                                showToast("已领取");
                            } else {
                                initYuesYousDate(listBean.getCoupon_id());
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // Fetches only when nothing is loaded yet or a reset cleared mDataBean.
        if (mDataBean == null) {
            mCurrentPage = 1;
            // Clears an earlier no-more state so load-more works after a reset.
            mLvListView.setNoMore(false);
            initMarkListData();
        }
    }

    private void initMarkListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("page", mCurrentPage + "");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).freeCouponList(hashMaps).enqueue(new Callback<BaseResponse<YuesYousBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<YuesYousBean>> call, Response<BaseResponse<YuesYousBean>> response) {
                // The UI is updated only while the activity is not finishing.
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    mLvListView.refreshComplete(10);
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            YuesYousBean dataBean = response.body().getData();
                            // Stored even when its list is empty, so no refetch happens until
                            // mDataBean is cleared again.
                            mDataBean = dataBean;
                            List<YuesYousBean.DataBean> listBeen = dataBean.getData();

                            // Page 1 replaces the rows so a reload does not duplicate them; later
                            // pages append.
                            if (mCurrentPage == 1) {
                                mListBeen.clear();
                            }
                            // An empty or null page adds nothing, keeps mCurrentPage and ends
                            // paging.
                            if (listBeen != null && listBeen.size() != 0) {
                                mListBeen.addAll(listBeen);
                                mCurrentPage++;
                            } else {
                                mLvListView.setNoMore(true);
                            }
                            mListAdapter.notifyDataSetChanged();
                            mBaseAdapter.notifyDataSetChanged();


                        } else {
                            // A non-200 code or missing data shows the server message and leaves
                            // the rows unchanged.
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast("网络异常：请检查网络连接");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<YuesYousBean>> call, Throwable t) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                    mLvListView.refreshComplete(10);
                    // mCurrentPage is unchanged after a failure, so this reload hook retries the
                    // same page.
                    mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            initMarkListData();
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.tv_yous_done)
    public void onTextClick(View view) {
        // With no list loaded the claim request is not sent.
        if (mDataBean == null) {
            showToast("领券中心为空");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_yous_done:
                // Calls the claim request with an empty id instead of a row's coupon_id.
                initYuesYousDate("");
                break;
        }
    }

    private void initYuesYousDate(String yous_id) {
        HashMap<String, String> hashMaps = new HashMap<>();
        // ids is added only when StringUtils.isNull(yous_id) is false; otherwise the request
        // carries no parameters.
        if (!StringUtils.isNull(yous_id)) {
            hashMaps.put("ids", yous_id);
        }
        // The loading dialog shown here is dismissed in both callbacks.
        showLoading("正在领券");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).receiveCoupon(hashMaps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    if (response != null && response.body() != null) {
                        // Codes 202 and 250 send the user to LoginActivity without a toast.
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            ActivityUtils.launchActivity(mContext, LoginActivity.class);
                        } else if (response.body().getCode() == 200) {
                            showToast(response.body().getMessage());
                            // After a successful claim, clearing mDataBean makes initCurrentData
                            // refetch from page 1.
                            mDataBean = null;
                            initCurrentData();
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast("网络异常：请检查网络连接");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A failure only shows the error; unlike list loading, no reload hook is
                // registered.
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });
    }
}
