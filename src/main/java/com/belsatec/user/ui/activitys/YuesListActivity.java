/*
 * Loads the list returned by InterApi.getMyYues one page at a time and shows it in a single-column
 * LRecyclerView with pull-to-refresh and load-more. initView builds the list and then its
 * listeners. A refresh clears mDataBean and calls initCurrentData, which restarts at page 1, while
 * load-more calls initMarkListData directly for the page held in mCurrentPage. The Retrofit
 * callback appends each page to mListBeen, advances mCurrentPage and notifies both the inner and
 * the wrapping adapter. mListBeen, mCurrentPage and mDataBean are the state these paths share.
 */
package com.belsatec.user.ui.activitys;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.YuesListAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.YuesListBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的预约列表
 */
public class YuesListActivity extends BaseActivity {
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;
    /**
     * Latest response body; null before the first load and after a refresh, and initCurrentData
     * fetches only while it is null.
     */
    public YuesListBean mDataBean;

    private YuesListAdapter mListAdapter;
    private LRecyclerAdapter mBaseAdapter;
    /**
     * Passed to YuesListAdapter at construction; the code only clears and appends to it, never
     * reassigns it.
     */
    private List<YuesListBean.DataBean> mListBeen = new ArrayList<>();

    private StaggeredGridLayoutManager mManager;
    /**
     * Next page to request, 1-based; it advances only after a non-empty page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Page size the load-more check assumes: a full page holds 15 items.
     */
    private int mTotleCount = 15;

    @Override
    protected int getViewId() {
        return R.layout.activity_yues_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("我的预约");

        initRecyclerView();

        initListener();
    }

    private void initListener() {
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing mDataBean is what lets initCurrentData pass its null check and start
                // again from page 1.
                mDataBean = null;
                initCurrentData();
            }
        });

        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only when every page so far was full: after one full page
                // mCurrentPage is 2 and the size must be 15; if page 1 brought 8 items, 8 != 15
                // and paging stops.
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
        mListAdapter = new YuesListAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);

        // The view is given the wrapper adapter, which is why the callback notifies both adapters
        // after a data change.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        int divWdith = ContextCompat.getColor(mContext, R.color.color_bg);
        int divWdithDp = CommonUtils.dip2px(mContext, 0.5f);
        // The divider is 0.5dp converted to pixels, in color_bg, and is not drawn after the last
        // item or around the header and footer.
        DividerDecoration decoration = new DividerDecoration(divWdith, divWdithDp);
        decoration.setDrawLastItem(false);
        decoration.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(decoration);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);

        mListAdapter.setOnLookClickListener(new YuesListAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // Users who are not logged in are sent to LoginActivity instead of acting on the
                // item.
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {
                    YuesListBean.DataBean listBean = mListBeen.get(position);
                    itemView.getId();
                }
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // Fetches only on first start or after a refresh cleared mDataBean; otherwise the data
        // already loaded is kept.
        if (mDataBean == null) {
            mCurrentPage = 1;
            // Clears any earlier no-more state so load-more works again after a refresh.
            mLvListView.setNoMore(false);
            initMarkListData();
        }
    }

    private void initMarkListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // The page number is sent as a decimal string in the page field.
        hashMaps.put("page", mCurrentPage + "");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getMyYues(hashMaps).enqueue(new Callback<BaseResponse<YuesListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<YuesListBean>> call, Response<BaseResponse<YuesListBean>> response) {
                // The UI is updated only while the activity is not finishing.
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    // Ends the refresh or load-more indicator whatever the outcome below.
                    mLvListView.refreshComplete(10);
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            YuesListBean dataBean = response.body().getData();
                            // Stored even when its list is empty, so initCurrentData will not
                            // refetch until a refresh clears it.
                            mDataBean = dataBean;
                            List<YuesListBean.DataBean> listBeen = dataBean.getData();
                            // Page 1 replaces the list so a refresh does not duplicate rows; later
                            // pages append.
                            if (mCurrentPage == 1) {
                                mListBeen.clear();
                            }
                            // An empty or null page adds nothing, leaves mCurrentPage as it is and
                            // ends paging.
                            if (listBeen != null && listBeen.size() != 0) {
                                mListBeen.addAll(listBeen);
                                mCurrentPage++;
                            } else {
                                mLvListView.setNoMore(true);
                            }
                            mListAdapter.notifyDataSetChanged();
                            mBaseAdapter.notifyDataSetChanged();


                        } else {
                            // A non-200 code or a missing data field shows the server message and
                            // leaves the list unchanged.
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast("网络异常：请检查网络连接");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<YuesListBean>> call, Throwable t) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                    mLvListView.refreshComplete(10);
                    // A failed request leaves mCurrentPage unchanged, so the reload hook
                    // registered here retries the same page.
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
}
