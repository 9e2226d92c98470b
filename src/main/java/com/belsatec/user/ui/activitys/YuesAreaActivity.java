/*
 * Shows a paged list of villages from villageList and returns the tapped one to the caller. Pull
 * to refresh nulls mDataBean and calls initCurrentData, which resets to page 1 and fetches. Load
 * more fetches the next page only while every page so far came back full. Each response fills the
 * shared mListBeen list behind both adapters, and mCurrentPage advances only after a non-empty
 * page. A tap by a logged-in user returns the bean under "data" with result code 0 and finishes.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.YuesAreaAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.YuesAreaBean;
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
 * 选择小区
 */

public class YuesAreaActivity extends BaseActivity {

    @BindView(R.id.lv_list_view) LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none) LinearLayout mLlListNone;

    private StaggeredGridLayoutManager mManager;
    private LRecyclerAdapter mBaseAdapter;
    private YuesAreaAdapter mListAdapter;

    private List<YuesAreaBean.DataBean> mListBeen = new ArrayList<>();
    /**
     * After a successful response this holds the latest page's payload. initCurrentData only
     * fetches while it is null.
     */
    public YuesAreaBean mDataBean;
    private int mCurrentPage = 1;
    /**
     * This is the expected page size. For example, after two full pages mCurrentPage is 3 and the
     * list holds 30 = (3-1)*15, so more may exist. A short second page of 9 rows gives 24, and
     * load more stops.
     */
    private int mTotleCount =15;

    @Override
    protected int getViewId() {
        return R.layout.activity_yues_area;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("选择小区");
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // mDataBean is nulled so that initCurrentData's guard passes and the list restarts
                // from page 1.
                mDataBean = null;
                initCurrentData();
            }
        });
        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initMarkListData();
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        // This is one span with orientation 1 (vertical), so it works as a plain vertical list.
        mManager = new StaggeredGridLayoutManager(1, 1);
        mListAdapter = new YuesAreaAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        // LRecyclerAdapter wraps the item adapter, so both are notified after data changes.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        int color = ContextCompat.getColor(mContext, R.color.deep_line);
        int height = CommonUtils.dip2px(mContext, 0.5f);
        DividerDecoration divider = new DividerDecoration(color, height);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(divider);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        // mLlListNone is shown in place of the list when it has no rows.
        mLvListView.setEmptyView(mLlListNone);
        mListAdapter.setOnLookClickListener(new YuesAreaAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View itemView, int position) {
                // A user who is not logged in is sent to LoginActivity and the tap is dropped.
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                // The position indexes mListBeen directly, the same list the item adapter
                // displays.
                YuesAreaBean.DataBean dataBean = mListBeen.get(position);
                switch (itemView.getId()) {
                    case R.id.ll_root_view:
                        Intent mIntent = new Intent();
                        mIntent.putExtra("data", dataBean);
                        // The caller receives result code 0 with the chosen bean under the "data"
                        // extra.
                        setResult(0, mIntent);
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // Once a response has set mDataBean, later calls skip the fetch until a refresh nulls it.
        if (mDataBean == null) {
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            initMarkListData();
        }
    }

    private void initMarkListData() {
        // Only the page number is sent, as a string.
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("page", mCurrentPage + "");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).villageList(hashMaps).enqueue(new Callback<BaseResponse<YuesAreaBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<YuesAreaBean>> call, Response<BaseResponse<YuesAreaBean>> response) {
                // Responses that arrive after the activity has started finishing are ignored.
                if (YuesAreaActivity.this == null || YuesAreaActivity.this.isFinishing()) {
                    return;
                }
                dismissLoading();
                // This ends the refresh or load-more state on every response that gets this far,
                // success or not.
                mLvListView.refreshComplete(10);
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        YuesAreaBean dataBeans = response.body().getData();
                        mDataBean = dataBeans;
                        List<YuesAreaBean.DataBean> listBeens = dataBeans.getData();
                        // Page 1 replaces the list, while later pages append to it.
                        if (mCurrentPage == 1) {
                            mListBeen.clear();
                        }
                        if (listBeens != null && listBeens.size() != 0) {
                            mListBeen.addAll(listBeens);
                            // The page advances only when rows arrived. An empty page leaves it
                            // unchanged and marks no more data.
                            mCurrentPage++;
                        } else {
                            mLvListView.setNoMore(true);
                        }
                        mListAdapter.notifyDataSetChanged();
                        mBaseAdapter.notifyDataSetChanged();
                    } else {
                        // Any other code, or missing data, shows the server message and leaves the
                        // list as it was.
                        showToast(response.body().getMessage());
                    }
                } else {
                    showToast("网络异常：请检查网络连接");
                }
            }


            @Override
            public void onFailure(Call<BaseResponse<YuesAreaBean>> call, Throwable t) {
                if (YuesAreaActivity.this == null || YuesAreaActivity.this.isFinishing()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
                mLvListView.refreshComplete(10);
                // mCurrentPage was not advanced on failure, so reload retries the same page.
                mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                    @Override
                    public void reload() {
                        initMarkListData();
                    }
                });
            }
        });
    }
}
